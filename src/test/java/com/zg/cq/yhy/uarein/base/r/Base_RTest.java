/*
 * Checks how the app renews an expired session. setUp logs a user in, ends that session on the
 * server with user-quit, and blanks the cached name so a later reload can be seen. Each test fires
 * an ordinary request from the report screen and waits for a toast. On success, a new tokenkey
 * must be saved, accepted by the server, and the name must be back. With a changed saved password,
 * the server's message must show and the old token must stay.
 */
package com.zg.cq.yhy.uarein.base.r;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.widget.EditText;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.dao.Base_DBHelp;
import com.zg.cq.yhy.uarein.tools.xmpp.ChatUser;
import com.zg.cq.yhy.uarein.tools.xmpp.blogic.XmppHelp;
import com.zg.cq.yhy.uarein.ui.chat.a.Chat_JuBao_A;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** An expired session (code 20029) is renewed with the saved account, then the user's data reloaded. */
@RunWith(RobolectricTestRunner.class)
public class Base_RTest {

    /**
     * me is the logged-in app user; other is only the user being reported.
     */
    private ChatUser me;
    private ChatUser other;

    @Before
    public void setUp() throws Exception {
        AppTest.server();
        me = ChatUser.register("王小明").loginInApp();
        other = ChatUser.register("赵敏");
        // the server forgets the session: the saved tokenkey has expired
        ChatUser.call(me.token, "user-quit");
        // Blanked so the later name check can pass only if the user's data is reloaded from the
        // server.
        Base_A.mUser_Config_O.setName("");
    }

    @After
    public void tearDown() throws Exception {
        AppTest.finishAll();
        XmppHelp.getInstance().CheckOut();
    }

    /** Any older request; here the report screen's. */
    private void request() {
        // The report form needs the reported user's uid as the "uid" extra.
        Chat_JuBao_A report = AppTest.start(Chat_JuBao_A.class, new Intent().putExtra("uid", other.uid));
        ((EditText) report.findViewById(R.id.a_chat_jubao_sr_et)).setText("发广告");
        // Submitting with the reason entered sends a request carrying the expired tokenkey, which
        // starts renewal.
        report.findViewById(R.id.common_right).performClick();
    }

    private static void waitForToast(final String text) throws Exception {
        AppTest.waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared on each poll.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void expiredSessionIsRenewedAndTheUserReloaded() throws Exception {
        request();
        waitForToast(RuntimeEnvironment.getApplication().getString(R.string.api_net_reconnect_success));
        // Read back from the database, not from memory, so the check covers what renewal saved.
        String token = Base_DBHelp.getInstance(RuntimeEnvironment.getApplication()).readBaseCofig().getTokenkey();
        assertNotEquals(me.token, token);
        // A "1" code from user-extInfo shows the server accepts the new token.
        assertEquals("1", ChatUser.call(token, "user-extInfo").get("code"));
        assertEquals("王小明", Base_A.mUser_Config_O.getName());
    }

    @Test
    public void renewalWithAChangedPasswordShowsTheServerMessage() throws Exception {
        // The saved password no longer matches the account's, so the renewal login is refused.
        Base_A.mBase_Config_O.setPwd("654321");
        request();
        // The text is the server's own message, not an app string.
        waitForToast("密码错误");
        // A failed renewal leaves the old tokenkey in memory.
        assertEquals(me.token, Base_A.mBase_Config_O.getTokenkey());
    }
}
