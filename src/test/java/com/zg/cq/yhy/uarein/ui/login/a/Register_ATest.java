/*
 * Drives the registration screen end to end against the test server. Each test starts Register_A
 * with the extras Login_A would pass, asks for an SMS code and reads back the code the server
 * recorded for that phone. The right code must create the account with the password from the
 * extras and open Fill_Info_A. A wrong code must show the server's message and create nothing. A
 * code request lost to the network must leave the button ready to send again. Each test uses its
 * own phone number, so accounts made by one test do not meet another.
 */
package com.zg.cq.yhy.uarein.ui.login.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Register an unknown phone with the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class Register_ATest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    /** Opens registration as Login_A does for an unknown phone and asks for a code. */
    private static Register_A requestCode(final String phone) throws Exception {
        Intent intent = new Intent();
        intent.putExtra("phone", phone);
        intent.putExtra("psw", "abc123");
        Register_A register = AppTest.start(Register_A.class, intent);
        // Tapping the code text sends the request. The wait polls the server until it holds a code
        // for this phone, so callers can read that code with lastCode right away.
        register.findViewById(R.id.a_register_code_tv).performClick();
        AppTest.waitFor("the code to be sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTest.server().lastCode(phone) != null;
            }
        });
        return register;
    }

    @Test
    public void codeFromTheServerCreatesTheAccountAndOpensFillInfo() throws Exception {
        Register_A register = requestCode("13900000711");
        Login_ATest.type(register, R.id.a_register_code_et, AppTest.server().lastCode("13900000711"));
        register.findViewById(R.id.common_topbar_right).performClick();
        AppTest.next(register, Fill_Info_A.class);
        assertEquals("13900000711", MainApplication.systemConfig.getLogin_account());
        // A login with the password from the extras returning "1" shows the server created the
        // account with that password.
        assertEquals("1", Login_ATest.serverCall("user-login", "account", "13900000711", "pwd", "abc123").get("code"));
    }

    @Test
    public void aCodeRequestLostToTheNetworkCanBeSentAgain() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("phone", "13900000713");
        final Register_A register = AppTest.start(Register_A.class, intent);
        final TextView getCode = (TextView) register.findViewById(R.id.a_register_code_tv);
        // Points the app's base URL at a local address so the first request cannot reach the test
        // server. The button text turning into the resend string shows the failure was handled.
        System.setProperty("uarein.base.url", "http://127.0.0.1:9/");
        getCode.performClick();
        AppTest.waitFor("the button to come back", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return register.getString(R.string.app_register_get_code_again).equals(getCode.getText().toString());
            }
        });
        AppTest.server();
        // The second tap must reach the server, which is proven by a code now being stored for the
        // phone.
        getCode.performClick();
        AppTest.waitFor("the code to be sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTest.server().lastCode("13900000713") != null;
            }
        });
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        final Register_A register = requestCode("13900000712");
        int right = Integer.parseInt(AppTest.server().lastCode("13900000712"));
        // Adding one and wrapping at 10000 keeps four digits while always differing from the real
        // code: 0123 becomes 0124, and 9999 becomes 0000.
        Login_ATest.type(register, R.id.a_register_code_et, String.format("%04d", (right + 1) % 10000));
        register.findViewById(R.id.common_topbar_right).performClick();
        AppTest.waitFor("the error text", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView wrong = (TextView) register.findViewById(R.id.wrong_tv);
                return wrong.getVisibility() == View.VISIBLE && "验证码错误".equals(wrong.getText().toString());
            }
        });
        // A login that does not return "1", together with no next activity, shows the wrong code
        // created no account.
        assertEquals("21032", Login_ATest.serverCall("user-login", "account", "13900000712", "pwd", "abc123").get("code"));
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
