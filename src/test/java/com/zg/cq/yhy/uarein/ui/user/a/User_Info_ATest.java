/*
 * Tests the own-profile screens: viewing the profile, editing name and birthday, uploading a head
 * image and editing free text. Each test starts as a new user created through OldLogin.newUser,
 * and OldLogin.call makes direct backend calls to set up data or check results. Screens load
 * asynchronously, so checks wait on the shown text or on the backend's data. Picking and cropping
 * a photo are simulated by delivering results by hand.
 */
package com.zg.cq.yhy.uarein.ui.user.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.OldLogin;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.constant.Constant;
import com.zg.cq.yhy.uarein.tools.xcflowlayout.XCFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.Period;
import java.util.List;
import java.util.Map;

/** View my profile, edit it (head image too), and the free-text editor. */
@RunWith(RobolectricTestRunner.class)
public class User_Info_ATest {

    @Before
    public void setUp() throws Exception {
        AppTest.server();
        OldLogin.newUser("王强", "重庆云端科技有限公司");
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    /**
     * Reads the text shown in a TextView on the given screen.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsWhatTheServerHolds() throws Exception {
        // Sets two interests directly on the backend, so the profile should show two interest
        // tags.
        OldLogin.call("user-update", "iid", "3,5");
        final User_Info_A info = AppTest.start(User_Info_A.class);
        AppTest.waitFor("user-extInfo", () -> "王强".equals(text(info, R.id.a_user_info_mz_tv)));
        // The first phone row shows the login account.
        assertEquals(Base_A.mBase_Config_O.getAccount(), text(info, R.id.a_user_info_dh_1_dh_1_tv));
        AppTest.waitFor("user-interest", () -> ((XCFlowLayout) info.findViewById(R.id.a_user_info_xqah_xcfll)).getChildCount() == 2);
    }

    @Test
    public void aRemovedPhoneIsGoneFromTheProfileOnReturn() throws Exception {
        // A second phone is added through the same code verification the app uses, with the code
        // read back from the backend.
        OldLogin.call("account-send_phone_verify", "phone", "13912345678");
        OldLogin.call("account-add_phone", "phone", "13912345678", "code", AppTest.server().lastCode("13912345678"));
        final User_Info_A info = AppTest.start(User_Info_A.class);
        AppTest.waitFor("user-extInfo", () -> "13912345678".equals(text(info, R.id.a_user_info_dh_1_dh_2_tv)));
        // The entry at index 1 of the phone list, the second phone, is the one deleted.
        List<?> phones = (List<?>) ((Map<?, ?>) OldLogin.call("account-phone_list").get("data")).get("list");
        OldLogin.call("account-del_phone", "id", (String) ((Map<?, ?>) phones.get(1)).get("id"));
        // Pausing and resuming makes the screen reload the profile, which must no longer list the
        // removed phone.
        AppTest.pauseAndResume(info);
        AppTest.waitFor("the reload", () -> Base_A.mBase_Config_O.getAccount().equals(text(info, R.id.a_user_info_dh_1_dh_1_tv)));
        assertEquals("", text(info, R.id.a_user_info_dh_1_dh_2_tv));
    }

    @Test
    public void editedNameAndBirthdayAreSavedOnTheServerAndReloaded() throws Exception {
        User_Info_A info = AppTest.start(User_Info_A.class);
        info.findViewById(R.id.common_right).performClick();
        final User_Info_BJ_A edit = AppTest.next(info, User_Info_BJ_A.class);
        ((EditText) edit.findViewById(R.id.a_user_info_bj_name_et)).setText("王小强");
        edit.findViewById(R.id.a_user_info_bj_sr_ll).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (1990, 2, 7) is 7 March 1990.
        date.updateDate(1990, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work the date callback posted to the main looper before the save is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.common_right).performClick();
        AppTest.waitFor("the edit screen to close", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("王小强", Base_A.mUser_Config_O.getName());
        // Expected text is the whole years from 7 March 1990 to today, then the sign and the
        // zodiac animal, which for that date are Pisces and Horse.
        assertEquals(Period.between(LocalDate.of(1990, 3, 7), LocalDate.now()).getYears() + " 双鱼座 马", Base_A.mUser_Config_O.getAge()
                + " " + Base_A.mUser_Config_O.getXingzuo_id() + " " + Base_A.mUser_Config_O.getShengxiao_id());
        assertEquals("王小强", ((Map<?, ?>) OldLogin.call("user-extInfo").get("data")).get("name"));
    }

    @Test
    public void croppedHeadImageIsUploaded() throws Exception {
        // The photo flow needs external storage reported as mounted before it writes its temporary
        // image.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        User_Info_BJ_A edit = AppTest.start(User_Info_BJ_A.class);
        edit.findViewById(R.id.a_user_info_bj_head_iv).performClick();
        // Picking the album option starts an album request, which is captured so that a result can
        // be returned to it.
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_publish_dialog_xc_tv).performClick();
        Intent album = shadowOf(edit).getNextStartedActivity();
        Bitmap photo = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        // No crop app runs here, so a 120 by 120 JPEG is written to the crop output path in
        // advance, as if cropping had already happened.
        new File(Constant.TEMP_IMG_CUT_PATH()).mkdirs();
        try (FileOutputStream out = new FileOutputStream(Constant.TEMP_IMG_CUT_FILE_PATH())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The album result hands back a content URI; the screen then starts a crop request, and
        // its OK result triggers the upload.
        shadowOf(edit).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        // The upload is complete once the backend reports a non-empty header_img.
        AppTest.waitFor("user-updatehead", () -> !"".equals(((Map<?, ?>) OldLogin.call("user-extInfo").get("data")).get("header_img")));
    }

    @Test
    public void freeTextEditorHandsBackTheEditedText() {
        // The "words" extra prefills the editor, and the edited text comes back in the "str"
        // extra.
        User_Info_GRJS_A editor = AppTest.start(User_Info_GRJS_A.class, new Intent().putExtra("words", "做软件的"));
        EditText et = (EditText) editor.findViewById(R.id.a_user_info_grjs_et);
        assertEquals("做软件的", et.getText().toString());
        et.setText("做软件的，也做设计");
        editor.findViewById(R.id.common_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("做软件的，也做设计", shadowOf(editor).getResultIntent().getStringExtra("str"));
    }
}
