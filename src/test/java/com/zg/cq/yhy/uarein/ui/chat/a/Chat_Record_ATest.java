package com.zg.cq.yhy.uarein.ui.chat.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.tools.xmpp.ChatUser;
import com.zg.cq.yhy.uarein.tools.xmpp.blogic.XmppHelp;
import com.zg.cq.yhy.uarein.tools.xmpp.db.bean.Message;
import com.zg.cq.yhy.uarein.tools.xmpp.db.dao.Xmpp_DBHelp;
import com.zg.cq.yhy.uarein.tools.xmpp.message.Xmpp_Message;
import com.zg.cq.yhy.uarein.ui.quanzi.d.User_O;
import com.zg.cq.yhy.uarein.ui.table.a.Home_Main_A;

import net.arnx.jsonic.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Chat with one user over XMPP, both ways. */
@RunWith(RobolectricTestRunner.class)
public class Chat_Record_ATest {

    /**
     * me is the app's user. The other user gets their own client only when a test calls xmpp().
     */
    private ChatUser me;
    private ChatUser friend;

    @Before
    public void setUp() throws Exception {
        AppTest.server();
        me = ChatUser.register("王小明");
        friend = ChatUser.register("赵敏");
        // Befriending comes before the app login, so the friend list the home screen loads already
        // holds the friend.
        me.befriend(friend);
        me.loginInApp();
        AppTest.start(Home_Main_A.class);
        ChatUser.waitForAppLogin();
        // The static friend list is null until it loads, so null counts as not ready.
        AppTest.waitFor("the friend list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (UAreIn_Application.userfriendlist == null) {
                    return false;
                }
                for (User_O u : UAreIn_Application.userfriendlist) {
                    if (friend.uid.equals(u.getUid())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // The friend's client is closed before the activities finish and the app's XMPP CheckOut
        // runs.
        friend.close();
        AppTest.finishAll();
        XmppHelp.getInstance().CheckOut();
    }

    /** Opens the chat as User_Other_Info_A does, and sends the text with the keyboard's send key. */
    static Chat_Record_A openAndSend(ChatUser with, String text) {
        // Only uid and name are passed, as the chat is opened from another user's profile.
        Message user = new Message();
        user.setUid(with.uid);
        user.setName(with.name);
        Chat_Record_A chat = AppTest.start(Chat_Record_A.class, new Intent().putExtra("user", user));
        EditText input = (EditText) chat.findViewById(R.id.a_chat_record_sr_et);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        return chat;
    }

    static List<Message> stored(ChatUser owner, ChatUser with) {
        // The database is chosen by the owner's uid, and the history by the other uid. The tests
        // read index 0 as the newest record.
        return Xmpp_DBHelp.getInstance(RuntimeEnvironment.getApplication(), owner.uid).getChatRecord(with.uid);
    }

    static void waitForRows(final Chat_Record_A chat, final int rows) throws Exception {
        AppTest.waitFor(rows + " chat rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = ((PullToRefreshListView) chat.findViewById(R.id.m_ptrlv)).getRefreshableView();
                // Counts only data rows: an adapter of 4 with one header and one footer gives 2.
                return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows;
            }
        });
    }

    /** Ids of the text, call, voice and card bubbles the row shows (it and every parent up to the row visible). */
    static List<Integer> bubbles(ListView list, int row) {
        // Builds a fresh view for the row, shifted past the header views.
        View view = list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
        List<Integer> shown = new ArrayList<Integer>();
        for (int id : new int[] {R.id.ad_chat_record_left_tv, R.id.ad_chat_record_right_tv, R.id.ad_chat_record_left_thjl_ll,
                R.id.ad_chat_record_right_thjl_ll, R.id.ad_chat_record_left_voice_ll, R.id.ad_chat_record_right_voice_ll,
                R.id.ad_chat_record_left_mp_rfl, R.id.ad_chat_record_right_mp_rfl}) {
            View v = view.findViewById(id);
            // Climbs from the bubble while each view is visible, so reaching the row means the
            // whole chain is visible. Each id must exist in the row layout, or findViewById
            // returns null and this throws.
            while (v != view && v.getVisibility() == View.VISIBLE) {
                v = (View) v.getParent();
            }
            if (v == view) {
                shown.add(id);
            }
        }
        return shown;
    }

