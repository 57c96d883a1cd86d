/*
 * Tests the work-experience screens for a new user that OldLogin creates before each test. One
 * test adds an entry through the editor reached from User_Info_BJ_A, then reopens the list to edit
 * it and delete it. After each step it checks the server's list, read with OldLogin.call. The
 * other test drives the end-date picker repeatedly, including its negative button.
 */
package com.zg.cq.yhy.uarein.ui.cyjl.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.OldLogin;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.user.a.User_Info_BJ_A;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Add, edit and delete work experience. */
@RunWith(RobolectricTestRunner.class)
public class CYJL_ATest {

    @Before
    public void setUp() throws Exception {
        AppTest.server();
        // Each test starts from a fresh user, so the experience list begins empty.
        OldLogin.newUser("王强", "重庆云端科技有限公司");
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    private static List<?> work() throws Exception {
        // The entries sit under data.list in the response of the list call.
        return (List<?>) ((Map<?, ?>) OldLogin.call("userExperience-getList").get("data")).get("list");
    }

    /** Taps the list's only row, which opens its editor. */
    private static CYJL_Edit_A open(CYJL_A list) throws Exception {
        final LinearLayout rows = (LinearLayout) list.findViewById(R.id.a_cyjl_ll);
        // The list is filled from the server, so the single row is awaited before it is tapped.
        AppTest.waitFor("userExperience-getList", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        return AppTest.next(list, CYJL_Edit_A.class);
    }

    @Test
    public void experienceIsAddedListedEditedAndDeleted() throws Exception {
        User_Info_BJ_A edit = AppTest.start(User_Info_BJ_A.class);
        edit.findViewById(R.id.a_user_info_bj_cyjl_ll).performClick();
        CYJL_A list = AppTest.next(edit, CYJL_A.class);
        list.findViewById(R.id.common_right).performClick();
        CYJL_Edit_A add = AppTest.next(list, CYJL_Edit_A.class);
        ((EditText) add.findViewById(R.id.a_cyjl_gs_et)).setText("成都美图设计工作室");
        ((EditText) add.findViewById(R.id.a_cyjl_zw_et)).setText("设计师");
        ((TextView) add.findViewById(R.id.a_cyjl_time1_tv)).setText("2014.07");
        ((TextView) add.findViewById(R.id.a_cyjl_time2_tv)).setText("2016.09");
        add.findViewById(R.id.common_right).performClick();
        // The editor finishing is what shows that the add request returned.
        AppTest.waitFor("userExperience-addExperience", add::isFinishing);
        assertEquals("设计师", ((Map<?, ?>) work().get(0)).get("calling"));

        // A newly started list screen loads the entry that was just saved.
        CYJL_Edit_A change = open(AppTest.start(CYJL_A.class));
        assertEquals("成都美图设计工作室", ((EditText) change.findViewById(R.id.a_cyjl_gs_et)).getText().toString());
        ((EditText) change.findViewById(R.id.a_cyjl_zw_et)).setText("设计总监");
        change.findViewById(R.id.common_right).performClick();
        AppTest.waitFor("userExperience-updateExperience", change::isFinishing);
        assertEquals("设计总监", ((Map<?, ?>) work().get(0)).get("calling"));
        // Changing only the position leaves the end date as it was saved.
        assertEquals("2016.09", ((Map<?, ?>) work().get(0)).get("end_time"));

        CYJL_Edit_A remove = open(AppTest.start(CYJL_A.class));
        // The delete button is on the editor of the existing entry.
        remove.findViewById(R.id.a_cyjl_edit_sc_btn).performClick();
        AppTest.waitFor("userExperience-delExperience", remove::isFinishing);
        // After deleting, the server's list is empty.
        assertEquals(0, work().size());
    }

    @Test
    public void everyEndDatePickIsShown() throws Exception {
        CYJL_Edit_A add = AppTest.start(CYJL_Edit_A.class);
        TextView end = (TextView) add.findViewById(R.id.a_cyjl_time2_tv);
        // Month index 5 shows as "06", because DatePickerDialog counts months from zero.
        pickEnd(end, DialogInterface.BUTTON_POSITIVE, 2015);
        assertEquals("2015.06", end.getText().toString());
        pickEnd(end, DialogInterface.BUTTON_POSITIVE, 2016);
        assertEquals("2016.06", end.getText().toString());
        pickEnd(end, DialogInterface.BUTTON_NEGATIVE, 2017);
        // The negative button shows the common_zj text in place of a date.
        assertEquals(add.getString(R.string.common_zj), end.getText().toString());
        // A positive pick after a negative one shows a date again, so the negative choice does not
        // block later picks.
        pickEnd(end, DialogInterface.BUTTON_POSITIVE, 2018);
        assertEquals("2018.06", end.getText().toString());
    }

    private static void pickEnd(TextView end, int button, int year) {
        end.performClick();
        // The picker is the latest dialog, opened by tapping the end-date text.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, 5, 1);
        picker.getButton(button).performClick();
        // Idling the main looper runs the work posted by the button click before the caller reads
        // the text.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
