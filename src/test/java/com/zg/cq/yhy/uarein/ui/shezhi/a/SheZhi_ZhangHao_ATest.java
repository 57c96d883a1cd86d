/*
 * Tests the account screen's log out and cache clearing. Logout must drop the token and password,
 * close the XMPP connection and start Guide_A, while a later login must still be able to send
 * requests. tearDown checks out of XmppHelp as well as finishing screens, because that singleton
 * outlives each test.
 */
package com.zg.cq.yhy.uarein.ui.shezhi.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.widget.ImageView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.tools.xmpp.ChatUser;
import com.zg.cq.yhy.uarein.tools.xmpp.blogic.XmppHelp;
import com.zg.cq.yhy.uarein.ui.login.a.Guide_A;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Log out (user-quit), back to the start screen; requests work again for the next login. Clear the cache. */
@RunWith(RobolectricTestRunner.class)
public class SheZhi_ZhangHao_ATest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.finishAll();
        // XmppHelp is a process-wide singleton, so a connection left open here would leak into the
        // next test.
        XmppHelp.getInstance().CheckOut();
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheStartScreen() throws Exception {
        // The user is logged in inside the app and given one friend, so the friend list loaded
        // after the next login has exactly one entry.
        ChatUser me = ChatUser.register("王小明").loginInApp();
        ChatUser friend = ChatUser.register("赵敏");
        me.befriend(friend);
        SheZhi_ZhangHao_A account = AppTest.start(SheZhi_ZhangHao_A.class);
        // Waits for the app's chat login to finish, so the logout has a live session to end.
        ChatUser.waitForAppLogin();
        account.findViewById(R.id.a_shezhi_zhanghao_zxzh_btn).performClick();
        // Logout asks for confirmation first; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTest.next(account, Guide_A.class);
        assertNull(Base_A.mBase_Config_O.getTokenkey());
        assertEquals("", Base_A.mBase_Config_O.getPwd());
        assertNull(XmppHelp.getInstance().getConnection());

        // the next login's requests go out again
        me.loginInApp();
        // Clearing the list first makes the wait below see a fresh load rather than a list left
        // from before the logout.
        UAreIn_Application.userfriendlist = null;
        UAreIn_Application.run_userOpenFire_GetFriendList(account);
        AppTest.waitFor("the friend list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UAreIn_Application.userfriendlist != null && UAreIn_Application.userfriendlist.size() == 1;
            }
        });
    }

    @Test
    public void clearingTheCacheDropsThePicturesTheOlderScreensKept() throws Exception {
        SheZhi_ZhangHao_A account = AppTest.start(SheZhi_ZhangHao_A.class);
        final String url = AppTest.server().getBaseUrl() + "file/seed_blue.png";
        // Displaying the picture is what stores it in the bitmap disk cache, which the wait below
        // checks.
        Base_A.bitmapUtils.display(new ImageView(account), url);
        AppTest.waitFor("the picture in the cache", () -> Base_A.bitmapUtils.getBitmapFileFromDiskCache(url) != null);
        // Clearing runs synchronously, since the cache and the toast are checked right after the
        // click without waiting.
        account.findViewById(R.id.a_shezhi_zh_qkhc_ll).performClick();
        assertNull(Base_A.bitmapUtils.getBitmapFileFromDiskCache(url));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }
}
