/*
 * Walks the three-screen password reset made of Login_WJMM_1_A, Login_WJMM_2_A and Login_WJMM_3_A.
 * It uses helpers from SheZhi_ATest for server calls, taps, handing results back and waiting for
 * toasts. setUp registers a separate phone for each test, so one test's reset cannot change a
 * password another test relies on. Success is judged on the server, where code 1 from
 * system-gettokenkey is taken as the password being accepted.
 */
package com.zg.cq.yhy.uarein.ui.login.a;

import static com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ATest.call;
import static com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ATest.click;
import static com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ATest.returnResult;
import static com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ATest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Forgotten password in three steps (account, code, new password). */
@RunWith(RobolectricTestRunner.class)
public class Login_WJMM_1_ATest {

    /**
     * The counter is static so it survives across test instances, since JUnit creates a new
     * instance for each test.
     */
    private static int next = 0;
    private String PHONE;

    @Before
    public void setUp() {
        AppTest.server();
        // For example, the first test gets 13900001410 and the second 13900001411.
        PHONE = "1390000141" + next++;
        call("user-RegVerify", "account", PHONE);
        // Registers with the code the server just issued for RegVerify, giving a fresh account
        // whose password is 123456.
        call("user-register", "account", PHONE, "pwd", "123456", "code", AppTest.server().lastCode(PHONE));
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Types the phone on the first screen and confirms, which must open the code screen.
     */
    private Login_WJMM_2_A codeStep(Login_WJMM_1_A first) throws Exception {
        type(first, R.id.a_login_wjmm_1_xet, PHONE);
        click(first, R.id.common_right);
        return AppTest.next(first, Login_WJMM_2_A.class);
    }

    @Test
    public void passwordIsResetWithTheCodeAndHandedBack() throws Exception {
        Login_WJMM_1_A first = AppTest.start(Login_WJMM_1_A.class);
        Login_WJMM_2_A second = codeStep(first);
        type(second, R.id.a_login_wjmm_2_xet, AppTest.server().lastCode(PHONE));
        click(second, R.id.common_right);
        final Login_WJMM_3_A third = AppTest.next(second, Login_WJMM_3_A.class);
        type(third, R.id.a_login_wjmm_3_1_xet, "abc123");
        type(third, R.id.a_login_wjmm_3_2_xet, "abc123");
        click(third, R.id.common_right);
        AppTest.waitFor("the new password", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return third.isFinishing();
            }
        });
        // Results are handed back by hand, from the third screen to the second and then to the
        // first. The first must then end with RESULT_OK carrying the account and the new password.
        returnResult(third, second);
        returnResult(second, first);
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        assertEquals(PHONE, shadowOf(first).getResultIntent().getStringExtra("account"));
        assertEquals("abc123", shadowOf(first).getResultIntent().getStringExtra("pwd"));
        // The server must now accept the new password.
        assertEquals("1", call("system-gettokenkey", "account", PHONE, "pwd", "abc123").get("code"));
    }

    @Test
    public void wrongCodeAndUnequalPasswordsAreRefused() throws Exception {
        Login_WJMM_2_A second = codeStep(AppTest.start(Login_WJMM_1_A.class));
        String code = AppTest.server().lastCode(PHONE);
        // Picks a code sure to differ from the real one: 1111 if the real code is 0000, and 0000
        // otherwise.
        type(second, R.id.a_login_wjmm_2_xet, code.equals("0000") ? "1111" : "0000");
        click(second, R.id.common_right);
        waitForToast("验证码错误");

        // The same screen then accepts the right code, so a refused code does not block a retry.
        type(second, R.id.a_login_wjmm_2_xet, code);
        click(second, R.id.common_right);
        Login_WJMM_3_A third = AppTest.next(second, Login_WJMM_3_A.class);
        type(third, R.id.a_login_wjmm_3_1_xet, "abc123");
        type(third, R.id.a_login_wjmm_3_2_xet, "abc124");
        click(third, R.id.common_right);
        waitForToast("两次输入的密码不一致");
        assertFalse(third.isFinishing());
        // The old password must still work, which shows no reset took place.
        assertEquals("1", call("system-gettokenkey", "account", PHONE, "pwd", "123456").get("code"));
    }
}
