/*
 * Logs in to the chat service and, only after a successful login, loads the stored conversations
 * and attaches the caller's message, conversation and connection listeners. logout signs out
 * through the same client instance. A failed login only logs the error code and text and attaches
 * no listener.
 */
package com.easemob.easechat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.zg.cq.yhy.uarein.utils.LogUtils;

/**
 * 环信账号登录、注销
 */
public class EaseChat {

    private static final String TAG = "EaseChat";

    /**
     * 登录环信，成功后注册消息、连接、会话三个监听
     */
    public static void login(String jid, String pwd,
                             final EMMessageListener messageListener,
                             final EMConnectionListener connectionListener,
                             final EMConversationListener conversationListener) {
        EMClient.getInstance().login(jid, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.i(TAG, "环信登录成功");
                // Conversations are loaded before any listener is attached. onError only logs, so
                // a caller's only sign of a failed login is that its listeners never fire.
                EMClient.getInstance().chatManager().loadAllConversations();
                EMClient.getInstance().chatManager().addMessageListener(messageListener);
                EMClient.getInstance().chatManager().addConversationListener(conversationListener);
                EMClient.getInstance().addConnectionListener(connectionListener);
            }

            @Override
            public void onError(int code, String error) {
                LogUtils.e(TAG, "环信登录失败 " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * 注销环信
     */
    public static void logout() {
        EMClient.getInstance().logout(true);
    }
}
