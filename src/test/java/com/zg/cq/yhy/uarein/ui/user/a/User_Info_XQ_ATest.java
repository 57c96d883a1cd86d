/*
 * Tests the interest picker opened from the profile editor: interests are chosen from a group list
 * and an item list, returned to the editor as joined ids and names, and saved when the profile is
 * saved. The result is handed back by hand, and the saved interests are read with a direct
 * user-interest call.
 */
package com.zg.cq.yhy.uarein.ui.user.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.OldLogin;
import com.zg.cq.yhy.uarein.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Pick interests for my profile. */
@RunWith(RobolectricTestRunner.class)
public class User_Info_XQ_ATest {

    @Before
    public void setUp() throws Exception {
        AppTest.server();
        OldLogin.newUser("王强", "重庆云端科技有限公司");
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    @Test
    public void pickedInterestsAreShownAndSaved() throws Exception {
        User_Info_BJ_A edit = AppTest.start(User_Info_BJ_A.class);
        edit.findViewById(R.id.a_user_info_bj_xqah_ll).performClick();
        User_Info_XQ_A pick = AppTest.next(edit, User_Info_XQ_A.class);
        final ListView groups = (ListView) pick.findViewById(R.id.a_user_xq_lv);
        // Two interest groups must load before any clicks are made.
        AppTest.waitFor("systemInterest-ListInterest", () -> groups.getAdapter().getCount() == 2);
        ListView items = (ListView) pick.findViewById(R.id.a_user_xq_2_lv);
        // Picks item 1 in group 0, then items 0 and 2 in group 1; the second click on item 0
        // deselects it, so two picks remain.
        groups.performItemClick(null, 0, 0);
        items.performItemClick(null, 1, 1);
        groups.performItemClick(null, 1, 1);
        items.performItemClick(null, 0, 0);
        items.performItemClick(null, 2, 2);
        items.performItemClick(null, 0, 0);
        pick.findViewById(R.id.common_right).performClick();
        Intent result = shadowOf(pick).getResultIntent();
        // The ids of the remaining picks come back joined by a comma.
        assertEquals("2,5", result.getStringExtra("iid"));
        // Delivered by hand so that the editor shows the picked interest names.
        shadowOf(edit).receiveResult(pick.getIntent(), Activity.RESULT_OK, result);
        // The names are separated by spaces; trim ignores padding at either end.
        assertEquals("游泳   读书", ((TextView) edit.findViewById(R.id.a_user_info_bj_xqah_tv)).getText().toString().trim());

        // Saving the profile stores the picks, and the backend then lists two interests.
        edit.findViewById(R.id.common_right).performClick();
        AppTest.waitFor("the profile to be saved", edit::isFinishing);
        List<?> interests = (List<?>) ((Map<?, ?>) OldLogin.call("user-interest").get("data")).get("list");
        assertEquals(2, interests.size());
    }
}
