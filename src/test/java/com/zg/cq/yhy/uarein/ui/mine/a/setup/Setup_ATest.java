/*
 * Robolectric tests for the settings screen reached from the Mine tab: the password change,
 * logout, the about page with its version check, the agreement and contact pages, feedback with
 * photos, and help. Each test logs in the same way. openSetup stores an account and password in
 * the shared system config, starts Guide_A, follows it to Home_A and then clicks through to
 * Setup_A. From there, open clicks one view and returns the next activity of the given class. call
 * sends requests straight to the in-process backend, bypassing the UI, so tests can register
 * accounts and check on the server side which password works.
 */
package com.zg.cq.yhy.uarein.ui.mine.a.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.home.a.Home_A;
import com.zg.cq.yhy.uarein.ui.login.a.Guide_A;
import com.zg.cq.yhy.uarein.ui.login.a.Login_A;
import com.zg.cq.yhy.uarein.widget.media.a.ImageBrowser_A;
import com.zg.cq.yhy.uarein.widget.media.a.LoadImage_A;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import io.realm.Realm;
import server.BackendServer;

/** The settings screen: change password, log out, about, feedback, help. */
@RunWith(RobolectricTestRunner.class)
public class Setup_ATest {

    /**
     * Runs before every test: the AppTest server is called for first, then external storage is
     * reported as mounted, which the feedback test needs to write its photos into the DCIM
     * directory.
     */
    @Before
    public void setUp() {
        AppTest.server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Every activity is finished after each test, so the next one starts again from Guide_A.
     */
    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    /** Logs in through the app (Guide_A auto-login) and opens the settings from the Mine tab. */
    private static Setup_A openSetup(String account, String password) throws Exception {
        // The credentials are written between beginTransaction and commitTransaction so that
        // Guide_A finds them saved when it starts, and the instance is closed before any activity
        // runs.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        MainApplication.systemConfig.setLogin_account(account);
        MainApplication.systemConfig.setLogin_password(password);
        realm.commitTransaction();
        realm.close();
        // The chain Guide_A, then Home_A, then Setup_A is followed with AppTest.next, each step
        // taking the activity that the previous one opened.
        Home_A home = AppTest.next(AppTest.start(Guide_A.class), Home_A.class);
        home.findViewById(R.id.f_mine_setup_ll).performClick();
        return AppTest.next(home, Setup_A.class);
    }

    /**
     * Clicks the view with the given id on from and returns the activity of class type that
     * AppTest.next finds after it.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) throws Exception {
        from.findViewById(id).performClick();
        return AppTest.next(from, type);
    }

    /**
     * params alternate key and value, so call("user-login", "account", p, "pwd", "654321") puts
     * two entries; an odd count throws at params[i + 1]. Only the response's "code" is kept,
     * through String.valueOf, so a missing code comes back as "null".
     */
    private static String call(String route, String... params) {
        BackendServer.Request req = new BackendServer.Request();
        for (int i = 0; i < params.length; i += 2) {
            req.params.put(params[i], params[i + 1]);
        }
        return String.valueOf(AppTest.server().getBackend().call(route, req).get("code"));
    }

    /**
     * Builds a poll for AppTest.waitFor that turns true once the latest toast has exactly this
     * text; before any toast is shown, equals(null) yields false.
     */
    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /**
     * A fresh number is registered so that changing its password cannot affect the shared seeded
     * accounts the other tests log in with.
     */
    @Test
    public void changedPasswordSignsOutAndTheNewPasswordLogsIn() throws Exception {
        String phone = "13900001101";
        // RegVerify makes the backend issue a code for the phone; lastCode reads that code back so
        // register can send it.
        call("user-RegVerify", "account", phone, "country_id", "86");
        assertEquals("1", call("user-register", "account", phone, "pwd", "123456",
                "code", AppTest.server().lastCode(phone), "country_id", "86"));
        Account_A account = open(openSetup(phone, "123456"), R.id.a_setup_account_ll, Account_A.class);
        Edit_Psw_A edit = open(account, R.id.a_account_edit_psw_ll, Edit_Psw_A.class);
        ((EditText) edit.findViewById(R.id.a_edit_psw_old_et)).setText("123456");
        ((EditText) edit.findViewById(R.id.a_edit_psw_new_et)).setText("654321");
        edit.findViewById(R.id.a_edit_psw_confirm_btn).performClick();

        // After a successful change the app must land on Login_A with the uid cleared. The server
        // must then accept the new password and refuse the old one.
        AppTest.next(edit, Login_A.class);
        assertEquals("", MainApplication.systemConfig.getUid());
        assertEquals("1", call("user-login", "account", phone, "pwd", "654321", "country_id", "86"));
        assertEquals("20004", call("user-login", "account", phone, "pwd", "123456", "country_id", "86"));
    }

    @Test
    public void wrongOldPasswordOrShortNewPasswordChangesNothing() throws Exception {
        // Both attempts are made on one screen: the first has a five-character new password, the
        // second a wrong old password.
        Account_A account = open(openSetup("13800000001", "123456"), R.id.a_setup_account_ll, Account_A.class);
        final Edit_Psw_A edit = open(account, R.id.a_account_edit_psw_ll, Edit_Psw_A.class);
        EditText oldEt = (EditText) edit.findViewById(R.id.a_edit_psw_old_et);
        EditText newEt = (EditText) edit.findViewById(R.id.a_edit_psw_new_et);
        // too short: no request at all
        oldEt.setText("123456");
        newEt.setText("12345");
        edit.findViewById(R.id.a_edit_psw_confirm_btn).performClick();
        // wrong old password: the server refuses it
        oldEt.setText("999999");
        newEt.setText("654321");
        edit.findViewById(R.id.a_edit_psw_confirm_btn).performClick();
        // Only the second attempt reaches the server, so waiting for its refusal toast also proves
        // the screen handled both clicks.
        AppTest.waitFor("the server's refusal", toast("原密码错误"));

        // The screen stays open, the session is kept and the old password still logs in on the
        // server, so neither attempt changed anything.
        assertFalse(edit.isFinishing());
        assertTrue(MainApplication.systemConfig.getUid().length() > 0);
        assertEquals("1", call("user-login", "account", "13800000001", "pwd", "123456", "country_id", "86"));
    }

    @Test
    public void logOutClearsTheSessionAndReturnsToLogin() throws Exception {
        Account_A account = open(openSetup("13800000002", "123456"), R.id.a_setup_account_ll, Account_A.class);
        // Waiting for the chat client to report a login first means the final assertFalse shows
        // that logout ended a session that really existed.
        AppTest.waitFor("the chat login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return EMClient.getInstance().isLoggedInBefore();
            }
        });
        account.findViewById(R.id.a_account_logout_btn).performClick();
        // The logout button opens a confirmation dialog; dialog_right on the latest dialog
        // confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();

