// Stand-in for Baidu push (com.baidu.android.pushservice.PushManager). Not the library's code.
// There is no push cloud here. startWork answers with a bind result broadcast to the app's own
// PushMessageReceiver (PushConstants.ACTION_RECEIVE, method_bind): it succeeds with the channel id
// that the system property uarein.push.channelid gives, and fails with ERROR_NETWORK_ERROR without one.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    private static int requestCount;

    public static void startWork(Context context, int loginType, String apiKey) {
        String channelId = System.getProperty("uarein.push.channelid");
        Intent intent = new Intent(PushConstants.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_BIND);
        intent.putExtra(PushConstants.EXTRA_REQUEST_ID, String.valueOf(++requestCount));
        if (channelId == null || channelId.length() == 0) {
            intent.putExtra(PushConstants.EXTRA_ERROR_CODE, PushConstants.ERROR_NETWORK_ERROR);
        } else {
            intent.putExtra(PushConstants.EXTRA_ERROR_CODE, PushConstants.ERROR_SUCCESS);
            intent.putExtra(PushConstants.EXTRA_CHANNEL_ID, channelId);
        }
        context.sendBroadcast(intent);
    }
}
