/*
 * Drives the place pickers through Robolectric: the province, city and county drill-down opened
 * from the profile editor, the immediate return of a foreign country, and the name search of the
 * country picker. Each test starts with AppTest.server() and a newly registered user, and tearDown
 * finishes every screen the test opened. tap polls a picker's adapter until a row carries the
 * wanted name and then clicks it, so the steps still work while lists fill asynchronously. deliver
 * passes a picker's result back to the screen that opened it, because the shadow API needs results
 * handed over explicitly.
 */
package com.zg.cq.yhy.uarein.ui.didian.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.OldLogin;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.didian.model.Guojia_O;
import com.zg.cq.yhy.uarein.ui.user.a.User_Info_BJ_A;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Pick a place, and pick a country. */
@RunWith(RobolectricTestRunner.class)
public class Didian_ATest {

    @Before
    public void setUp() throws Exception {
        AppTest.server();
        OldLogin.newUser("王强", "重庆云端科技有限公司");
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    /** Waits for the list to hold a row with the name, then taps it. */
    private static void tap(final ListView list, final String name) throws Exception {
        // This is a one-element array so the lambda, which can only capture effectively final
        // locals, can write the found position back. It stays -1 until a row matches.
        final int[] at = {-1};
        AppTest.waitFor(name, () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Guojia_O row = (Guojia_O) list.getAdapter().getItem(i);
                // A row matches on either its country or its city name, so the same helper serves
                // the country list and the province, city and county rows. The first match wins.
                if (name.equals(row.getCountry_name()) || name.equals(row.getCity_name())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        // The found index is passed both as the position and as the id of the click.
        list.performItemClick(null, at[0], at[0]);
    }

    private static void deliver(Activity to, Activity picker) {
        // Keying the result by the picker's own launch intent matches it to the request that
        // opened the picker.
        shadowOf(to).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void hometownPickedDownToTheCountyIsSavedWithTheCountyCode() throws Exception {
        User_Info_BJ_A edit = AppTest.start(User_Info_BJ_A.class);
        edit.findViewById(R.id.a_user_info_bj_gx_ll).performClick();
        Didian_A place = AppTest.next(edit, Didian_A.class);
        // The picker opens on China's provinces by itself once the country list is in.
        ListView second = (ListView) place.findViewById(R.id.a_didian_2_lv);
        // The three taps descend one level each in the same list: province, then city, then
        // county. The county tap ends the pick, as the RESULT_OK check that follows shows.
        tap(second, "四川省");
        tap(second, "成都市");
        tap(second, "锦江区");
        assertEquals(Activity.RESULT_OK, shadowOf(place).getResultCode());
        deliver(edit, place);
        // The three chosen levels are joined with single spaces in the hometown field.
        assertEquals("四川省 成都市 锦江区", ((TextView) edit.findViewById(R.id.a_user_info_bj_gx_tv)).getText().toString());

        edit.findViewById(R.id.common_right).performClick();
        AppTest.waitFor("the profile to be saved", edit::isFinishing);
        // The saved hometown is the county's code, read back from the server's profile rather than
        // from the screen.
        assertEquals("510104", ((Map<?, ?>) OldLogin.call("user-extInfo").get("data")).get("hometown_city_id"));
    }

    @Test
    public void foreignCountryIsReturnedAtOnce() throws Exception {
        Didian_A place = AppTest.start(Didian_A.class);
        // A country other than China ends the picker at once with its name and id, and no province
        // list follows.
        tap((ListView) place.findViewById(R.id.a_didian_lv), "日本");
        assertEquals("日本", shadowOf(place).getResultIntent().getStringExtra("country_name"));
        assertEquals("3", shadowOf(place).getResultIntent().getStringExtra("country_id"));
    }

    @Test
    public void countryPickerSearchesByNameAndReturnsThePick() throws Exception {
        Didian_Guojia_A country = AppTest.start(Didian_Guojia_A.class);
        final ListView all = (ListView) country.findViewById(R.id.a_didian_gj_lv);
        // Waits for the country list from the server before searching, so the filter has rows to
        // work on.
        AppTest.waitFor("country-list", () -> all.getAdapter().getCount() > 0);
        // Tapping the search bar brings up the input. The typed text then fills a second list,
        // a_didian_gj_2_lv, with the matches.
        country.findViewById(R.id.a_didian_gj_ssnr_ll).performClick();
        ((EditText) country.findViewById(R.id.a_didian_gj_sr_et)).setText("英");
        ListView found = (ListView) country.findViewById(R.id.a_didian_gj_2_lv);
        // The single character typed here matches exactly one country.
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(country).getResultCode());
        assertEquals("英国", shadowOf(country).getResultIntent().getStringExtra("name"));
    }
}
