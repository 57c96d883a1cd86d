// Stand-in for the Easemob (Hyphenate 3.x) chat SDK: the one chat client of the process (login state,
// connection listeners, chat manager). Talks to no network. Not the library's code.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    /** Chat accounts that have logged in in this process: the first login of a name sets its password. */
    private final Map<String, String> passwords = new HashMap<String, String>();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Runs r later on the main thread, where callbacks and listeners are called. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Nothing to set up: the client keeps everything in memory and its options change nothing here. */
    public void init(Context context, EMOptions options) {
    }

    /**
     * Logs in. Logging in again as the logged-in user succeeds; another user while one is logged in fails
     * with USER_ALREADY_LOGIN.
     */
    public void login(final String userName, final String password, final EMCallBack callback) {
        final int code;
        final String text;
        synchronized (this) {
            if (userName == null || userName.length() == 0) {
                code = EMError.INVALID_USER_NAME;
                text = "user name is empty";
            } else if (password == null || password.length() == 0) {
                code = EMError.INVALID_PASSWORD;
                text = "password is empty";
            } else if (passwords.containsKey(userName) && !passwords.get(userName).equals(password)) {
                code = EMError.USER_AUTHENTICATION_FAILED;
                text = "invalid password";
            } else if (currentUser != null && !currentUser.equals(userName)) {
                code = EMError.USER_ALREADY_LOGIN;
                text = currentUser + " is logged in";
            } else {
                code = EMError.EM_NO_ERROR;
                text = null;
                passwords.put(userName, password);
                currentUser = userName;
            }
        }
        if (code != EMError.EM_NO_ERROR) {
            if (callback != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(code, text);
                    }
                });
            }
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // Listeners added by onSuccess are told by addConnectionListener itself.
                List<EMConnectionListener> listeners = new ArrayList<EMConnectionListener>(connectionListeners);
                if (callback != null) {
                    callback.onSuccess();
                }
                for (EMConnectionListener listener : listeners) {
                    listener.onConnected();
                }
            }
        });
        chatManager.deliverOfflineMessages(userName);
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /** A listener added while logged in is told onConnected. */
    public void addConnectionListener(final EMConnectionListener listener) {
        if (listener == null || connectionListeners.contains(listener)) {
            return;
        }
        connectionListeners.add(listener);
        if (isConnected()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (isConnected() && connectionListeners.contains(listener)) {
                        listener.onConnected();
                    }
                }
            });
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
