/*
 * Checks the home screen. Tab clicks show one fragment and hide the one before, the back key has
 * to be pressed twice to leave, and connectivity broadcasts either show a no-network toast or
 * bring about a new login. Each test logs in through HomeTestSupport, and tearDown clears the chat
 * conversations and the screens through it.
 */
package com.zg.cq.yhy.uarein.ui.home.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.login.utils.Login_Params;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Main tabs, double-back exit and the network watch (the unread badge is checked in Recent_FTest). */
@RunWith(RobolectricTestRunner.class)
public class Home_ATest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() {
        HomeTestSupport.finishAll();
    }

    @Test
    public void tabsSwitchAndTheSecondBackPressLeaves() throws Exception {
        Home_A home = HomeTestSupport.login("13800000001");
        FragmentManager fm = home.getSupportFragmentManager();
        // The mine tab is the visible one right after login.
        assertFalse(fm.findFragmentById(R.id.a_home_mine_f).isHidden());
        home.findViewById(R.id.a_home_contacts_ll).performClick();
        // The click only queues fragment transactions. Running them now makes the hidden states
        // current before they are asserted.
        fm.executePendingTransactions();
        assertFalse(fm.findFragmentById(R.id.a_home_contacts_f).isHidden());
        assertTrue(fm.findFragmentById(R.id.a_home_mine_f).isHidden());
        home.findViewById(R.id.a_home_instantly_ll).performClick();
        fm.executePendingTransactions();
        assertFalse(fm.findFragmentById(R.id.a_home_instantly_f).isHidden());
        assertTrue(fm.findFragmentById(R.id.a_home_contacts_f).isHidden());

        // The first back press only warns with a toast. The second one finishes the screen.
        home.onBackPressed();
        assertEquals(home.getString(R.string.app_home_confirm_exist), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void lostNetworkIsToldAndBackNetworkLogsInAgain() throws Exception {
        Home_A home = HomeTestSupport.login("13800000001");
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无网络连接！", ShadowToast.getTextOfLatestToast());

        // Marks the app as logged out, so the plain broadcast without the no-connectivity extra
        // has to log in again. The wait ends when the login flag turns true.
        Login_Params.setLogin(false);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppTest.waitFor("the login again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Login_Params.is_app_login();
            }
        });
    }
}
