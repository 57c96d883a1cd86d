/*
 * Tests the login screen and provides the package-level helpers serverCall, registerOnServer, type
 * and logIn, which the other login tests in this package call. Each test drives Login_A through
 * logIn and checks where it leads. A known account goes to Home_A and one still at step 1 goes to
 * Fill_Info_A. An unknown phone goes to Register_A, a wrong password shows an inline error, and
 * input too short to send starts nothing. serverCall lets tests prepare accounts and read back
 * state without going through any screen.
 */
package com.zg.cq.yhy.uarein.ui.login.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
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

import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

/** Log in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class Login_ATest {

    @Before
    public void setUp() {
        AppTest.server();
        MainApplication.version = null;
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    /** Calls the backend stand-in directly (no app code), e.g. to set up or check an account. */
    static Map<String, Object> serverCall(String route, String... nameValues) {
        BackendServer.Request request = new BackendServer.Request();
        // nameValues holds alternating names and values. An odd count makes nameValues[i + 1]
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < nameValues.length; i += 2) {
            request.params.put(nameValues[i], nameValues[i + 1]);
        }
        return AppTest.server().getBackend().call(route, request);
    }

    /** A new account on the server, still at profile step 1. */
    static void registerOnServer(String phone, String pwd) {
        // RegVerify must come first so the server issues a code for the phone. lastCode then reads
        // that code to complete the registration.
        serverCall("user-RegVerify", "account", phone);
        serverCall("user-register", "account", phone, "pwd", pwd, "code", AppTest.server().lastCode(phone));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types phone and password into a new login screen and taps confirm. */
    static Login_A logIn(String phone, String pwd) {
        // Each call starts a new Login_A, so earlier typing cannot carry over. Callers follow with
        // AppTest.next to see where the confirm tap led.
        Login_A login = AppTest.start(Login_A.class);
        type(login, R.id.a_login_phone_et, phone);
        type(login, R.id.a_login_psw_et, pwd);
        login.findViewById(R.id.common_topbar_right).performClick();
        return login;
    }

    @Test
    public void filledInAccountOpensHome() throws Exception {
        // 13800000001 with 123456 is logged in here and in other tests without any registration,
        // so the test server already holds it.
        Login_A login = logIn("13800000001", "123456");
        AppTest.next(login, Home_A.class);
        assertEquals("13800000001", MainApplication.systemConfig.getLogin_account());
        // The stored uid must equal the uid the server returns for the same credentials.
        Map<?, ?> user = (Map<?, ?>) serverCall("user-login", "account", "13800000001", "pwd", "123456").get("data");
        assertEquals(user.get("uid"), MainApplication.systemConfig.getUid());
    }

    @Test
    public void accountAtStepOneOpensFillInfo() throws Exception {
        registerOnServer("13900000701", "abc123");
        Login_A login = logIn("13900000701", "abc123");
        AppTest.next(login, Fill_Info_A.class);
        assertEquals("13900000701", MainApplication.systemConfig.getLogin_account());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        // 654321 is not this account's password, so the server refuses it and the screen shows the
        // server's message in wrong_tv.
        final Login_A login = logIn("13800000001", "654321");
        AppTest.waitFor("the error text", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View wrong = login.findViewById(R.id.wrong_tv);
                return wrong.getVisibility() == View.VISIBLE
                        && "密码错误".equals(((TextView) wrong).getText().toString());
            }
        });
        // A failed login must not start any screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void unknownPhoneOpensRegistrationWithPhoneAndPassword() throws Exception {
        // 13900000702 is never registered. Login therefore hands the phone and the typed password
        // to Register_A in the phone and psw extras.
        Login_A login = logIn("13900000702", "abc123");
        Register_A register = AppTest.next(login, Register_A.class);
        assertEquals("13900000702", register.getIntent().getStringExtra("phone"));
        assertEquals("abc123", register.getIntent().getStringExtra("psw"));
    }

    @Test
    public void shortPasswordOrPhoneSendsNothing() {
        // A request would show the loading overlay at once.
        Login_A login = logIn("13800000001", "12345");
        // A 5-character password is refused before any request is made.
        assertEquals(View.GONE, login.findViewById(R.id.loading_area).getVisibility());
        // A 10-digit phone with a valid 6-character password is refused too, so the two length
        // rules are checked separately.
        type(login, R.id.a_login_phone_et, "1380000000");
        type(login, R.id.a_login_psw_et, "123456");
        login.findViewById(R.id.common_topbar_right).performClick();
        assertEquals(View.GONE, login.findViewById(R.id.loading_area).getVisibility());
    }
}
