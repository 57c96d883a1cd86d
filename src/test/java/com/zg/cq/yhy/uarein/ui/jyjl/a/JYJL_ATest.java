/*
 * Drives one education entry through its whole life in the app's screens: it is added through the
 * school search, its major is edited, and then it is deleted, with each step checked against the
 * server's list. Before each test, setUp calls AppTest.server and sets up a user through
 * OldLogin.newUser. After each test, tearDown calls AppTest.finishAll. edu() reads the server list
 * directly, without the screens, and open() reaches the edit screen from a fresh list screen.
 */
package com.zg.cq.yhy.uarein.ui.jyjl.a;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.OldLogin;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.user.a.User_Info_BJ_A;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Add (with the school search), edit and delete education. */
@RunWith(RobolectricTestRunner.class)
public class JYJL_ATest {

    @Before
    public void setUp() throws Exception {
        AppTest.server();
        OldLogin.newUser("王强", "重庆云端科技有限公司");
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    private static List<?> edu() throws Exception {
        // Reads data.list from the userExperienceEdu-getList reply. The casts assume that reply
        // shape and throw ClassCastException or NullPointerException if it differs.
        return (List<?>) ((Map<?, ?>) OldLogin.call("userExperienceEdu-getList").get("data")).get("list");
    }

    private static JYJL_Edit_A open(JYJL_A list) throws Exception {
        final LinearLayout rows = (LinearLayout) list.findViewById(R.id.a_jyjl_ll);
        // Waits until the list screen has drawn exactly one row. A click before the load finishes
        // would find no row at index 0.
        AppTest.waitFor("userExperienceEdu-getList", () -> rows.getChildCount() == 1);
        // Tapping the first row opens the edit screen for that entry, which next() then returns.
        rows.getChildAt(0).performClick();
        return AppTest.next(list, JYJL_Edit_A.class);
    }

    @Test
    public void schoolFoundBySearchIsAddedThenEditedAndDeleted() throws Exception {
        User_Info_BJ_A edit = AppTest.start(User_Info_BJ_A.class);
        edit.findViewById(R.id.a_user_info_bj_jyjl_ll).performClick();
        JYJL_A list = AppTest.next(edit, JYJL_A.class);
        list.findViewById(R.id.common_right).performClick();
        JYJL_Edit_A add = AppTest.next(list, JYJL_Edit_A.class);
        final EditText school = (EditText) add.findViewById(R.id.a_jyjl_xx_et);
        school.setText("四川");
        final ListView found = ((PullToRefreshListView) add.findViewById(R.id.m_ptrlv)).getRefreshableView();
        // Waits for the search to fill the list with two rows before one is picked.
        AppTest.waitFor("system-schoolSearchList", () -> found.getCount() == 2);
        // Clicks position 1 with a null view. That row's click must copy the full school name into
        // the field, as the next assertion checks.
        found.performItemClick(null, 1, 1);
        assertEquals("四川大学", school.getText().toString());
        ((EditText) add.findViewById(R.id.a_jyjl_zy_et)).setText("计算机");
        ((TextView) add.findViewById(R.id.a_jyjl_time1_tv)).setText("2010.09");
        ((TextView) add.findViewById(R.id.a_jyjl_time2_tv)).setText("2014.07");
        // common_right saves. waitFor returns once the screen is finishing, which marks the add
        // request as done.
        add.findViewById(R.id.common_right).performClick();
        AppTest.waitFor("userExperienceEdu-addEdu", add::isFinishing);
        // Index 0 is taken as this entry. The final size check of 0 after one delete relies on the
        // same single-entry count.
        assertEquals("四川大学", ((Map<?, ?>) edu().get(0)).get("school_name"));

        // A fresh list screen is started instead of reusing the first, so the rows are loaded
        // again from the server.
        JYJL_Edit_A change = open(AppTest.start(JYJL_A.class));
        ((EditText) change.findViewById(R.id.a_jyjl_zy_et)).setText("软件工程");
        change.findViewById(R.id.common_right).performClick();
        AppTest.waitFor("userExperienceEdu-updateEdu", change::isFinishing);
        assertEquals("软件工程", ((Map<?, ?>) edu().get(0)).get("professional"));

        JYJL_Edit_A remove = open(AppTest.start(JYJL_A.class));
        // The delete button on the edit screen removes the entry. The empty list afterwards shows
        // that nothing else was left.
        remove.findViewById(R.id.a_jyjl_edit_sc_btn).performClick();
        AppTest.waitFor("userExperienceEdu-delEdu", remove::isFinishing);
        assertEquals(0, edu().size());
    }
}
