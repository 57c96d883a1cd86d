/*
 * Robolectric tests for the Mine fragment inside Home_A: the card it shows, the QR code dialog and
 * the guide shown on a first login. mine saves an account with password "123456", starts Guide_A,
 * follows it to Home_A and waits until the fragment's card shows a name. The QR test reads the
 * dialog's bitmap pixels and decodes them with ZXing to compare the encoded text. tearDown clears
 * the first-login flag, so only the test that sets it sees the guide.
 */
package com.zg.cq.yhy.uarein.ui.mine.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.home.a.Home_A;
import com.zg.cq.yhy.uarein.ui.login.a.Guide_A;
import com.zg.cq.yhy.uarein.ui.login.utils.Login_Params;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import io.realm.Realm;

/** My card, my QR code and the first-login guide, from Home_A's Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class Mine_FTest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() {
        // The flag is reset before the activities finish, so that a later test does not start with
        // the guide switched on.
        Login_Params.setIs_first_login(false);
        AppTest.finishAll();
    }

    /** Logs in through Guide_A with a saved account and returns the Mine tab once its card is filled. */
    private static android.view.View mine(String account) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        MainApplication.systemConfig.setLogin_account(account);
        MainApplication.systemConfig.setLogin_password("123456");
        realm.commitTransaction();
        realm.close();
        Home_A home = AppTest.next(AppTest.start(Guide_A.class), Home_A.class);
        // The Mine tab is a fragment found by its id in Home_A's support fragment manager; its
        // root view is what the tests search.
        final android.view.View mine = home.getSupportFragmentManager().findFragmentById(R.id.a_home_mine_f).getView();
        // The card is filled after the page opens, so the test polls until the name TextView is
        // non-empty.
        AppTest.waitFor("my card", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) mine.findViewById(R.id.f_mine_info_name_tv)).getText().length() > 0;
            }
        });
        return mine;
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsMyCard() throws Exception {
        final android.view.View mine = mine("13800000001");
        // The phone is waited for separately because it can appear later than the name the helper
        // waited on.
        AppTest.waitFor("my phone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "13800000001".equals(text(mine, R.id.f_mine_info_phone_one_one_tv));
            }
        });
        // The expected values are the card data the backend holds for this account.
        assertEquals("张伟", text(mine, R.id.f_mine_info_name_tv));
        assertEquals("项目经理", text(mine, R.id.f_mine_info_job_tv));
        assertEquals("重庆云端科技有限公司", text(mine, R.id.f_mine_info_company_tv));
        assertEquals("13800000001", text(mine, R.id.f_mine_info_phone_one_one_tv));
        assertEquals("互联网 | 软件开发", text(mine, R.id.f_mine_info_industry_tv));
        assertEquals("重庆市 渝中区", text(mine, R.id.f_mine_info_address_tv));
    }

    @Test
    public void myQrCodeHoldsMyCardAddress() throws Exception {
        android.view.View mine = mine("13800000002");
        mine.findViewById(R.id.f_mine_qr_code_ll).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("李娜的二维码", ((TextView) dialog.findViewById(R.id.pop_qrcode_tv)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.pop_qrcode_iv)).getDrawable()).getBitmap();
        // getPixels copies the whole width by height area in row-major order, the layout that
        // RGBLuminanceSource expects.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The QR code must hold the H5 base URL followed directly by the logged-in uid.
        assertEquals(NetAction.getH5Url() + MainApplication.systemConfig.getUid(), text);
    }

    @Test
    public void firstLoginShowsTheGuideOverTheSendCardButtonOnce() throws Exception {
        // Fill_Info_A sets this flag before it opens Home_A after a new account's first step.
        Login_Params.setIs_first_login(true);
        android.view.View mine = mine("13800000001");
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        android.view.View area = guide.findViewById(R.id.guide_area);
        android.view.View button = mine.findViewById(R.id.f_mine_send_card_ll);
        // The guide area must be 100 px taller than the send-card button, so a 60 px button gives
        // an area 160 px high.
        assertEquals(button.getHeight() + 100, area.getLayoutParams().height);
        // The area's y must equal f_mine_center's y plus the button's y, within half a pixel.
        assertEquals(mine.findViewById(R.id.f_mine_center).getY() + button.getY(), area.getY(), 0.5f);
        ((android.view.View) area.getParent()).performClick();
        assertFalse(guide.isShowing());
        mine.requestLayout();
        // A poll that is true at once only gives the requested layout its turn before the dialogs
        // are counted.
        AppTest.waitFor("a relayout", () -> true);
        // One shown dialog in all means the relayout did not show the guide again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
