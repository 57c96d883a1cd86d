/*
 * Checks the recent-chats page and how chat and command notices from the server change the local
 * contacts stored in Realm. Tests log in through HomeTestSupport, inject messages with send or
 * command notices with notice, then poll the recent list or the contact store until the expected
 * state appears. contact finds a contact by its first phone and waits until it is bound to a given
 * uid; "0" is used for a contact bound to no one. One test reaches the list's private swipe
 * listener by reflection to start a call without a real gesture.
 */
package com.zg.cq.yhy.uarein.ui.recent.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.easechat.manager.ChatBridge;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.home.a.HomeTestSupport;
import com.zg.cq.yhy.uarein.ui.home.a.Home_A;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;
import com.zg.cq.yhy.uarein.widget.SwipCallandDelListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import io.realm.Realm;

/** Recent chats, contacts kept in step by chat notices, and calls from the list. */
@RunWith(RobolectricTestRunner.class)
public class Recent_FTest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() {
        HomeTestSupport.finishAll();
    }

    private static ListView recentList(final Home_A home, final int rows) throws Exception {
        home.findViewById(R.id.a_home_recent_ll).performClick();
        final ListView list = (ListView) home.findViewById(R.id.f_recent_list_slv);
        AppTest.waitFor(rows + " conversations", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter may be unset on first show, so null is checked before the count.
                return list.getAdapter() != null && list.getAdapter().getCount() == rows;
            }
        });
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Contacts contact(final String phone, final String bindUid) throws Exception {
        // A one-element array lets the anonymous Callable hand the found contact back out.
        final Contacts[] found = new Contacts[1];
        AppTest.waitFor("contact " + phone + " bound to " + bindUid, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll opens its own Realm and closes it below, so no instance stays open
                // between polls.
                Realm realm = Realm.getDefaultInstance();
                found[0] = null;
                // copyFromRealm detaches the results, so they can still be read after the Realm is
                // closed.
                for (Contacts c : realm.copyFromRealm(realm.where(Contacts.class).findAll())) {
                    // Only each contact's first phone is compared; with several matches, the last
                    // one wins.
                    if (phone.equals(c.getField().getPhone().get(0).getValue())) {
                        found[0] = c;
                    }
                }
                realm.close();
                // False both when no contact matches and when it is bound to another uid, so the
                // wait keeps polling.
                return found[0] != null && bindUid.equals(found[0].getBind_uid());
            }
        });
        return found[0];
    }

    @Test
    public void aMessageFromAnotherUserShowsInTheListAndTheBadge() throws Exception {
        Home_A home = HomeTestSupport.login("13800000001");
        HomeTestSupport.send("13800000002", uid("13800000001"), 4, new JSONObject().put("name", "李娜").put("header_img", ""), "你好");
        ListView list = recentList(home, 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("李娜", text(row, R.id.ad_recent_name_tv));
        assertEquals("你好", text(row, R.id.ad_recent_msg_tv));
        // The single unread message shows on the row and on the home tab badge.
        assertEquals("1", text(row, R.id.ad_recent_unread_tv));
        assertEquals("1", ((TextView) home.findViewById(R.id.a_home_recent_red_tv)).getText().toString());
    }

    @Test
    public void aPhoneBoundNoticeBindsTheMatchingContact() throws Exception {
        HomeTestSupport.addToBook("13800000001", "王五", "wangwu", "13900000009");
        HomeTestSupport.login("13800000001");
        // Before any notice, the book entry is unbound.
        contact("13900000009", "0");
        // Type 5 carrying the contact's phone in its phone array binds the matching contact to the
        // sender and renames it to the sender's name.
        HomeTestSupport.send("13800000002", uid("13800000001"), 5, new JSONObject().put("name", "李娜").put("header_img", "")
                .put("cid", "77").put("phone", new JSONArray().put("13900000009")), "绑定了新号码");
        assertEquals("李娜", contact("13900000009", uid("13800000002")).getGroup_name());
    }

    @Test
    public void unknownTypesAndNoticesWithoutAPhoneLeaveContactsAlone() throws Exception {
        HomeTestSupport.addToBook("13800000001", "王五", "wangwu", "13900000009");
        Home_A home = HomeTestSupport.login("13800000001");
        contact("13900000009", "0");
        // Type 5 without a phone, and an unknown type 99 that does carry the phone, both come from
        // the same sender.
        HomeTestSupport.send("13800000002", uid("13800000001"), 5, new JSONObject().put("name", "李娜").put("header_img", ""), "无号码");
        HomeTestSupport.send("13800000002", uid("13800000001"), 99, new JSONObject().put("name", "李娜").put("header_img", "")
                .put("phone", new JSONArray().put("13900000009")), "新版消息");
        ListView list = recentList(home, 1);
        // Both messages share one row, which shows the later text.
        assertEquals("新版消息", text(list.getAdapter().getView(0, null, list), R.id.ad_recent_msg_tv));
        // The contact keeps its own name and stays unbound.
        assertEquals("王五", contact("13900000009", "0").getGroup_name());
    }

    @Test
    public void swipingAConversationRightCallsThePeerAndLeavesACallRecord() throws Exception {
        Home_A home = HomeTestSupport.login("13800000001");
        HomeTestSupport.send("13800000002", uid("13800000001"), 4, new JSONObject().put("name", "李娜").put("header_img", ""), "回个电话");
        SwipCallandDelListView list = (SwipCallandDelListView) recentList(home, 1);
        // The listener field is private; reflection lets the test invoke it for row 0 as a
        // left-to-right swipe would.
        Field listener = SwipCallandDelListView.class.getDeclaredField("fromLeftToRightListener");
        listener.setAccessible(true);
        ((SwipCallandDelListView.pullFromLeftToRightListener) listener.get(list)).onPullFromLeftToRight(0);
        final Home_A h = home;
        final Intent[] call = new Intent[1];
        AppTest.waitFor("the call", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                call[0] = HomeTestSupport.nextCall(h);
                return call[0] != null;
            }
        });
        assertEquals("tel:13800000002", call[0].getDataString());
        AppTest.waitFor("the call record", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the last message to the peer carries type 87.
                return ChatBridge.getMessage_type(HomeTestSupport.lastMessage(uid("13800000002"))) == 87;
            }
        });
        // Only one dial is started.
        assertNull(HomeTestSupport.nextCall(home));
    }

    /** The server's notice of the given type to the user `to`, sent as a command message in the account's name, as the server does. */
    private static void notice(String account, String to, int type, JSONObject content) throws Exception {
        Map<?, ?> from = HomeTestSupport.account(account);
        EMClient client = EMClient.getInstance();
        // The current user is saved before logout so the same session can be restored after
        // sending.
        String me = client.getCurrentUser();
        // The notice must go out in the sender's name, so the client logs out and back in as that
        // account.
        client.logout(true);
        client.login((String) from.get("jid"), (String) from.get("pwd"), null);
        EMMessage message = EMMessage.createCmdSendMessage("notice", to);
        message.setAttribute("message_type", type);
        message.setAttribute("message_content", content);
        client.chatManager().sendMessage(message);
        // Idling the main looper lets the send and its callbacks run before switching back.
        shadowOf(Looper.getMainLooper()).idle();
        client.logout(true);
        // Only the user id was kept, so the password comes from systemConfigCopy.
        client.login(me, MainApplication.systemConfigCopy.getPwd(), null);
        // Idles again so the re-login completes before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aProfileNoticeUpdatesTheBoundContact() throws Exception {
        HomeTestSupport.addToBook("13800000001", "小李", "xiaoli", "13800000002");
        HomeTestSupport.login("13800000001");
        final String uid = uid("13800000002");
        // The contact must already be bound to this uid before the profile notice arrives.
        contact("13800000002", uid);
        // Type 23 names the bound uid and carries a new company and job.
        notice("13800000002", uid("13800000001"), 23, new JSONObject().put("contacts_bind_uid", uid)
                .put("company_name", "重庆云海科技").put("calling_str", "产品经理"));
        AppTest.waitFor("the contact's new company", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return "重庆云海科技".equals(contact("13800000002", uid).getGroup_company());
            }
        });
        assertEquals("产品经理", contact("13800000002", uid).getGroup_job());
        // The command notice leaves no conversation in the chat manager.
        assertEquals(0, EMClient.getInstance().chatManager().getAllConversations().size());
    }

    @Test
    public void aBookChangedNoticePullsTheCloudBook() throws Exception {
        HomeTestSupport.login("13800000001");
        // The entry is added to the cloud book after login, so it reaches the app only if the
        // notice makes it pull the book.
        HomeTestSupport.addToBook("13800000001", "赵六", "zhaoliu", "13900000066");
        // Type 203 with the current time as uptime.
        notice("13800000002", uid("13800000001"), 203, new JSONObject().put("uptime", String.valueOf(System.currentTimeMillis())));
        assertEquals("赵六", contact("13900000066", "0").getGroup_name());
    }

    private static String uid(String phone) {
        return AppTest.server().getBackend().uid(phone);
    }
}
