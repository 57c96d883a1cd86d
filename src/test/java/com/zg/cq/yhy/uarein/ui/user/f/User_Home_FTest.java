/*
 * Drives the home screen's me tab for a freshly logged-in user. The tab must show the user's name,
 * the user's own contact record is fetched in the background, the QR entry opens a dialog holding
 * a drawn bitmap, and the card row launches MingPian_A.
 */
package com.zg.cq.yhy.uarein.ui.user.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.OldLogin;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.ui.mingpian.a.MingPian_A;
import com.zg.cq.yhy.uarein.ui.table.a.Home_Main_A;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The older "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class User_Home_FTest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    @Test
    public void meTabShowsMyCardFetchesMyContactAndShowsMyQrCode() throws Exception {
        OldLogin.newUser("王强", "重庆云端科技有限公司");
        // The account read back after newUser is the phone that the later wait expects
        // mUser_Config_O to reach.
        final String phone = Base_A.mBase_Config_O.getAccount();
        Home_Main_A home = AppTest.start(Home_Main_A.class);
        home.findViewById(R.id.a_home_main_user_rl).performClick();
        assertEquals("王强", ((TextView) home.findViewById(R.id.a_user_home_name_tv)).getText().toString());
        // The fetch completes asynchronously, so the test polls until the stored phone matches
        // instead of asserting at once.
        AppTest.waitFor("user-UserLink", () -> phone.equals(Base_A.mUser_Config_O.getPhone()));

        home.findViewById(R.id.a_user_home_2vm_ll).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        ImageView image = (ImageView) qr.findViewById(R.id.pop_qrcode_iv);
        // A null bitmap would mean the QR image was never drawn; the cast also fails if the
        // ImageView holds any other drawable type.
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());

        home.findViewById(R.id.f_user_home_mp_ll).performClick();
        // Robolectric records the started intent rather than running the activity, so only the
        // target class is checked.
        assertEquals(MingPian_A.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
