/*
 * Covers what the start screen Guide_A does with the account saved on the device. With no account
 * it goes to login, and with a valid one it logs in and opens Home_A. A wrong password goes to
 * login and clears the stored password. A newer published version is offered in a dialog whose
 * confirm button starts the package installer. saveAccount commits both fields before Guide_A
 * starts, and setUp reports external storage as mounted for every test.
 */
package com.zg.cq.yhy.uarein.ui.login.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.home.a.Home_A;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.concurrent.Callable;

import io.realm.Realm;

/** App start (auto-login), and installing a downloaded update. */
@RunWith(RobolectricTestRunner.class)
public class Guide_ATest {

    @Before
    public void setUp() {
        AppTest.server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    private static void saveAccount(String account, String password) {
        Realm realm = Realm.getDefaultInstance();
        // The setters are wrapped in a Realm transaction, so the change is committed before
        // Guide_A reads it.
        realm.beginTransaction();
        MainApplication.systemConfig.setLogin_account(account);
        MainApplication.systemConfig.setLogin_password(password);
        realm.commitTransaction();
        realm.close();
    }

    @Test
    public void withoutSavedAccountTheLoginScreenOpens() throws Exception {
        Guide_A guide = AppTest.start(Guide_A.class);
        AppTest.next(guide, Login_A.class);
    }

    @Test
    public void savedAccountThatTheServerAcceptsOpensHome() throws Exception {
        saveAccount("13800000001", "123456");
        Guide_A guide = AppTest.start(Guide_A.class);
        AppTest.next(guide, Home_A.class);
        assertEquals("13800000001", MainApplication.systemConfig.getLogin_account());
        // A non-null uid shows that the server login went through, not just that the saved account
        // was kept.
        assertNotNull(MainApplication.systemConfig.getUid());
    }

    @Test
    public void savedAccountWithAWrongPasswordGoesToLoginAndForgetsThePassword() throws Exception {
        saveAccount("13800000001", "wrong");
        Guide_A guide = AppTest.start(Guide_A.class);
        AppTest.next(guide, Login_A.class);
        // The stored password is cleared to an empty string, not null.
        assertEquals("", MainApplication.systemConfig.getLogin_password());
    }

    @Test
    public void newerVersionOnTheServerIsOfferedAndInstalled() throws Exception {
        // Publishes version 2 with a release note and a small package body. The app must find
        // version 2 newer than its own.
        AppTest.server().getBackend().publishVersion("2", "修复了若干问题", new byte[]{'P', 'K', 3, 4});
        saveAccount("13800000001", "123456");
        Guide_A guide = AppTest.start(Guide_A.class);
        final Home_A home = AppTest.next(guide, Home_A.class);
        // The dialog appears only after Home_A opens, so the test polls until the latest dialog
        // shows exactly the published release note.
        AppTest.waitFor("the update dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.tv_message) != null
                        && "修复了若干问题".equals(((TextView) d.findViewById(R.id.tv_message)).getText().toString());
            }
        });
        // dialog_right confirms. The activity it starts must be a VIEW intent with the Android
        // package MIME type, which is the installer prompt.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
