/*
 * Checks the two-level industry picker opened from the profile editor: it picks a first-level row,
 * then a second-level one, returns the result, shows it and saves it. The first list comes from
 * the server, so the test waits for its three rows, while the second list is filled at once from
 * the chosen row. The result is passed back to the editor by hand, and the saved profile is read
 * back from the server.
 */
package com.zg.cq.yhy.uarein.ui.hangye.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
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

import java.util.Map;

/** Pick an industry (two levels) for my profile. */
@RunWith(RobolectricTestRunner.class)
public class HangYe_ATest {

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
    public void pickedIndustryIsShownAndSavedWithBothLevels() throws Exception {
        User_Info_BJ_A edit = AppTest.start(User_Info_BJ_A.class);
        edit.findViewById(R.id.a_user_info_bj_hy_ll).performClick();
        HangYe_A industry = AppTest.next(edit, HangYe_A.class);
        final ListView first = (ListView) industry.findViewById(R.id.a_hangye_1_lv);
        AppTest.waitFor("system-GetIndustry", () -> first.getAdapter().getCount() == 3);
        // Picks the third top-level row (position 2), which is saved as industry_one "3".
        first.performItemClick(null, 2, 2);
        ListView second = (ListView) industry.findViewById(R.id.a_hangye_2_lv);
        assertEquals(2, second.getAdapter().getCount());
        // Picks the second sub-row (position 1). It is saved as industry_tow "302" and shown by
        // name in the editor.
        second.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(industry).getResultCode());
        shadowOf(edit).receiveResult(industry.getIntent(), Activity.RESULT_OK, shadowOf(industry).getResultIntent());
        assertEquals("保险", ((TextView) edit.findViewById(R.id.a_user_info_bj_hy_tv)).getText().toString());

        edit.findViewById(R.id.common_right).performClick();
        AppTest.waitFor("the profile to be saved", edit::isFinishing);
        Map<?, ?> me = (Map<?, ?>) OldLogin.call("user-extInfo").get("data");
        assertEquals("3", me.get("industry_one"));
        assertEquals("302", me.get("industry_tow"));
    }
}
