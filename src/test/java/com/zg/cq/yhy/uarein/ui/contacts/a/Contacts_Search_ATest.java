/*
 * Tests Contacts_Search_A, which is reached through Home_A's contacts tab and search box after
 * three contacts have been seeded. search() types a query and turns every adapter item into "name
 * number" text, so each test compares result lists as strings. Name queries return each matching
 * contact with all of its numbers, and number queries return only the number that matched.
 */
package com.zg.cq.yhy.uarein.ui.contacts.a;

import static com.zg.cq.yhy.uarein.ui.contacts.ContactsTests.LINA;
import static com.zg.cq.yhy.uarein.ui.contacts.ContactsTests.contact;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.contacts.ContactsTests;
import com.zg.cq.yhy.uarein.ui.contacts.o.Contacts_Search_O;
import com.zg.cq.yhy.uarein.ui.home.a.Home_A;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Search contacts by name or by number prefix. */
@RunWith(RobolectricTestRunner.class)
public class Contacts_Search_ATest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    private static Contacts_Search_A open() throws Exception {
        // One registered number, one contact with both a 139 mobile and an 023 landline, and a
        // second contact whose name shares a character with it.
        Home_A home = ContactsTests.login(contact("李娜", "L", LINA), contact("王五", "W", "13900000003", "02368000000"),
                contact("王小明", "W", "18600000009"));
        home.findViewById(R.id.a_home_contacts_ll).performClick();
        home.findViewById(R.id.f_contacts_search_fl).performClick();
        return AppTest.next(home, Contacts_Search_A.class);
    }

    /** Types the query; the results as "name number". */
    private static List<String> search(Contacts_Search_A screen, String query) {
        ((EditText) screen.findViewById(R.id.a_contacts_search_et)).setText(query);
        // The results are read from this list's adapter, not from the views it draws.
        ListView lv = (ListView) screen.findViewById(R.id.cclv);
        List<String> found = new ArrayList<String>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Contacts_Search_O o = (Contacts_Search_O) lv.getAdapter().getItem(i);
            // An item with a phone set is a number match; one without is a name match, so the
            // whole phone list is shown instead.
            found.add(o.getContacts().getGroup_name() + " " + (o.getPhone() == null ? o.getPhoneList() : o.getPhone()));
        }
        return found;
    }

    @Test
    public void aNameFindsEveryContactContainingIt() throws Exception {
        Contacts_Search_A screen = open();
        // A shared character returns both contacts, each with all of its numbers.
        assertEquals("[王五 [13900000003, 02368000000], 王小明 [18600000009]]", search(screen, "王").toString());
        assertEquals("[李娜 " + LINA + "]", search(screen, "娜").toString());
        // The header stands above the rows, not over them.
        View header = screen.findViewById(R.id.a_contacts_search_show_tv);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("联系人", ((TextView) header).getText().toString());
        // The header's bottom edge may not go below the top of the result list.
        assertTrue(header.getBottom() <= screen.findViewById(R.id.cclv).getTop());
    }

    @Test
    public void aNumberMatchesThePrefixOfEachNumberWithOrWithoutTheCountryCode() throws Exception {
        Contacts_Search_A screen = open();
        // "13" matches the two 13x numbers but not the 186 one or the 023 landline, and only the
        // matched number is shown for the two-number contact.
        assertEquals("[李娜 " + LINA + ", 王五 13900000003]", search(screen, "13").toString());
        assertEquals("[王五 02368000000]", search(screen, "023").toString());
        // Both country-code forms are removed before the prefix match, so each one finds the 186
        // number.
        assertEquals("[王小明 18600000009]", search(screen, "0086186").toString());
        assertEquals("[王小明 18600000009]", search(screen, "+86186").toString());
    }
}
