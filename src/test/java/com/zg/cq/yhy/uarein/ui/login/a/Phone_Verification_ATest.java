/*
 * Tests the forgotten-password path reached from the login screen's link, through
 * Phone_Verification_A, Code_Verification_A and Set_Psw_A, along with the refusals on each screen.
 * The full-path test drives every screen in order. The others start a single screen directly, with
 * the extras it would get from the screen before it (phone, plus code on the last step), so each
 * refusal is tested on its own. Outcomes are checked on the server through loginCode, and by
 * whether a next screen was started.
 */
package com.zg.cq.yhy.uarein.ui.login.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Forgot password, from the login screen's link: phone -> code -> new password. */
@RunWith(RobolectricTestRunner.class)
public class Phone_Verification_ATest {

    @Before
    public void setUp() {
        AppTest.server();
        MainApplication.version = null;
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    /**
     * Returns only the code field of a server login attempt, which tells accepted credentials from
     * refused ones.
     */
    private static Object loginCode(String phone, String pwd) {
        return Login_ATest.serverCall("user-login", "account", phone, "pwd", pwd).get("code");
    }

    @Test
    public void codeSentToThePhoneSetsANewPasswordThatLogsIn() throws Exception {
        Login_ATest.registerOnServer("13900000731", "abc123");
        Login_A login = AppTest.start(Login_A.class);
        // Focusing the password field must make the forget-password link visible before it is
        // tapped.
        login.findViewById(R.id.a_login_psw_et).requestFocus();
        assertEquals(View.VISIBLE, login.findViewById(R.id.a_login_forget_psw_tv).getVisibility());
        login.findViewById(R.id.a_login_forget_psw_tv).performClick();
        Phone_Verification_A phoneStep = AppTest.next(login, Phone_Verification_A.class);
        Login_ATest.type(phoneStep, R.id.a_phone_verification_phone_et, "13900000731");
        phoneStep.findViewById(R.id.common_topbar_right).performClick();

        Code_Verification_A codeStep = AppTest.next(phoneStep, Code_Verification_A.class);
        // Types the last code the server issued for this phone.
        Login_ATest.type(codeStep, R.id.a_code_verification_code_et, AppTest.server().lastCode("13900000731"));
        codeStep.findViewById(R.id.common_topbar_right).performClick();

        final Set_Psw_A pswStep = AppTest.next(codeStep, Set_Psw_A.class);
        Login_ATest.type(pswStep, R.id.a_set_psw_psw_et, "new654321");
        Login_ATest.type(pswStep, R.id.a_set_psw_psw_again_et, "new654321");
        pswStep.findViewById(R.id.common_topbar_right).performClick();
        AppTest.waitFor("the last step to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pswStep.isFinishing();
            }
        });
        // The last step must finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(pswStep).getResultCode());

        // The old password must now give code 20004 instead of logging in.
        assertEquals("20004", loginCode("13900000731", "abc123"));
        // The new password logs in, and because the account never filled its profile, it lands on
        // Fill_Info_A.
        AppTest.next(Login_ATest.logIn("13900000731", "new654321"), Fill_Info_A.class);
    }

    @Test
    public void anUnregisteredPhoneShowsTheServersMessage() throws Exception {
        Phone_Verification_A phoneStep = AppTest.start(Phone_Verification_A.class);
        Login_ATest.type(phoneStep, R.id.a_phone_verification_phone_et, "13900000734");
        phoneStep.findViewById(R.id.common_topbar_right).performClick();
        AppTest.waitFor("the server's message", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "该账号未注册".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A refused phone must not start the code screen.
        assertNull(shadowOf(phoneStep).getNextStartedActivity());
    }

    @Test
    public void wrongCodeShowsTheNoticeAndStaysOnTheScreen() throws Exception {
        Login_ATest.registerOnServer("13900000732", "abc123");
        // Requests a reset code directly from the server, so lastCode returns the code that
        // Code_Verification_A checks against.
        Login_ATest.serverCall("accountFindPwd-FindPwdOne", "account", "13900000732");
        int right = Integer.parseInt(AppTest.server().lastCode("13900000732"));
        Intent intent = new Intent();
        intent.putExtra("phone", "13900000732");
        final Code_Verification_A codeStep = AppTest.start(Code_Verification_A.class, intent);
        // Adds one, wraps at 10000 and pads to four digits, so the typed code differs from a
        // four-digit real code and keeps its length. For example, 9999 becomes 0000 and 0042
        // becomes 0043.
        Login_ATest.type(codeStep, R.id.a_code_verification_code_et, String.format("%04d", (right + 1) % 10000));
        codeStep.findViewById(R.id.common_topbar_right).performClick();
        AppTest.waitFor("the wrong-code notice", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return codeStep.findViewById(R.id.a_code_verification_wrong_code_tv).getVisibility() == View.VISIBLE;
            }
        });
        // A wrong code must not open the password step.
        assertNull(shadowOf(codeStep).getNextStartedActivity());
    }

    @Test
    public void passwordsThatDifferSendNothingAndARefusedResetShowsTheServersMessage() throws Exception {
        Login_ATest.registerOnServer("13900000733", "abc123");
        Intent intent = new Intent();
        intent.putExtra("phone", "13900000733");
        intent.putExtra("code", "1234");
        // No reset code was requested for this phone, so the server is expected to refuse code
        // 1234 with its wrong-code message.
        Set_Psw_A pswStep = AppTest.start(Set_Psw_A.class, intent);
        Login_ATest.type(pswStep, R.id.a_set_psw_psw_et, "new654321");
        Login_ATest.type(pswStep, R.id.a_set_psw_psw_again_et, "new654322");
        pswStep.findViewById(R.id.common_topbar_right).performClick();
        // Passwords that differ must show the inline mismatch notice.
        assertEquals(View.VISIBLE, pswStep.findViewById(R.id.a_set_psw_psw_not_match_tv).getVisibility());
        // A request would show the loading dialog at once.
        assertNull(ShadowDialog.getLatestDialog());

        // Matching passwords pass the local check, so this tap does reach the server.
        Login_ATest.type(pswStep, R.id.a_set_psw_psw_again_et, "new654321");
        pswStep.findViewById(R.id.common_topbar_right).performClick();
        AppTest.waitFor("the server's message", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A reset the server refuses must leave the screen open.
        assertFalse(pswStep.isFinishing());
    }
}
