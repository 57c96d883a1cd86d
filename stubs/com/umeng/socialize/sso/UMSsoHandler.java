// Stand-in for Umeng social sharing (com.umeng.socialize.sso): a share target's handler. Not the library's code.
// addToSocialSDK() makes it the handler UMSocialService.postShare uses for its target.
package com.umeng.socialize.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.media.BaseShareContent;

import java.util.EnumMap;
import java.util.Map;

public abstract class UMSsoHandler {
    private static final Map<SHARE_MEDIA, UMSsoHandler> handlers = new EnumMap<SHARE_MEDIA, UMSsoHandler>(SHARE_MEDIA.class);

    public static synchronized UMSsoHandler getHandler(SHARE_MEDIA platform) {
        return handlers.get(platform);
    }

    public void addToSocialSDK() {
        synchronized (UMSsoHandler.class) {
            handlers.put(getTargetPlatform(), this);
        }
    }

    public abstract SHARE_MEDIA getTargetPlatform();

    /** Shares the content; returns a StatusCode. */
    public abstract int share(Context context, BaseShareContent content);

    /** Starts the intent if some installed app takes it. */
    protected static int startShare(Context context, Intent intent) {
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return StatusCode.ST_CODE_NO_CLIENT;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return StatusCode.ST_CODE_SUCCESSED;
    }
}
