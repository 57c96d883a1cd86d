// Stand-in for Umeng social sharing (com.umeng.socialize.sso.SmsHandler). Not the library's code.
// Opens the messaging app with the share text.
package com.umeng.socialize.sso;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;

public class SmsHandler extends UMSsoHandler {

    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return SHARE_MEDIA.SMS;
    }

    @Override
    public int share(Context context, BaseShareContent content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", content.toText());
        return startShare(context, intent);
    }
}