    @Test
    public void textGoesToTheFriendAndTheReplyIsStoredAndShown() throws Exception {
        // The friend's client must be logged in before the send, or nothing would reach the
        // received queue.
        friend.xmpp();
        Chat_Record_A chat = openAndSend(friend, "晚上一起吃饭？");

        Xmpp_Message sent;
        do { // the server's friend notices, kept while the friend was offline, come first
            // poll waits up to 10 seconds for each body, and each body is decoded as an
            // Xmpp_Message.
            sent = JSON.decode(friend.received.poll(10, TimeUnit.SECONDS), Xmpp_Message.class);
        } while (!"4".equals(sent.getMessage_type()));
        assertEquals("4", sent.getMessage_type());
        assertEquals("晚上一起吃饭？", sent.getMessage_content().getDescript());
        assertEquals(me.uid, sent.getMessage_content().getUid());
        // The newest stored record is the sent text, which must have status 99.
        assertEquals("99", stored(me, friend).get(0).getStatus());

        friend.send(me, "4", "好的，七点见");
        // Two rows: the sent text and the reply.
        waitForRows(chat, 2);
        Message reply = stored(me, friend).get(0);
        assertEquals("好的，七点见", reply.getDescript());
        // The reply arrives while the chat is open and must be stored with read status 1.
        assertEquals("1", reply.getRead_status());
        ListView list = ((PullToRefreshListView) chat.findViewById(R.id.m_ptrlv)).getRefreshableView();
        // The list shows oldest first: row 0 is the own text on the right, and row 1 is the
        // friend's reply on the left.
        assertEquals(Arrays.asList(R.id.ad_chat_record_right_tv), bubbles(list, 0));
        assertEquals(Arrays.asList(R.id.ad_chat_record_left_tv), bubbles(list, 1));
    }

    @Test
    public void toSomeoneWhoIsNotAFriendNothingIsSentAndANoticeIsShown() throws Exception {
        // Registered but never befriended.
        ChatUser stranger = ChatUser.register("路人");
        stranger.xmpp();
        Chat_Record_A chat = openAndSend(stranger, "你好");
        // Two rows appear, the message and the notice, although nothing was delivered.
        waitForRows(chat, 2);
        // The record is stored with status 100 and a time.
        assertEquals("100", stored(me, stranger).get(0).getStatus());
        assertNotNull(stored(me, stranger).get(0).getTime());
        // Nothing may arrive at the stranger within one second.
        assertNull(stranger.received.poll(1, TimeUnit.SECONDS));
        stranger.close();
    }

    @Test
    public void olderPageAfterASentMessageRepeatsNoRow() throws Exception {
        // Ten old type-4 messages from the friend are saved straight into my database.
        for (int i = 1; i <= 10; i++) {
            Message old = new Message();
            old.setFriend_id(friend.uid);
            old.setUid(friend.uid);
            old.setMessage_type("4");
            old.setDescript("旧消息" + i);
            Xmpp_DBHelp.getInstance(RuntimeEnvironment.getApplication(), me.uid).getDb().save(old);
        }
        Message user = new Message();
        user.setUid(friend.uid);
        Chat_Record_A chat = AppTest.start(Chat_Record_A.class, new Intent().putExtra("user", user));
        // Lets delayed main-thread work run so the first page loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first page shows 9 of the 10 old messages.
        waitForRows(chat, 9);
        EditText input = (EditText) chat.findViewById(R.id.a_chat_record_sr_et);
        input.setText("新消息");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The send adds one row, giving 10.
        waitForRows(chat, 10);
        ((PullToRefreshListView) chat.findViewById(R.id.m_ptrlv)).setRefreshing();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Loading older messages adds only the one old message left, giving 11. A repeated row
        // would make it 12.
        waitForRows(chat, 11);
    }
}
