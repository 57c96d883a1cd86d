// Stand-in for Umeng social sharing (com.umeng.socialize.weixin.controller.UMWXHandler). Not the library's code.
// Hands the share text to the WeChat app; without it installed the share reports ST_CODE_NO_CLIENT.
package com.umeng.socialize.weixin.controller;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    private boolean toCircle;

    /** The app id and secret would register with WeChat's SDK; a plain intent needs neither. */
    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return toCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
    }

    @Override
    public int share(Context context, BaseShareContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(WEIXIN_PACKAGE);
        if (content.getTitle() != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
        }
        intent.putExtra(Intent.EXTRA_TEXT, content.toText());
        return startShare(context, intent);
    }
}
