package com.zg.cq.yhy.uarein.ui.home.a;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.login.a.Guide_A;
import com.zg.cq.yhy.uarein.ui.recent.f.Recent_F;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;

import io.realm.Realm;
import server.Backend;
import server.BackendServer;

/** Shared by the tests of the home tabs and chat: log in through the app, fill a cloud address book, chat as another user. */
public final class HomeTestSupport {

    /** The home screen of the last login, whose Recent_F reloads its list on chat events. */
    private static Home_A home;

    private HomeTestSupport() {
    }

    /** Starts the app with a saved account (Guide_A logs in and opens Home_A) and waits for Recent_F's chat login. */
    public static Home_A login(String account) throws Exception {
        AppTest.server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        MainApplication.systemConfig.setLogin_account(account);
        MainApplication.systemConfig.setLogin_password("123456");
        realm.commitTransaction();
        realm.close();
        home = AppTest.next(AppTest.start(Guide_A.class), Home_A.class);
        AppTest.waitFor("chat login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return EMClient.getInstance().getCurrentUser() != null;
            }
        });
        return home;
    }

    private static BackendServer.Request request(String... pairs) {
        BackendServer.Request r = new BackendServer.Request();
        for (int i = 0; i < pairs.length; i += 2) {
            r.params.put(pairs[i], pairs[i + 1]);
        }
        return r;
    }

    /** The server's login data of an account (uid, jid, pwd, tokenkey...), as another device gets it. */
    public static Map<?, ?> account(String account) {
        return (Map<?, ?>) AppTest.server().getBackend().call("user-login", request("account", account, "pwd", "123456")).get("data");
    }

    /** Adds contacts ({"group_name","group_spell","phone"} triples) to the account's cloud book, as an upload from another device. */
    public static void addToBook(String account, String... contacts) throws Exception {
        Backend backend = AppTest.server().getBackend();
        String token = (String) account(account).get("tokenkey");
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < contacts.length; i += 3) {
            list.append(list.length() == 0 ? "" : ",").append(new JSONObject().put("_do", "add").put("rawid", contacts[i + 2])
                    .put("group_name", contacts[i]).put("group_spell", contacts[i + 1])
                    .put("field", new JSONObject().put("phone", new org.json.JSONArray()
                            .put(new JSONObject().put("key", "手机").put("value", contacts[i + 2])))));
        }
        BackendServer.Request upload = request("token",
                (String) ((Map<?, ?>) backend.call("file-client_token", request("tokenkey", token)).get("data")).get("uptoken"));
        BackendServer.Part file = new BackendServer.Part();
        file.bytes = ("{\"list\":[" + list + "]}").getBytes(StandardCharsets.UTF_8);
        file.type = "application/json";
        upload.files.put("file", file);
        String key = (String) ((Map<?, ?>) backend.upload(upload)[1]).get("key");
        backend.call("contacts-UploadContacts", request("tokenkey", token, "file", key, "count", "1"));
    }

    /**
     * The account sends a chat message of the app's kind (message_type + message_content) to the user `to`:
     * the process's one chat client switches to the sender and back, so the message reaches `to` as it would
     * from another phone. Recent_F drops the reloads asked for while one runs, so before switching back and at
     * the end this waits for its reload (the one it starts as the sender logs in reads the sender's conversations).
     */
    public static void send(String account, String to, int type, JSONObject content, String text) throws Exception {
        Map<?, ?> from = account(account);
        EMClient client = EMClient.getInstance();
        String me = client.getCurrentUser();
        client.logout(true);
        client.login((String) from.get("jid"), (String) from.get("pwd"), null);
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        message.setAttribute("message_type", type);
        message.setAttribute("message_content", content.put("friend_id", from.get("uid")));
        client.chatManager().sendMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
        waitForRecentList();
        client.logout(true);
        if (me != null) {
            client.login(me, MainApplication.systemConfigCopy.getPwd(), null);
        }
        shadowOf(Looper.getMainLooper()).idle();
        waitForRecentList();
    }

    /** Waits until the reload of Recent_F's list, if one runs, has ended (its flag asyncTaskLock is clear). */
    private static void waitForRecentList() throws Exception {
        if (home == null) {
            return;
        }
        final Object recent = home.getSupportFragmentManager().findFragmentById(R.id.a_home_recent_f);
        final Field lock = Recent_F.class.getDeclaredField("asyncTaskLock");
        lock.setAccessible(true);
        AppTest.waitFor("the recent list's reload", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return !lock.getBoolean(recent);
            }
        });
    }

    /** Deletes the logged-in user's conversations (the chat client outlives a test), then ends the test's screens. */
    public static void finishAll() {
        for (String id : EMClient.getInstance().chatManager().getAllConversations().keySet()) {
            EMClient.getInstance().chatManager().deleteConversation(id, true);
        }
        home = null;
        AppTest.finishAll();
    }

    /** The next phone call the app started from the activity (skipping other screens), or null. */
    public static android.content.Intent nextCall(android.app.Activity from) {
        android.content.Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getData() != null && "tel".equals(intent.getData().getScheme())) {
                return intent;
            }
        }
        return null;
    }

    /** The last message of the logged-in user's conversation with id. */
    public static EMMessage lastMessage(String id) {
        return EMClient.getInstance().chatManager().getConversation(id).getLastMessage();
    }
}
