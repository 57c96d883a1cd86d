// Stand-in for Umeng social sharing (com.umeng.socialize.controller.UMSocialService). Not the library's code.
// postShare hands the content to the handler added for the target and reports its outcome.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMSocialService {
    private final SocializeEntity entity;
    private BaseShareContent shareMedia;

    UMSocialService(String descriptor) {
        this.entity = new SocializeEntity(descriptor);
    }

    public void setShareMedia(BaseShareContent content) {
        this.shareMedia = content;
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        int code;
        UMSsoHandler handler = UMSsoHandler.getHandler(platform);
        if (handler == null) {
            code = StatusCode.ST_CODE_NO_PLATFORM;
        } else if (shareMedia == null) {
            code = StatusCode.ST_CODE_NO_CONTENT;
        } else {
            code = handler.share(context, shareMedia);
        }
        if (listener != null) {
            listener.onComplete(platform, code, entity);
        }
    }
}
