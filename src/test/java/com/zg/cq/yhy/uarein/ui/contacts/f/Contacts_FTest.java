/*
 * Tests the contacts list on Home_A: rows in letter order, the All/Friends switch, writes to the
 * phone's own address book, and dialing from a row's phone icon. list() opens the tab and returns
 * the list, and names() reads group names from the Contacts_F_AD adapter. tapPhone() waits before
 * each tap, and dialed() reads the number from the next started activity's intent. A contact with
 * one number, or a bound one, dials at once, while several numbers bring up a sheet to choose
 * from.
 */
package com.zg.cq.yhy.uarein.ui.contacts.f;

import static com.zg.cq.yhy.uarein.ui.contacts.ContactsTests.LINA;
import static com.zg.cq.yhy.uarein.ui.contacts.ContactsTests.contact;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.contacts.ContactsTests;
import com.zg.cq.yhy.uarein.ui.contacts.ad.Contacts_F_AD;
import com.zg.cq.yhy.uarein.ui.home.a.Home_A;
import com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts;
import com.zg.cq.yhy.uarein.utils.contacts.manager.ContactsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Browse contacts A–Z (All / Friends) and call a contact. */
@RunWith(RobolectricTestRunner.class)
public class Contacts_FTest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    /**
     * Switches Home_A to the contacts tab so that the list is filled.
     */
    private static ListView list(Home_A home) {
        home.findViewById(R.id.a_home_contacts_ll).performClick();
        return (ListView) home.findViewById(R.id.f_contacts_list_ptrlv);
    }

    private static List<String> names(ListView lv) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // The adapter is cast to Contacts_F_AD to get typed items and their group names.
            names.add(((Contacts_F_AD) lv.getAdapter()).getItem(i).getGroup_name());
        }
        return names;
    }

    /** Taps the phone icon of a row (CallUtils lets one call through every 1.5 s). */
    private static void tapPhone(ListView lv, int position) throws Exception {
        // 1600 ms is just over the 1.5 s gap, so this tap is not dropped after login or after the
        // previous tap.
        Thread.sleep(1600);
        lv.getAdapter().getView(position, null, lv).findViewById(R.id.ad_contacts_phone_iv).performClick();
    }

    private static String dialed(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The number is the scheme-specific part of the dial intent's data, and null means nothing
        // was started.
        return intent == null ? null : intent.getData().getSchemeSpecificPart();
    }

    @Test
    public void contactsAreListedByLetterAndFriendsAreTheBoundOnes() throws Exception {
        Home_A home = ContactsTests.login(contact("王五", "W", "13900000003"), contact("李娜", "L", LINA),
                contact("阿明", "A", "13900000005"));
        ListView lv = list(home);
        // Rows come in index-letter order A, L, W, not in the order login seeded them.
        assertEquals("[阿明, 李娜, 王五]", names(lv).toString());
        // The switch leaves only the friends, here just the contact with the registered number.
        home.findViewById(R.id.f_contacts_switchbtn_rl).performClick();
        assertEquals("[李娜]", names(lv).toString());
        // the phone's own address book was written as well
        List<String> phoneBook = new ArrayList<String>();
        // ContactsManager reads the phone's own address book, which login's setup connects to the
        // contacts provider.
        for (Contacts c : new ContactsManager().query(home)) {
            phoneBook.add(c.getGroup_name() + c.getField().getPhone().get(0).getValue());
        }
        // The list's text is the failure message; the three contacts written to the phone must
        // include the registered one with its number.
        assertTrue(phoneBook.toString(), phoneBook.contains("李娜" + LINA) && phoneBook.size() == 3);
    }

    @Test
    public void aLowercaseSpellStartsItsOwnLetterBar() throws Exception {
        Home_A home = ContactsTests.login(contact("阿明", "a", "13900000005"), contact("李娜", "l", LINA));
        ListView lv = list(home);
        // Row 1 shows its letter bar even though the spells are lowercase.
        assertEquals(View.VISIBLE, lv.getAdapter().getView(1, null, lv).findViewById(R.id.ad_contacts_sort_fl).getVisibility());
    }

    @Test
    public void callingABoundContactOrAContactWithOneNumberDialsIt() throws Exception {
        Home_A home = ContactsTests.login(contact("李娜", "L", LINA), contact("王五", "W", "13900000003"));
        ListView lv = list(home);
        // Row 0 is the L contact and row 1 the W contact, by letter order.
        tapPhone(lv, 0);
        assertEquals(LINA, dialed(home));
        tapPhone(lv, 1);
        assertEquals("13900000003", dialed(home));
    }

    @Test
    public void aContactWithSeveralNumbersOffersAChoice() throws Exception {
        Home_A home = ContactsTests.login(contact("阿明", "A", "13900000005", "02368000000"));
        ListView lv = list(home);
        tapPhone(lv, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        LinearLayout numbers = (LinearLayout) sheet.findViewById(R.id.phone_container);
        List<String> shown = new ArrayList<String>();
        View second = null;
        // Sheet children without a pop_phone_tv are skipped, and second ends up as the last number
        // shown.
        for (int i = 0; i < numbers.getChildCount(); i++) {
            TextView tv = (TextView) numbers.getChildAt(i).findViewById(R.id.pop_phone_tv);
            if (tv != null) {
                shown.add(tv.getText().toString());
                second = tv;
            }
        }
        // The sheet lists the numbers in the contact's own order.
        assertEquals("[13900000005, 02368000000]", shown.toString());
        second.performClick();
        // Tapping a number on the sheet dials that number.
        assertEquals("02368000000", dialed(home));
        // both numbers (of one label) reach the phone's own address book
        assertEquals(2, new ContactsManager().query(home).get(0).getField().getPhone().size());
    }
}
