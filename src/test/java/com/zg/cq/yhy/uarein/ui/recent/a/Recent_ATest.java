/*
 * Drives one-to-one chat screens from a logged-in home screen: incoming messages are injected
 * through HomeTestSupport.send, the chat is opened from the recent list, and bubbles are read off
 * the chat list's adapter. The helpers keep the steps in order: openChat waits for the single
 * conversation row before clicking it, waitForBubbles waits for an exact bubble count, and bubble
 * reads the text on one side. Other tests open Recent_A straight from an intent to check a
 * phone-only contact and an unknown user. One test registers a user on the backend directly so
 * that user can be sent a contact card.
 */
package com.zg.cq.yhy.uarein.ui.recent.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.easechat.manager.ChatBridge;
import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.home.a.HomeTestSupport;
import com.zg.cq.yhy.uarein.ui.home.a.Home_A;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

/** One-to-one chat, sending a contact's card in chat, and opening a card from a chat bubble. */
@RunWith(RobolectricTestRunner.class)
public class Recent_ATest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() {
        HomeTestSupport.finishAll();
    }

    /** Opens the chat from its row in the recent list, as the user does. */
    private static Recent_A openChat(Home_A home) throws Exception {
        home.findViewById(R.id.a_home_recent_ll).performClick();
        final ListView list = (ListView) home.findViewById(R.id.f_recent_list_slv);
        AppTest.waitFor("the conversation", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter may not be set yet when the page first shows, so null is checked
                // before the count.
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        });
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return AppTest.next(home, Recent_A.class);
    }

    private static ListView waitForBubbles(Recent_A chat, final int count) throws Exception {
        final ListView list = (ListView) chat.findViewById(R.id.a_recent_chat_lv);
        try {
            AppTest.waitFor(count + " bubbles", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return list.getAdapter().getCount() == count;
                }
            });
        } catch (AssertionError e) {
            // On timeout, the message adds how many bubbles were shown and the chat record held
            // for this friend, so the failure says what the screen had.
            throw new AssertionError(e.getMessage() + ", shown " + list.getAdapter().getCount() + ": "
                    + com.easemob.easechat.manager.ChatBridge.Record.getRecord(chat.getIntent().getStringExtra("friend_id")));
        }
        return list;
    }

    private static String bubble(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        TextView tv = (TextView) row.findViewById(id);
        // Returns null when the view is hidden, so a bubble on the wrong side fails the comparison
        // instead of matching stale text.
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : null;
    }

    @Test
    public void historyShowsAndATypedTextAndACallAreSent() throws Exception {
        Home_A home = HomeTestSupport.login("13800000001");
        // Sent from the second phone's account to the first user's uid, with a name and an empty
        // avatar in the content.
        HomeTestSupport.send("13800000002", uid("13800000001"), 4, new JSONObject().put("name", "李娜").put("header_img", ""), "你好");
        Recent_A chat = openChat(home);
        ListView list = waitForBubbles(chat, 1);
        // The incoming text appears in the left bubble.
        assertEquals("你好", bubble(list, 0, R.id.ad_chat_record_left_tv));

        ((EditText) chat.findViewById(R.id.ease_input_et)).setText("在吗");
        chat.findViewById(R.id.ease_input_send_tv).performClick();
        list = waitForBubbles(chat, 2);
        // The typed text appears on the right, after the incoming one.
        assertEquals("在吗", bubble(list, 1, R.id.ad_chat_record_right_tv));

        HomeTestSupport.send("13800000002", uid("13800000001"), 4, new JSONObject().put("name", "李娜").put("header_img", ""), "在");
        list = waitForBubbles(chat, 3);
        assertEquals("在", bubble(list, 2, R.id.ad_chat_record_left_tv));

        chat.findViewById(R.id.common_topbar_right).performClick();
        // The top bar's right button dials the peer's phone.
        assertEquals("tel:13800000002", HomeTestSupport.nextCall(chat).getDataString());
        list = waitForBubbles(chat, 4);
        // The call also adds a fourth bubble, and the last message to the peer carries type 87.
        assertEquals(87, ChatBridge.getMessage_type(HomeTestSupport.lastMessage(uid("13800000002"))));
    }

    @Test
    public void aPhoneOnlyContactIsInvitedBySmsAndTheChatCloses() throws Exception {
        HomeTestSupport.login("13800000001");
        // The id is a minus sign, a phone and, after an underscore, a name: the title shows the
        // name, and the SMS goes to the phone.
        Intent open = new Intent().putExtra("friend_id", "-13900000009_王五");
        Recent_A chat = AppTest.start(Recent_A.class, open);
        assertEquals("王五", ((TextView) chat.findViewById(R.id.common_topbar_middle)).getText().toString());
        // A phone-only contact gets no input menu, only the invite button.
        assertEquals(View.GONE, chat.findViewById(R.id.a_recent_input_menu).getVisibility());
        chat.findViewById(R.id.a_recent_invite_btn).performClick();
        Intent sms = shadowOf(chat).getNextStartedActivity();
        assertEquals("smsto:13900000009", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("张伟"));
        // The SMS body carries a name and the H5 link ending in the inviting user's uid.
        assertTrue(sms.getStringExtra("sms_body").contains(NetAction.getH5Url() + uid("13800000001")));
        chat.findViewById(R.id.common_topbar_left).performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void callingAUserTheServerCannotFindDialsNothing() throws Exception {
        HomeTestSupport.login("13800000001");
        Recent_A chat = AppTest.start(Recent_A.class, new Intent().putExtra("friend_id", "999999"));
        chat.findViewById(R.id.common_topbar_right).performClick();
        // A null next intent means the call button started no dial.
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    private static String register(String phone) {
        server.Backend backend = AppTest.server().getBackend();
        BackendServer.Request r = new BackendServer.Request();
        r.params.put("account", phone);
        // Verification runs first so the server holds a code for this phone; the same request then
        // carries account, password and that code to user-register.
        backend.call("user-RegVerify", r);
        r.params.put("pwd", "123456");
        r.params.put("code", AppTest.server().lastCode(phone));
        return (String) ((Map<?, ?>) backend.call("user-register", r).get("data")).get("uid");
    }

    @Test
    public void aContactsCardIsSentFromTheMenuAndOpensFromItsBubble() throws Exception {
        // This sender exists on the backend only and never logs into the app.
        String uid = register("13900000003");
        // This address-book entry is the only friend the card picker lists.
        HomeTestSupport.addToBook("13800000001", "李娜", "lina", "13800000002");
        Home_A home = HomeTestSupport.login("13800000001");
        HomeTestSupport.send("13900000003", uid("13800000001"), 4, new JSONObject().put("name", "王芳").put("header_img", ""), "推荐个设计师");
        Recent_A chat = openChat(home);
        waitForBubbles(chat, 1);

        GridView menu = (GridView) chat.findViewById(R.id.ease_input_extend_menu);
        // The first item of the extend menu opens the card picker.
        menu.getAdapter().getView(0, null, menu).performClick();
        Recent_Card_Recommend_A cards = AppTest.next(chat, Recent_Card_Recommend_A.class);
        ListView friends = (ListView) cards.findViewById(R.id.a_recent_card_recommend_lv);
        assertEquals(1, friends.getAdapter().getCount());
        friends.getAdapter().getView(0, null, friends).findViewById(R.id.ad_contacts_rl).performClick();
        cards.findViewById(R.id.common_topbar_right).performClick();
        final Activity c = cards;
        // The picker finishes once the card is sent, so its finishing is the signal to go on.
        AppTest.waitFor("the card to be sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return c.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(cards).getResultCode());
        // Robolectric does not pass the picker's result back by itself, so the chat is handed
        // RESULT_OK here, as when the picker closes.
        shadowOf(chat).receiveResult(new Intent(chat, Recent_Card_Recommend_A.class), Activity.RESULT_OK, new Intent());
        ListView list = waitForBubbles(chat, 2);
        // The sent card shows as a right-side card bubble with the contact's name.
        assertEquals("李娜", bubble(list, 1, R.id.ad_chat_record_right_mp_tv));
        // The last message to the sender carries type 88.
        assertEquals(88, ChatBridge.getMessage_type(HomeTestSupport.lastMessage(uid)));

        // Tapping the card bubble opens a dialog with the card's front.
        list.getAdapter().getView(1, null, list).findViewById(R.id.ad_chat_record_right_mp_rfl).performClick();
        AppTest.waitFor("the card", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // The latest dialog must be showing and hold the card's name view, so another
                // dialog cannot end the wait.
                return d != null && d.isShowing() && d.findViewById(R.id.card_front_name_tv) != null;
            }
        });
        assertEquals("李娜", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.card_front_name_tv)).getText().toString());
    }

    private static String uid(String phone) {
        return AppTest.server().getBackend().uid(phone);
    }
}
