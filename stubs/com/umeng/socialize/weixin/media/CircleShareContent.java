// Stand-in for Umeng social sharing (com.umeng.socialize.weixin.media.CircleShareContent). Not the library's code.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
}
