/*
 * Tests the duplicate screen Contacts_Arrange_A. Login seeds contacts that share a name and
 * contacts that share a number, the screen counts both kinds, and the button on a duplicate-name
 * row opens Contacts_Edit_A with the merged contact. Saving the editor turns the duplicates into
 * one contact, locally and in the server's book. email() adds an email list to a seed contact
 * before login, and phones() prints a stored contact's numbers in the same form as List.toString.
 */
package com.zg.cq.yhy.uarein.ui.contacts.a;

import static com.zg.cq.yhy.uarein.ui.contacts.ContactsTests.contact;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.contacts.ContactsTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** Tidy duplicates and merge them (the screen is reached through the manifest only). */
@RunWith(RobolectricTestRunner.class)
public class Contacts_Arrange_ATest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    @Test
    public void twoContactsOfOneNameAreMergedIntoOneHereAndInTheCloud() throws Exception {
        // The first two contacts share a name, and 13900000033 is on both the second and the
        // third, so there is one duplicate-name group and one duplicate-number group, and each
        // counter reads "1".
        ContactsTests.login(contact("王五", "W", "13900000003"), contact("王五", "W", "13900000033"),
                contact("李四", "L", "13900000004", "13900000033"));
        Contacts_Arrange_A arrange = AppTest.start(Contacts_Arrange_A.class);
        assertEquals("1", ((TextView) arrange.findViewById(R.id.a_contacts_repeat_name_tv)).getText().toString());
        assertEquals("1", ((TextView) arrange.findViewById(R.id.a_contacts_repeat_number_tv)).getText().toString());
        ListView names = (ListView) arrange.findViewById(R.id.a_contacts_repeat_name_lv);
        // The button on row 0 of the duplicate-name list starts the merge of the two same-named
        // contacts.
        names.getAdapter().getView(0, null, names).findViewById(R.id.ad_contacts_arrange_bt).performClick();
        Contacts_Edit_A edit = AppTest.next(arrange, Contacts_Edit_A.class);
        assertEquals("王五", ((EditText) edit.findViewById(R.id.a_contacts_edit_name_et)).getText().toString());
        edit.findViewById(R.id.common_topbar_right).performClick();
        // Three contacts become two: the two same-named ones are now a single contact, and the
        // third is left as it was.
        assertEquals(2, ContactsTests.contacts().size());
        // The merged contact keeps both numbers, the first contact's number and then the second's.
        assertEquals("[13900000003, 13900000033]", phones(ContactsTests.contact("王五")));
        AppTest.waitFor("the cloud book", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Finds the merged name on the server and requires two names in all, plus both
                // numbers somewhere in its field map's text.
                for (Map<String, Object> contact : AppTest.server().getBackend().contacts(ContactsTests.OWNER)) {
                    if ("王五".equals(contact.get("group_name"))) {
                        return ContactsTests.cloudNames().size() == 2
                                && contact.get("field").toString().contains("13900000003")
                                && contact.get("field").toString().contains("13900000033");
                    }
                }
                // False keeps the wait going while the server's book has no entry under that name
                // yet.
                return false;
            }
        });
    }

    @Test
    public void mergingKeepsTheEmailsOfTheMergedContacts() throws Exception {
        // Each same-named contact gets its own email, so the merge has two emails to combine.
        ContactsTests.login(email(contact("王五", "W", "13900000003"), "wang@example.com"),
                email(contact("王五", "W", "13900000033"), "wu@example.com"));
        Contacts_Arrange_A arrange = AppTest.start(Contacts_Arrange_A.class);
        ListView names = (ListView) arrange.findViewById(R.id.a_contacts_repeat_name_lv);
        names.getAdapter().getView(0, null, names).findViewById(R.id.ad_contacts_arrange_bt).performClick();
        AppTest.next(arrange, Contacts_Edit_A.class).findViewById(R.id.common_topbar_right).performClick();
        // Both emails survive on the merged local contact.
        assertEquals(2, ContactsTests.contact("王五").getField().getEmail().size());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> email(Map<String, Object> contact, String email) {
        Map<String, Object> value = new LinkedHashMap<String, Object>();
        value.put("key", "工作");
        value.put("value", email);
        ((Map<String, Object>) contact.get("field")).put("email", Collections.singletonList(value));
        return contact;
    }

    /**
     * Builds "[a, b]" with ", " between items, the same text List.toString gives, so the assertion
     * can compare with a literal.
     */
    private static String phones(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts contacts) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < contacts.getField().getPhone().size(); i++) {
            sb.append(i == 0 ? "" : ", ").append(contacts.getField().getPhone().get(i).getValue());
        }
        return sb.append("]").toString();
    }
}
