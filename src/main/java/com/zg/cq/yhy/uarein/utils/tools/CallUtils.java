/*
 * Dials a phone number through AndroidUtil and, in the same step, sends a call message through
 * ChatBridge to a peer id, with a time gate. callByUid passes the given id through, while
 * callByPhone builds one from the phone number and name. Both go through call, which handles the
 * gating.
 */
package com.zg.cq.yhy.uarein.utils.tools;

import android.content.Context;

import com.easemob.easechat.manager.ChatBridge;
import com.hyphenate.EMCallBack;
import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;

public class CallUtils {

    private final static String TAG = CallUtils.class.getSimpleName();

    /**
     * lastTime is shared static state for both entry points, so a callByPhone right after a
     * callByUid is also held back; it starts at 0, so the first call always passes.
     */
    private static long lastTime = 0;
    private static long MIN_TIME = 1500;

    /**
     * 回拨电话
     *
     * @param mContext
     * @param phone_call
     * @param you_jid
     */
    public static void callByUid(final Context mContext, final String phone_call, final String you_jid, EMCallBack emCallBack) {
        call(mContext, phone_call, you_jid, emCallBack);
    }


    /**
     * 回拨电话
     *
     * @param mContext
     *
     */
    public static void callByPhone(final Context mContext, final String phone_call,final String name,EMCallBack emCallBack) {
        // Example: phone "123" and name "Bob" give the id "-123_Bob".
        String you_jid="-"+phone_call+"_"+name;
        call(mContext,phone_call,you_jid,emCallBack);
    }

    private static void call(final Context mContext, final String phone_call, final String you_jid,EMCallBack emCallBack){
        long time = System.currentTimeMillis();
        // Example: last accepted call at 10000 ms, now 11200 ms: the gap of 1200 is below 1500, so
        // nothing is dialed and lastTime stays 10000; at 11500 the gap equals 1500 and the call
        // proceeds.
        if (time - lastTime < MIN_TIME) {
            LogUtils.v("1.5秒钟打一次电话。");
        }else{
            // lastTime moves only when a call goes through, so rejected taps do not push the
            // window forward.
            lastTime = time;
            AndroidUtil.call(mContext, phone_call, 0);
            ChatBridge.Send.call(you_jid, emCallBack);
        }
    }
}
