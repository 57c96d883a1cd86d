// Stand-in for Umeng social sharing (com.umeng.socialize.bean.SHARE_MEDIA): share targets. Not the library's code.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SMS
}
