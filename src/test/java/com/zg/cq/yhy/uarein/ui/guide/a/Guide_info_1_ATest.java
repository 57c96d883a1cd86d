/*
 * Tests the two-step first-run profile guide for a freshly registered user. stepOne opens step
 * one, sets a head photo through pickPhoto, fills in the name and email, and presses the confirm
 * button. pickPhoto plays the album and crop round trip by answering the two activities the screen
 * starts, and it writes a JPEG at the path of the cropped image. The happy path checks what the
 * server stored after each step, feeds step two its three pickers' results directly, and hands
 * step two's result back to step one. The other test checks that a blank name is refused locally
 * and a malformed email by the server.
 */
package com.zg.cq.yhy.uarein.ui.guide.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.OldLogin;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.constant.Constant;
import com.zg.cq.yhy.uarein.ui.user.d.XQ_O;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

/** The first-run profile guide, and the checks of its first step. */
@RunWith(RobolectricTestRunner.class)
public class Guide_info_1_ATest {

    @Before
    public void setUp() throws Exception {
        AppTest.server();
        // Reports external storage as mounted for the photo steps that follow.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        OldLogin.newUser("", "");
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    private static Guide_info_1_A stepOne(String name, String email) throws Exception {
        Guide_info_1_A one = AppTest.start(Guide_info_1_A.class);
        pickPhoto(one);
        ((EditText) one.findViewById(R.id.a_guide_info_1_xm_et)).setText(name);
        ((EditText) one.findViewById(R.id.a_guide_info_1_yx_et)).setText(email);
        one.findViewById(R.id.common_right).performClick();
        return one;
    }

    /** Picks a photo from the album and crops it, as the head image dialog does. */
    private static void pickPhoto(Guide_info_1_A one) throws Exception {
        one.findViewById(R.id.a_guide_info_1_head_iv).performClick();
        // Chooses the album entry of the photo dialog, so the next started activity is the album
        // picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_publish_dialog_xc_tv).performClick();
        Intent album = shadowOf(one).getNextStartedActivity();
        // Answers the album with a content URI. The screen then starts the crop activity, which is
        // taken as the next started intent.
        shadowOf(one).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(one).getNextStartedActivity();
        Bitmap photo = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Creates the folder first, because FileOutputStream does not create missing directories.
        new File(Constant.TEMP_IMG_CUT_PATH()).mkdirs();
        // Writes a 120x120 blue JPEG where the cropped file is expected. The crop's result intent
        // is then empty, since no data is needed in it.
        try (FileOutputStream out = new FileOutputStream(Constant.TEMP_IMG_CUT_FILE_PATH())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(one).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void bothStepsAreSentAndTheGuideEndsOk() throws Exception {
        Guide_info_1_A one = stepOne("李娜娜", "lina@example.com");
        Guide_info_2_A two = AppTest.next(one, Guide_info_2_A.class);
        Map<?, ?> me = (Map<?, ?>) OldLogin.call("user-extInfo").get("data");
        assertEquals("李娜娜", me.get("name"));
        // Finishing step one moves the profile's step to 2.
        assertEquals("2", me.get("step"));
        // The header image field is a URL. Everything up to /file/ is cut off so that the rest is
        // the backend's file key, and that file must hold bytes.
        assertTrue(AppTest.server().getBackend().file(((String) me.get("header_img")).replaceAll(".*/file/", "")).bytes.length > 0);
        assertEquals("lina@example.com", me.get("email"));

        // Clicks the three picker rows. Each picker is then answered with a hand-made result,
        // keyed by its class, instead of running the picker screens.
        two.findViewById(R.id.a_guide_info_2_xq_ll).performClick();
        two.findViewById(R.id.a_guide_info_2_hy_ll).performClick();
        two.findViewById(R.id.a_guide_info_2_gzdz_ll).performClick();
        ArrayList<XQ_O> picked = new ArrayList<XQ_O>();
        XQ_O music = new XQ_O();
        music.setId("3");
        music.setName("音乐");
        picked.add(music);
        shadowOf(two).receiveResult(new Intent(two, com.zg.cq.yhy.uarein.ui.user.a.User_Info_XQ_A.class), Activity.RESULT_OK,
                new Intent().putExtra("iid", "3").putExtra("iidobj", picked));
        shadowOf(two).receiveResult(new Intent(two, com.zg.cq.yhy.uarein.ui.hangye.a.HangYe_A.class), Activity.RESULT_OK,
                new Intent().putExtra("name", "平面设计").putExtra("id", "201").putExtra("pid", "2"));
        shadowOf(two).receiveResult(new Intent(two, com.zg.cq.yhy.uarein.ui.didian.a.Didian_A.class), Activity.RESULT_OK,
                new Intent().putExtra("country_id", "1").putExtra("sheng_code", "510000").putExtra("sheng_name", "四川省")
                        .putExtra("shi_code", "510100").putExtra("shi_name", "成都市"));
        // Only the province and city are given, so the work address shows two levels.
        assertEquals("四川省 成都市", ((TextView) two.findViewById(R.id.a_guide_info_2_gzdz_tv)).getText().toString());
        two.findViewById(R.id.common_right).performClick();
        AppTest.waitFor("user-stepTow", two::isFinishing);
        me = (Map<?, ?>) OldLogin.call("user-extInfo").get("data");
        assertEquals("3", me.get("iid"));
        assertEquals("201", me.get("industry_tow"));
        // The city code, the deepest level given, is saved as the office address.
        assertEquals("510100", me.get("office_address"));

        // Passing step two's result back makes step one finish with RESULT_OK.
        shadowOf(one).receiveResult(two.getIntent(), Activity.RESULT_OK, shadowOf(two).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(one).getResultCode());
    }

    @Test
    public void emptyNameIsRefusedBeforeSendingAndABadEmailByTheServer() throws Exception {
        Guide_info_1_A one = stepOne("", "lina@example.com");
        // An empty name is refused with a toast before any request is sent, and step one stays
        // open.
        assertEquals(one.getString(R.string.guide_info_1_zlmtxwz), ShadowToast.getTextOfLatestToast());
        assertFalse(one.isFinishing());

        // A new step-one screen is started for this attempt. The email without an @ is only
        // rejected once the server answers.
        stepOne("李娜", "lina.example.com");
        AppTest.waitFor("the server's answer", () -> "请输入正确的邮箱".equals(ShadowToast.getTextOfLatestToast()));
        // The rejected email is not stored, so the profile's email stays empty.
        assertEquals("", ((Map<?, ?>) OldLogin.call("user-extInfo").get("data")).get("email"));
    }
}
