// Stand-in for Umeng social sharing (com.umeng.socialize.controller.listener.SocializeListeners). Not the library's code.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

    public interface SnsPostListener {
        void onStart();

        /** eCode is one of com.umeng.socialize.bean.StatusCode; 200 means done. */
        void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
    }
}
