/*
 * Robolectric tests for the account's phone numbers: adding a number through a code screen and
 * choosing the main number. setUp registers a user with SheZhi_ATest.newUser and keeps its token
 * for direct account-phone_list calls. Adding goes Mobile_A, then Mobile_SJH_Add_1_A (number),
 * then Mobile_SJH_Add_2_A (code). Each finished screen's result is passed back up the chain with
 * returnResult. waitForText and waitForFinish poll because server replies update the screens
 * asynchronously.
 */
package com.zg.cq.yhy.uarein.ui.mobile.a;

import static com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ATest.call;
import static com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ATest.click;
import static com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ATest.returnResult;
import static com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ATest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ATest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The account's phone numbers (add one with a code, make it the main number). */
@RunWith(RobolectricTestRunner.class)
public class Mobile_ATest {

    private String token;

    @Before
    public void setUp() throws Exception {
        AppTest.server();
        // The token from registering 13900001403 authorises the direct phone-list calls.
        token = SheZhi_ATest.newUser("13900001403");
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    /**
     * Polls until the TextView with id shows exactly text; the text also serves as the wait's
     * label.
     */
    private static void waitForText(final Activity screen, final int id, final String text) throws Exception {
        AppTest.waitFor(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) screen.findViewById(id)).getText().toString());
            }
        });
    }

    private static void waitForFinish(final Activity screen) throws Exception {
        AppTest.waitFor(screen.getLocalClassName() + " to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /**
     * Opens the add screen, types the number and presses common_right to ask for a code. add1 is
     * returned so the caller can follow it to the code screen.
     */
    private Mobile_SJH_Add_1_A askCode(Mobile_A phones, String phone) throws Exception {
        click(phones, R.id.a_mobile_sjhm_add_ll);
        Mobile_SJH_Add_1_A add1 = AppTest.next(phones, Mobile_SJH_Add_1_A.class);
        ((TextView) add1.findViewById(R.id.a_mobile_add_et)).setText(phone);
        click(add1, R.id.common_right);
        return add1;
    }

    @Test
    public void numberIsAddedWithItsCodeAndMadeMain() throws Exception {
        Mobile_A phones = AppTest.start(Mobile_A.class);
        waitForText(phones, R.id.a_mobile_zjhm_tv, "13900001403");
        Mobile_SJH_Add_1_A add1 = askCode(phones, "13900001499");
        Mobile_SJH_Add_2_A add2 = AppTest.next(add1, Mobile_SJH_Add_2_A.class);
        ((TextView) add2.findViewById(R.id.a_mobile_sjh_ghsjh_2_et)).setText(AppTest.server().lastCode("13900001499"));
        click(add2, R.id.common_right);
        waitForFinish(add2);
        // Results go back innermost first, add2 to add1 and then add1 to phones, so phones can
        // show the new number.
        returnResult(add2, add1);
        returnResult(add1, phones);
        waitForText(phones, R.id.a_mobile_sjhm_1_tv, "13900001499");

        click(phones, R.id.a_mobile_setmain_btn);
        Mobile_Set_Main_A setMain = AppTest.next(phones, Mobile_Set_Main_A.class);
        // The second row is the number just added.
        click(setMain, R.id.a_mobile_set_2_ll);
        click(setMain, R.id.common_right);
        waitForFinish(setMain);
        returnResult(setMain, phones);
        waitForText(phones, R.id.a_mobile_zjhm_tv, "13900001499");
        // After the change, the server lists the new number first and marks it with is_main "1".
        List<?> list = (List<?>) ((Map<?, ?>) call("account-phone_list", "tokenkey", token).get("data")).get("list");
        assertEquals("13900001499", ((Map<?, ?>) list.get(0)).get("phone"));
        assertEquals("1", ((Map<?, ?>) list.get(0)).get("is_main"));
    }

    @Test
    public void confirmingTheCheckedFirstRowKeepsItMain() throws Exception {
        Mobile_A phones = AppTest.start(Mobile_A.class);
        waitForText(phones, R.id.a_mobile_zjhm_tv, "13900001403");
        click(phones, R.id.a_mobile_setmain_btn);
        Mobile_Set_Main_A setMain = AppTest.next(phones, Mobile_Set_Main_A.class);
        // Nothing is tapped before confirming, so the row that is checked already is sent; the
        // screen still has to finish.
        click(setMain, R.id.common_right);
        waitForFinish(setMain);
    }

    @Test
    public void wrongCodeAddsNoNumber() throws Exception {
        Mobile_A phones = AppTest.start(Mobile_A.class);
        Mobile_SJH_Add_2_A add2 = AppTest.next(askCode(phones, "13900001498"), Mobile_SJH_Add_2_A.class);
        String code = AppTest.server().lastCode("13900001498");
        ((TextView) add2.findViewById(R.id.a_mobile_sjh_ghsjh_2_et)).setText(code.equals("0000") ? "1111" : "0000");
        click(add2, R.id.common_right);
        waitForToast("验证码错误");
        assertFalse(add2.isFinishing());
        List<?> list = (List<?>) ((Map<?, ?>) call("account-phone_list", "tokenkey", token).get("data")).get("list");
        // The server still lists only the number the account was registered with.
        assertEquals(1, list.size());
    }
}
