/*
 * Tests the chat settings screen for a logged-in user and a second user. The clearing test stores
 * messages from two users straight into the app user's database, opens settings for one, confirms
 * the clear dialog, and checks that only that user's history is gone and the static isClean flag
 * is set. The report test opens the report screen from settings, enters a reason, submits it, and
 * waits for the screen to finish with RESULT_OK and the success toast.
 */
package com.zg.cq.yhy.uarein.ui.chat.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.tools.xmpp.ChatUser;
import com.zg.cq.yhy.uarein.tools.xmpp.db.bean.Message;
import com.zg.cq.yhy.uarein.tools.xmpp.db.dao.Xmpp_DBHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Chat settings — clear the history with one user, report a user. */
@RunWith(RobolectricTestRunner.class)
public class Chat_Set_ATest {

    private ChatUser me;
    private ChatUser friend;

    @Before
    public void setUp() throws Exception {
        AppTest.server();
        // loginInApp returns its user, so the app user is registered and logged in in one chain.
        me = ChatUser.register("王小明").loginInApp();
        friend = ChatUser.register("赵敏");
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    /** Chat_Record_A hands on the user it was opened with (from a profile: the uid only). */
    private Chat_Set_A open(ChatUser with) {
        Message user = new Message();
        user.setUid(with.uid);
        user.setName(with.name);
        return AppTest.start(Chat_Set_A.class, new Intent().putExtra("user", user));
    }

    /**
     * Stores the record as an incoming, already read type-4 message: uid and friend_id are both
     * the sender.
     */
    private void store(ChatUser from, String text) throws Exception {
        Message m = new Message();
        m.setUid(from.uid);
        m.setFriend_id(from.uid);
        m.setDescript(text);
        m.setMessage_type("4");
        m.setRead_status("1");
        // The database belongs to the app user me.
        Xmpp_DBHelp.getInstance(RuntimeEnvironment.getApplication(), me.uid).getDb().save(m);
    }

    /**
     * Counts the stored history with one user in my database.
     */
    private int count(ChatUser with) {
        return Xmpp_DBHelp.getInstance(RuntimeEnvironment.getApplication(), me.uid).getChatRecord(with.uid).size();
    }

    @Test
    public void clearingRemovesOnlyTheHistoryWithThisUser() throws Exception {
        ChatUser other = ChatUser.register("孙丽");
        store(friend, "在吗");
        store(friend, "明天见");
        store(other, "收到");
        Chat_Set_A set = open(friend);
        set.findViewById(R.id.a_chat_set_qkltjl_ll).performClick();
        // The positive button of the latest alert dialog confirms the clear.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted main-thread work so the delete is done before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count(friend));
        // The other user's one message must remain.
        assertEquals(1, count(other));
        assertTrue(Chat_Set_A.isClean);
    }

    @Test
    public void reportReachesTheServer() throws Exception {
        Chat_Set_A set = open(friend);
        set.findViewById(R.id.a_chat_set_jb_ll).performClick();
        final Chat_JuBao_A report = AppTest.next(set, Chat_JuBao_A.class);
        ((EditText) report.findViewById(R.id.a_chat_jubao_sr_et)).setText("发广告");
        report.findViewById(R.id.common_right).performClick();
        // The report screen finishes once the server has taken the report, and only then are its
        // result and toast checked.
        AppTest.waitFor("the report to be accepted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return report.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.chat_jubao_success),
                ShadowToast.getTextOfLatestToast());
    }
}