        AppTest.next(account, Login_A.class);
        assertEquals("", MainApplication.systemConfig.getUid());
        // Both the uid and the saved password must be empty, so that Guide_A cannot log in again
        // on its own.
        assertEquals("", MainApplication.systemConfig.getLogin_password());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void aboutChecksTheVersionAndShowsAgreementAndWebsite() throws Exception {
        final About_A about = open(openSetup("13800000001", "123456"), R.id.a_setup_about_ll, About_A.class);
        String current = String.valueOf(MainApplication.versionCode);
        // The version check is tried twice: first against a published version equal to the app's
        // versionCode, then against versionCode + 1.
        try {
            AppTest.server().getBackend().publishVersion(current, "当前", new byte[]{'P', 'K', 3, 4});
            about.findViewById(R.id.a_about_version_ll).performClick();
            // When the published version equals the current one, the only result is the
            // app_about_version_newest toast.
            AppTest.waitFor("the up-to-date toast", toast(about.getString(R.string.app_about_version_newest)));

            AppTest.server().getBackend().publishVersion(String.valueOf(MainApplication.versionCode + 1),
                    "新增帮助中心", new byte[]{'P', 'K', 3, 4});
            about.findViewById(R.id.a_about_version_ll).performClick();
            // One-element arrays let the anonymous Callable hand the dialog and intent back out,
            // because captured locals must be final.
            final Dialog[] offer = new Dialog[1];
            AppTest.waitFor("the update dialog", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    offer[0] = ShadowDialog.getLatestDialog();
                    return offer[0] != null && offer[0].isShowing() && "新增帮助中心".equals(
                            ((TextView) offer[0].findViewById(R.id.tv_message)).getText().toString());
                }
            });
            offer[0].findViewById(R.id.dialog_right).performClick();
            final Intent[] install = new Intent[1];
            AppTest.waitFor("the installer", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // getNextStartedActivity takes the intent off the queue, so the poll keeps the
                    // first non-null one it gets.
                    install[0] = shadowOf(about).getNextStartedActivity();
                    return install[0] != null;
                }
            });
            // Accepting the offer must start an activity whose intent type is the package-archive
            // MIME type.
            assertEquals("application/vnd.android.package-archive", install[0].getType());
        } finally {
            // The current version is published again even if an assertion failed, so the backend
            // is not left offering an update.
            AppTest.server().getBackend().publishVersion(current, "当前", new byte[]{'P', 'K', 3, 4});
        }

        Use_Agreement_A agreement = open(about, R.id.a_about_use_agreement_ll, Use_Agreement_A.class);
        final WebView agreementWv = (WebView) agreement.findViewById(R.id.a_use_agreement_wv);
        AppTest.waitFor("the agreement page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The agreement WebView must have loaded the server's base URL followed by
                // "page/protocol".
                return (AppTest.server().getBaseUrl() + "page/protocol").equals(shadowOf(agreementWv).getLastLoadedUrl());
            }
        });

        // The website link on the contact page opens Uarein_A, whose WebView must load the URL
        // from app_contact_us_url.
        Contact_Us_A contact = open(about, R.id.a_about_contact_us_ll, Contact_Us_A.class);
        Uarein_A site = open(contact, R.id.a_contact_us_website_tv, Uarein_A.class);
        assertEquals(site.getString(R.string.app_contact_us_url),
                shadowOf((WebView) site.findViewById(R.id.a_uarein_wv)).getLastLoadedUrl());
    }

    @Test
    public void feedbackWithPhotosReachesTheServerAndEmptyFeedbackIsRefused() throws Exception {
        // Two 64x48 RGB JPEGs are written into DCIM on the mounted external storage, ready for the
        // picker grid to show.
        final File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, name));
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                cursor.addRow(new Object[]{dir + "/a.jpg"});
                cursor.addRow(new Object[]{dir + "/b.jpg"});
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // The feedback count before the test is noted, so the new entry is looked up at index
        // before regardless of what earlier tests sent.
        final int before = AppTest.server().getBackend().feedbacks().size();
        About_A about = open(openSetup("13800000001", "123456"), R.id.a_setup_about_ll, About_A.class);
        final Feedback_A feedback = open(about, R.id.a_about_feedback_ll, Feedback_A.class);

        // Sending with no text must be refused at once. The toast is checked without waiting, so
        // the refusal has to happen during the click itself.
        feedback.findViewById(R.id.common_topbar_right).performClick();
        assertEquals(feedback.getString(R.string.app_feedback_empty), ShadowToast.getTextOfLatestToast());

        final LoadImage_A pick = open(feedback, R.id.a_feedback_add_tv, LoadImage_A.class);
        final GridView grid = (GridView) pick.findViewById(R.id.a_loadimg_gv);
        // The grid fills after the provider query, so the test polls until both photos are shown.
        AppTest.waitFor("the photo grid", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() == 2;
            }
        });
        grid.getChildAt(0).findViewById(R.id.ad_loading_image_iv).performClick();
        grid.getChildAt(1).findViewById(R.id.ad_loading_image_iv).performClick();
        pick.findViewById(R.id.a_loadimage_complete_btn).performClick();
        // The picker's result code and intent are handed to the feedback screen by hand with
        // receiveResult, which then shows two thumbnails.
        shadowOf(feedback).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        LinearLayout thumbs = (LinearLayout) feedback.findViewById(R.id.a_feedback_imgs_ll);
        assertEquals(2, thumbs.getChildCount());

        // preview the first photo, delete it and go back
        thumbs.getChildAt(0).performClick();
        ImageBrowser_A browser = AppTest.next(feedback, ImageBrowser_A.class);
        browser.findViewById(R.id.common_right).performClick();
        browser.findViewById(R.id.common_left).performClick();
        // The browser's result goes back the same way. One thumbnail is left, which matches the
        // first photo being deleted in the browser.
        shadowOf(feedback).receiveResult(browser.getIntent(), shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        assertEquals(1, thumbs.getChildCount());

        ((EditText) feedback.findViewById(R.id.a_feedback_et)).setText("名片翻转太慢");
        feedback.findViewById(R.id.common_topbar_right).performClick();
        // A successful send closes the feedback screen, so isFinishing marks the point after which
        // the backend holds the entry.
        AppTest.waitFor("the feedback to be sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feedback.isFinishing();
            }
        });
        List<Map<String, String>> sent = AppTest.server().getBackend().feedbacks();
        assertEquals(before + 1, sent.size());
        assertEquals("名片翻转太慢", sent.get(before).get("content"));
        // "files" is "1" because one of the two picked photos was deleted before sending.
        assertEquals("1", sent.get(before).get("files"));
    }

    @Test
    public void helpListsTheServersQuestionsAndOpensAnAnswer() throws Exception {
        About_A about = open(openSetup("13800000001", "123456"), R.id.a_setup_about_ll, About_A.class);
        Help_A help = open(about, R.id.a_about_help_ll, Help_A.class);
        final ListView list = (ListView) help.findViewById(R.id.a_help_lv);
        AppTest.waitFor("the questions", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list fills from the server asynchronously; the backend's help data holds two
                // questions.
                return list.getAdapter().getCount() == 2;
            }
        });
        // performItemClick with a null view, position 1 and id 1 taps the second question, whose
        // title and answer the detail screen must show.
        list.performItemClick(null, 1, 1);

        Help_Detail_A detail = AppTest.next(help, Help_Detail_A.class);
        assertEquals("通讯录会丢失吗？", ((TextView) detail.findViewById(R.id.common_topbar_middle)).getText().toString());
        assertEquals("登录后通讯录自动备份到云端，换手机登录即可恢复。",
                ((TextView) detail.findViewById(R.id.a_help_detail_answer_tv)).getText().toString());
    }
}
