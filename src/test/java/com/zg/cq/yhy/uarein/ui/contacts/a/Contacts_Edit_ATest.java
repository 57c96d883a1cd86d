/*
 * Tests Contacts_Edit_A. The editor is reached either from a contact's card on Home_A or by
 * starting it with the contact's cid as an extra. Labels are changed through
 * Contacts_Edit_Label_A, which the test starts itself from the intent the editor asked to start
 * for a result. The label screen's result code and intent are then given back with receiveResult,
 * because Robolectric records the request but does not run the round trip. Saved values are
 * checked in Realm at once and on the server by polling.
 */
package com.zg.cq.yhy.uarein.ui.contacts.a;

import static com.zg.cq.yhy.uarein.ui.contacts.ContactsTests.contact;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.contacts.ContactsTests;
import com.zg.cq.yhy.uarein.ui.home.a.Home_A;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Edit a contact with labels (a contact's card opens the editor). */
@RunWith(RobolectricTestRunner.class)
public class Contacts_Edit_ATest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    @Test
    public void aContactEditedFromItsCardIsRenamedAndKeepsItsCompanyHereAndInTheCloud() throws Exception {
        Map<String, Object> wang = contact("王五", "W", "13900000003");
        // The company is set on the seed map before login, so the cloud contact already has one
        // when it syncs.
        wang.put("group_company", "五金店");
        Home_A home = ContactsTests.login(wang);
        // Switches Home_A to the contacts list before its rows are read.
        home.findViewById(R.id.a_home_contacts_ll).performClick();
        ListView lv = (ListView) home.findViewById(R.id.f_contacts_list_ptrlv);
        // Tapping row 0 opens the contact's card as a dialog, and that dialog's edit text view
        // opens the editor.
        lv.performItemClick(row(lv, 0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.card_back_unuser_edit_tv).performClick();
        Contacts_Edit_A edit = AppTest.next(home, Contacts_Edit_A.class);
        // Name, company and first phone joined by spaces, so a single assertion shows that all
        // three were loaded.
        assertEquals("王五 五金店 13900000003", ((EditText) edit.findViewById(R.id.a_contacts_edit_name_et)).getText() + " "
                + ((EditText) edit.findViewById(R.id.a_contacts_edit_company_et)).getText() + " "
                + ((EditText) row((ListView) edit.findViewById(R.id.a_contacts_add_phone_list_lv), 0).findViewById(R.id.a_contacts_edit_item_et)).getText());
        ((EditText) edit.findViewById(R.id.a_contacts_edit_name_et)).setText("李五");
        edit.findViewById(R.id.common_topbar_right).performClick();
        // The index letter is worked out again from the new name, changing from W to L.
        assertEquals("L", ContactsTests.contact("李五").getGroup_spell());
        // Changing the name does not clear the company.
        assertEquals("五金店", ContactsTests.contact("李五").getGroup_company());
        assertEquals("13900000003", ContactsTests.contact("李五").getField().getPhone().get(0).getValue());
        AppTest.waitFor("the cloud book", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With a single contact, entry 0 is the edited one, and the name list shows it was
                // renamed rather than added as a second entry.
                return ContactsTests.cloudNames().toString().equals("[李五]")
                        && "五金店".equals(AppTest.server().getBackend().contacts(ContactsTests.OWNER).get(0).get("group_company"));
            }
        });
    }

    @Test
    public void anEmptyNameLeavesTheStoredContactAndALaterSaveWorks() throws Exception {
        ContactsTests.login(contact("王五", "W", "13900000003"));
        // The cid read from Realm picks which stored contact the editor loads.
        String cid = ContactsTests.contact("王五").getCid();
        Contacts_Edit_A edit = AppTest.start(Contacts_Edit_A.class, new Intent().putExtra("cid", cid));
        ((EditText) edit.findViewById(R.id.a_contacts_edit_name_et)).setText("");
        edit.findViewById(R.id.common_topbar_right).performClick();
        // Saving with an empty name is refused and the editor stays open.
        assertFalse(edit.isFinishing());
        // The stored contact still has its old name and phone after the refused save.
        assertEquals("13900000003", ContactsTests.contact("王五").getField().getPhone().get(0).getValue());
        ((EditText) edit.findViewById(R.id.a_contacts_edit_name_et)).setText("王六");
        edit.findViewById(R.id.common_topbar_right).performClick();
        // With a name filled in, the same editor saves and finishes.
        assertTrue(edit.isFinishing());
        // The rename keeps the phone that the refused save left alone.
        assertEquals("13900000003", ContactsTests.contact("王六").getField().getPhone().get(0).getValue());
    }

    @Test
    public void typedPhonesAndEmailsWithTheirLabelsAreSavedHereAndInTheCloud() throws Exception {
        ContactsTests.login(contact("王五", "W", "13900000003"));
        String cid = ContactsTests.contact("王五").getCid();
        Contacts_Edit_A edit = AppTest.start(Contacts_Edit_A.class, new Intent().putExtra("cid", cid));
        // Adds an email row, so the email list has a row 0 to type into.
        edit.findViewById(R.id.a_contacts_edit_add_email_rl).performClick();
        ListView phones = (ListView) edit.findViewById(R.id.a_contacts_add_phone_list_lv);
        ListView emails = (ListView) edit.findViewById(R.id.a_contacts_add_email_list_lv);
        ((EditText) row(phones, 0).findViewById(R.id.a_contacts_edit_item_et)).setText("13900000033");
        ((EditText) row(emails, 0).findViewById(R.id.a_contacts_edit_item_et)).setText("wang@example.com");
        // Tag index 1 is picked from the label list because typed is null.
        relabel(edit, row(phones, 0), 1, null); // 工作
        // The tag is -1 because it is never read when typed text is given; that text becomes the
        // label.
        relabel(edit, row(emails, 0), -1, "私人");
        edit.findViewById(R.id.common_topbar_right).performClick();
        // Key and value are joined, so one assertion covers both the label and the number.
        assertEquals("工作 13900000033", ContactsTests.contact("王五").getField().getPhone().get(0).getKey() + " "
                + ContactsTests.contact("王五").getField().getPhone().get(0).getValue());
        assertEquals("私人 wang@example.com", ContactsTests.contact("王五").getField().getEmail().get(0).getKey() + " "
                + ContactsTests.contact("王五").getField().getEmail().get(0).getValue());
        AppTest.waitFor("the cloud book", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reads the single cloud contact's field map and relies on each entry printing its
                // key before its value.
                Map<?, ?> field = (Map<?, ?>) AppTest.server().getBackend().contacts(ContactsTests.OWNER).get(0).get("field");
                return ((List<?>) field.get("phone")).toString().contains("key=工作, value=13900000033")
                        && ((List<?>) field.get("email")).toString().contains("key=私人, value=wang@example.com");
            }
        });
    }

    @Test
    public void aClearedCustomLabelIsRefusedAndBackingOutKeepsTheLabel() throws Exception {
        ContactsTests.login(contact("王五", "W", "13900000003"));
        Contacts_Edit_A edit = AppTest.start(Contacts_Edit_A.class, new Intent().putExtra("cid", ContactsTests.contact("王五").getCid()));
        // Tapping the phone row's label asks the editor to open the label screen for a result.
        row((ListView) edit.findViewById(R.id.a_contacts_add_phone_list_lv), 0).findViewById(R.id.a_contacts_edit_item_type_tv).performClick();
        Intent request = shadowOf(edit).getNextStartedActivityForResult().intent;
        Contacts_Edit_Label_A screen = AppTest.start(Contacts_Edit_Label_A.class, request);
        EditText typed = (EditText) screen.findViewById(R.id.a_contact_edit_label_et);
        // Typing and then clearing leaves an empty custom label after an edit, not just an
        // untouched field.
        typed.setText("ab");
        typed.setText("");
        screen.findViewById(R.id.common_topbar_right).performClick();
        // An empty label is refused: the label screen stays open.
        assertFalse(screen.isFinishing());
        // Backing out hands whatever result the screen set back to the editor, and the default
        // label has to survive it.
        screen.onBackPressed();
        shadowOf(edit).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        edit.findViewById(R.id.common_topbar_right).performClick();
        // The row keeps the default label that ContactsTests.contact gives every seed phone.
        assertEquals("手机", ContactsTests.contact("王五").getField().getPhone().get(0).getKey());
    }

    /**
     * Builds a fresh view for the row from the adapter, with no view to reuse.
     */
    private static View row(ListView lv, int position) {
        return lv.getAdapter().getView(position, null, lv);
    }

    /** Taps the row's label, picks the listed tag (or types one) on the label screen, and hands the result back. */
    private static void relabel(Contacts_Edit_A edit, View row, int tag, String typed) {
        // Opening the label screen records the start request on the editor's shadow, and the next
        // line reads it from there.
        row.findViewById(R.id.a_contacts_edit_item_type_tv).performClick();
        Intent request = shadowOf(edit).getNextStartedActivityForResult().intent;
        Contacts_Edit_Label_A screen = AppTest.start(Contacts_Edit_Label_A.class, request);
        // Null typed text picks an entry from the label list by position; otherwise the label is
        // typed.
        if (typed == null) {
            ListView tags = (ListView) screen.findViewById(R.id.a_contact_edit_label_phone_lv);
            tags.performItemClick(row(tags, tag), tag, tag);
        } else {
            ((EditText) screen.findViewById(R.id.a_contact_edit_label_et)).setText(typed);
        }
        screen.findViewById(R.id.common_topbar_right).performClick();
        // Without this call the editor would never get the chosen label.
        shadowOf(edit).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
