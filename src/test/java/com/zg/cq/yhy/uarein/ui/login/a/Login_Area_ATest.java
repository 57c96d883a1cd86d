/*
 * Checks the area-code picker opened from Phone_Verification_A: the country list loaded from the
 * server, its letter grouping and the side-bar jump. It also checks how the chosen country and its
 * code come back to the calling screen. positionOf scans the adapter by country name and returns
 * -1 when the name is absent, so it also serves as the readiness check while the list loads.
 */
package com.zg.cq.yhy.uarein.ui.login.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.login.d.Login_Area_O;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Pick a country / area code. */
@RunWith(RobolectricTestRunner.class)
public class Login_Area_ATest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    private static int positionOf(ListView list, String country) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is cast to Login_Area_O. The scan is linear and returns the first
            // match.
            if (country.equals(((Login_Area_O) list.getAdapter().getItem(i)).getCountry())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void countriesFromTheServerAreListedByLetterAndThePickIsShown() throws Exception {
        Phone_Verification_A phoneStep = AppTest.start(Phone_Verification_A.class);
        phoneStep.findViewById(R.id.a_phone_verification_area_ll).performClick();
        Login_Area_A area = AppTest.next(phoneStep, Login_Area_A.class);
        final ListView list = (ListView) area.findViewById(R.id.a_login_area_lv);
        AppTest.waitFor("the country list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return positionOf(list, "美国") >= 0 && positionOf(list, "中国") >= 0;
            }
        });
        Login_Area_O usa = (Login_Area_O) list.getAdapter().getItem(positionOf(list, "美国"));
        // The country's sort letter is expected to be M, with isTagKey set.
        assertEquals("M", usa.getSort());
        assertTrue(usa.isTagKey());

        // Touching "Z" on the side bar shows the letter and jumps to its group.
        View bar = area.findViewById(R.id.a_login_area_msb);
        // The bar is taken as 26 equal letter slots, A to Z, and 25.5/26 of its height is the
        // middle of the last slot, Z. For example, a 520-pixel bar gives y = 510.
        float y = bar.getHeight() * 25.5f / 26;
        long now = SystemClock.uptimeMillis();
        // x = 5 falls inside the bar. The down event alone must show the letter dialog and move
        // the list.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("Z", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv)).getText().toString());
        // The jump must select the row of the other country checked earlier, the one under Z.
        assertEquals(positionOf(list, "中国"), list.getSelectedItemPosition());

        int row = positionOf(list, "美国");
        // A real row view is built for the click, so listeners that read the view get one.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
        // The result carries the dialling code in num, and 1 is expected for the picked country.
        assertEquals("1", shadowOf(area).getResultIntent().getStringExtra("num"));
        // The result is passed back by hand so Phone_Verification_A can show the country name and
        // +code in its area label.
        shadowOf(phoneStep).receiveResult(area.getIntent(), Activity.RESULT_OK, shadowOf(area).getResultIntent());
        assertEquals("美国 +1", ((TextView) phoneStep.findViewById(R.id.a_phone_verification_area_tv)).getText().toString());
    }
}
