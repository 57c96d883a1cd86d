/*
 * Tests binding and unbinding an email through a two-screen flow: the first screen takes the
 * address and requests a code, and the second takes the code and confirms. Each test uses a newly
 * registered user whose email starts unbound (status "1"). Results are checked with direct
 * user-extInfo calls, and the bind test also checks the locally saved user config.
 */
package com.zg.cq.yhy.uarein.ui.shezhi.a;

import static com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ATest.call;
import static com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ATest.click;
import static com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ATest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.dao.Base_DBHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Callable;

/** Bind and unbind the account's email with a code sent to it. */
@RunWith(RobolectricTestRunner.class)
public class SheZhi_ZhangHao_Mail_1_ATest {

    /**
     * Token of this test's new user, used by me() to read its profile straight from the backend.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        AppTest.server();
        token = SheZhi_ATest.newUser("13900001402");
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Returns the user's profile data as the backend holds it, independent of what the screens
     * show.
     */
    private Map<?, ?> me() {
        return (Map<?, ?>) call("user-extInfo", "tokenkey", token).get("data");
    }

    /**
     * Enters the address on the first screen and submits it; AppTest.next fails unless the second
     * screen was started.
     */
    private SheZhi_ZhangHao_Mail_2_A sendCode(String email) throws Exception {
        SheZhi_ZhangHao_Mail_1_A first = AppTest.start(SheZhi_ZhangHao_Mail_1_A.class);
        type(first, R.id.a_shezhi_zh_aqyx_1_mail_et, email);
        click(first, R.id.a_shezhi_zhanghao_aqyx_mail_1_ok_btn);
        return AppTest.next(first, SheZhi_ZhangHao_Mail_2_A.class);
    }

    /**
     * Types the code and submits it; the caller decides what counts as success.
     */
    private void enterCode(final Activity second, String code) throws Exception {
        type(second, R.id.a_shezhi_zh_aqyx_2_yzm_et, code);
        click(second, R.id.a_shezhi_zhanghao_aqyx_mail_2_ok_btn);
    }

    @Test
    public void emailIsBoundWithTheCodeAndThenUnbound() throws Exception {
        final SheZhi_ZhangHao_Mail_2_A bind = sendCode("wang@example.com");
        // The code is read back from the backend, which records the last code it issued for the
        // address.
        enterCode(bind, AppTest.server().lastCode("wang@example.com"));
        AppTest.waitFor("the bound email", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bind.isFinishing();
            }
        });
        // Status "2" means bound, against "1" before binding.
        assertEquals("2", me().get("email_status"));
        assertEquals("wang@example.com", me().get("email"));
        // The locally saved user config is updated as well as the backend.
        assertEquals("2", Base_DBHelp.getInstance(bind).readUserConfig(Base_A.mUser_Config_O).getEmail_status());

        // the screen now offers to unbind the bound address
        final SheZhi_ZhangHao_Mail_2_A unbind = sendCode("wang@example.com");
        // Unbinding needs a fresh code sent to the same address.
        enterCode(unbind, AppTest.server().lastCode("wang@example.com"));
        AppTest.waitFor("the unbound email", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return unbind.isFinishing();
            }
        });
        // Status returns to "1" after unbinding.
        assertEquals("1", me().get("email_status"));
    }

    @Test
    public void backAfterEditingTheEmailAsksBeforeLeaving() {
        SheZhi_ZhangHao_Mail_1_A first = AppTest.start(SheZhi_ZhangHao_Mail_1_A.class);
        type(first, R.id.a_shezhi_zh_aqyx_1_mail_et, "wang@example.com");
        // Leaving after typing an address shows a dialog instead of finishing the screen.
        first.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(first.isFinishing());
    }

    @Test
    public void invalidEmailAndWrongCodeAreRefused() throws Exception {
        SheZhi_ZhangHao_Mail_1_A first = AppTest.start(SheZhi_ZhangHao_Mail_1_A.class);
        // An address without "@" is refused with a toast, and the flow does not go on.
        type(first, R.id.a_shezhi_zh_aqyx_1_mail_et, "wang.example.com");
        click(first, R.id.a_shezhi_zhanghao_aqyx_mail_1_ok_btn);
        waitForToast("请输入正确的邮箱");

        SheZhi_ZhangHao_Mail_2_A second = sendCode("wang@example.com");
        String code = AppTest.server().lastCode("wang@example.com");
        // Picks a code that is sure to differ from the one issued: 1111 if the issued code is
        // 0000, and 0000 otherwise.
        enterCode(second, code.equals("0000") ? "1111" : "0000");
        waitForToast("验证码错误");
        assertFalse(second.isFinishing());
        // The refused code leaves the email unbound.
        assertEquals("1", me().get("email_status"));
    }
}
