/*
 * Tests the chat list tab of the home screen. It registers the app user (logged in), an earlier
 * contact whose already read message is stored straight into the database, and a befriended friend
 * who sends a live message after the app's XMPP login. It checks that two rows are listed with the
 * newest first, that the row and the tab show one unread message, and that opening the row titles
 * the chat with the friend's name and brings the unread total back to 0.
 */
package com.zg.cq.yhy.uarein.ui.chat.f;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.tools.xmpp.ChatUser;
import com.zg.cq.yhy.uarein.tools.xmpp.blogic.XmppHelp;
import com.zg.cq.yhy.uarein.tools.xmpp.db.bean.Message;
import com.zg.cq.yhy.uarein.tools.xmpp.db.dao.Xmpp_DBHelp;
import com.zg.cq.yhy.uarein.ui.chat.a.Chat_Record_A;
import com.zg.cq.yhy.uarein.ui.table.a.Home_Main_A;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The chat list (Home_Main_A's first tab) with its unread counts. */
@RunWith(RobolectricTestRunner.class)
public class Chat_FTest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.finishAll();
        // Logs the app out of XMPP after the activities finish, so the next test starts without a
        // session.
        XmppHelp.getInstance().CheckOut();
    }

    /**
     * The view under id must be a TextView, or the cast throws ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void storedAndArrivingChatsAreListedNewestFirstWithUnreadCounts() throws Exception {
        ChatUser me = ChatUser.register("王小明").loginInApp();
        ChatUser earlier = ChatUser.register("孙丽");
        ChatUser friend = ChatUser.register("赵敏");
        // Befriended before the home screen starts.
        me.befriend(friend);
        Message old = new Message();
        old.setUid(earlier.uid);
        old.setFriend_id(earlier.uid);
        old.setName(earlier.name);
        old.setDescript("上周的会议纪要");
        old.setMessage_type("4");
        // Read status 1, so this stored chat adds nothing to the unread counts.
        old.setRead_status("1");
        Xmpp_DBHelp.getInstance(RuntimeEnvironment.getApplication(), me.uid).getDb().save(old);

        final Home_Main_A home = AppTest.start(Home_Main_A.class);
        ChatUser.waitForAppLogin();
        // Sent only after the app's XMPP login, so the app receives the message live.
        friend.send(me, "4", "晚上一起吃饭？");
        final ListView list = (ListView) home.findViewById(R.id.f_chat_dslv);
        AppTest.waitFor("two chats", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Subtracts only header views when counting rows.
                return list.getAdapter().getCount() - list.getHeaderViewsCount() == 2;
            }
        });
        // The first row after the headers is the newest chat, the friend's live message.
        View top = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("赵敏", text(top, R.id.ad_chat_name_tv));
        assertEquals("晚上一起吃饭？", text(top, R.id.ad_chat_nr_tv));
        assertEquals("1", text(top, R.id.ad_chat_unread_tv));
        // The tab badge totals 1, because the earlier contact's message was stored as read.
        assertEquals("1", text(home.findViewById(android.R.id.content), R.id.a_home_main_chat_nub_tv));
        assertEquals("孙丽", text(list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list), R.id.ad_chat_name_tv));

        // Clicking the top row opens that friend's chat.
        list.performItemClick(top, list.getHeaderViewsCount(), 0);
        Chat_Record_A chat = AppTest.next(home, Chat_Record_A.class);
        assertEquals("赵敏", ((TextView) chat.findViewById(R.id.common_title_tv)).getText().toString());
        // Opening the chat must mark its message read, so the total drops from 1 to 0.
        assertEquals(0, Xmpp_DBHelp.getInstance(RuntimeEnvironment.getApplication(), me.uid).getUnreadTotal());
        friend.close();
    }
}
