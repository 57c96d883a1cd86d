package com.zg.cq.yhy.uarein.tools.xmpp;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_Config_O;
import com.zg.cq.yhy.uarein.base.d.User_Config_O;
import com.zg.cq.yhy.uarein.tools.xmpp.blogic.XmppHelp;
import com.zg.cq.yhy.uarein.tools.xmpp.db.bean.Message;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.XMPPConnection;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import io.realm.Realm;
import server.BackendServer;

/**
 * A user of the older generation's chat in tests: a new account on the backend stand-in (which makes its
 * XMPP account on prosody), the state an older login leaves for it, and its own XMPP client.
 */
public final class ChatUser {

    /**
     * Shared by every register call in the JVM, so each user gets a new phone number: 0 gives
     * 13912120000 and 12 gives 13912120012. %04d pads but never cuts, so from 10000 on the number
     * has twelve digits.
     */
    private static int next;

    public final String phone;
    public final String uid;
    public final String token;
    public final String chatPwd;
    public final String name;
    /** Bodies of the XMPP messages this user's client received. */
    public final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
    /**
     * Null until xmpp() first runs, and close checks for that.
     */
    private XMPPConnection xmpp;

    /**
     * data is the "data" map of the register reply, and its "uid", "tokenkey" and "pwd" values are
     * cast to String. A value of another type throws ClassCastException here.
     */
    private ChatUser(String phone, String name, Map<?, ?> data) {
        this.phone = phone;
        this.name = name;
        this.uid = (String) data.get("uid");
        this.token = (String) data.get("tokenkey");
        this.chatPwd = (String) data.get("pwd");
    }

    /** Registers a new user with this name. */
    public static ChatUser register(String name) {
        String phone = String.format("1391212%04d", next++);
        call(null, "user-RegVerify", "account", phone);
        Map<?, ?> data = (Map<?, ?>) call(null, "user-register", "account", phone, "pwd", "123456",
                "code", AppTest.server().lastCode(phone)).get("data");
        ChatUser user = new ChatUser(phone, name, data);
        // Uses the new user's own token, so the name is set on that account.
        call(user.token, "user-update", "name", name);
        return user;
    }

    /**
     * Calls a backend route in process. params are alternating names and values, so ("friend_id",
     * "7", "descript", "你好") puts two parameters; an odd count throws
     * ArrayIndexOutOfBoundsException at the missing value. A null token sends no tokenkey.
     */
    public static Map<String, Object> call(String token, String route, String... params) {
        BackendServer.Request request = new BackendServer.Request();
        if (token != null) {
            request.params.put("tokenkey", token);
        }
        for (int i = 0; i < params.length; i += 2) {
            request.params.put(params[i], params[i + 1]);
        }
        return AppTest.server().getBackend().call(route, request);
    }

    /** Leaves the state an older login of this user leaves: Base_Config_O and User_Config_O rows, the uid. */
    public ChatUser loginInApp() throws Exception {
        // CheckOut runs before the configs are replaced, so it still sees the previous user's
        // values.
        XmppHelp.getInstance().CheckOut();
        // New config objects, so no field from an earlier user is kept.
        Base_A.mBase_Config_O = new Base_Config_O();
        Base_A.mBase_Config_O.setAccount(phone);
        Base_A.mBase_Config_O.setPwd("123456");
        Base_A.mBase_Config_O.setTokenkey(token);
        Base_A.mUser_Config_O = new User_Config_O();
        Base_A.mUser_Config_O.setUid(uid);
        Base_A.mUser_Config_O.setName(name);
        Base_A.mUser_Config_O.setAccount(phone);
        // The chat password goes into User_Config_O, while Base_Config_O keeps the account
        // password 123456.
        Base_A.mUser_Config_O.setPwd(chatPwd);
        Base_A.SavaBaseConfig(RuntimeEnvironment.getApplication());
        Base_A.SavaUserConfig(RuntimeEnvironment.getApplication());
        // The uid is set inside a transaction, as Realm requires for writes to managed objects.
        // The instance is closed afterwards.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        MainApplication.systemConfig.setUid(uid);
        realm.commitTransaction();
        realm.close();
        return this;
    }

    /**
     * This user sends the request with their token, and the other user accepts it with theirs,
     * naming this uid.
     */
    public void befriend(ChatUser other) {
        call(token, "userFriendPolicy-AddFriendPolicy", "friend_id", other.uid, "descript", "你好");
        call(other.token, "userFriendPolicy-AgreeFriend", "friend_id", uid);
    }

    /** This user's own XMPP client (settings uarein.xmpp.*, as the app reads them). */
    public XMPPConnection xmpp() throws Exception {
        // Lazy: the first call connects and logs in, and later calls return the same connection.
        if (xmpp == null) {
            // Defaults to localhost:5222, and the service domain defaults to the host.
            String host = System.getProperty("uarein.xmpp.host", "localhost");
            xmpp = new XMPPConnection(new ConnectionConfiguration(host, Integer.getInteger("uarein.xmpp.port", 5222),
                    System.getProperty("uarein.xmpp.domain", host)));
            xmpp.connect();
            // Registered before login, so chats opened by messages that arrive right at login also
            // feed the received queue. Locally created chats get the listener too.
            xmpp.getChatManager().addChatListener(new ChatManagerListener() {
                @Override
                public void chatCreated(Chat chat, boolean createdLocally) {
                    chat.addMessageListener(new MessageListener() {
                        @Override
                        public void processMessage(Chat chat, org.jivesoftware.smack.packet.Message message) {
                            // LinkedBlockingQueue rejects null, so a message without a body throws
                            // NullPointerException here.
                            received.add(message.getBody());
                        }
                    });
                }
            });
            // The XMPP username is the backend uid, and the password is the one the register reply
            // returned.
            xmpp.login(uid, chatPwd);
        }
        return xmpp;
    }

    /** Sends an XMPP message of this type to the other user, its content made as the app makes it. */
    public void send(ChatUser to, String type, String text) throws Exception {
        // Sender uid and friend_id are both this user's uid.
        Message content = new Message();
        content.setUid(uid);
        content.setFriend_id(uid);
        content.setName(name);
        content.setDescript(text);
        content.setFtype("1");
        content.setMessage_type(type);
        content.setRead_status("0");
        content.setStatus("98");
        content.setTime(String.valueOf(System.currentTimeMillis()));
        // The recipient JID is the other uid at this connection's service name. Both xmpp() calls
        // return the same connection.
        xmpp().getChatManager().createChat(to.uid + "@" + xmpp().getServiceName(), null)
                .sendMessage(XmppHelp.getXMPPmessage(content));
    }

    /**
     * Does nothing if xmpp() was never called.
     */
    public void close() {
        if (xmpp != null) {
            xmpp.disconnect();
        }
    }

    /** Waits until the app is logged in to XMPP as its current user. */
    public static void waitForAppLogin() throws Exception {
        // A missing connection counts as not logged in yet, so the wait keeps polling until one
        // exists and is authenticated.
        AppTest.waitFor("the app's XMPP login", new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                XMPPConnection c = XmppHelp.getInstance().getConnection();
                return c != null && c.isAuthenticated();
            }
        });
    }
}
