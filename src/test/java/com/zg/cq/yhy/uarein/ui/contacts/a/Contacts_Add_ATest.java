/*
 * Drives the add-contact screen, which each test starts directly after ContactsTests.login has
 * seeded one cloud contact and waited for it to reach Realm. Pressing the new button always passes
 * through Contacts_Edit_Progress_A before Contacts_Edit_A opens, so every test follows two hops
 * with AppTest.next. The typed search text chooses the case: an unknown number becomes a new
 * contact's first phone, an empty field opens a blank editor, and a registered number opens an
 * editor filled from that user's card. Local results are read right after the save click, while
 * the server's book is polled with AppTest.waitFor.
 */
package com.zg.cq.yhy.uarein.ui.contacts.a;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.contacts.ContactsTests;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Add a contact by phone (the screen is reached through the manifest only). */
@RunWith(RobolectricTestRunner.class)
public class Contacts_Add_ATest {

    /**
     * Runs before each test, so AppTest.server() is called before login writes the seed contacts
     * to its backend.
     */
    @Before
    public void setUp() {
        AppTest.server();
    }

    /**
     * Runs after each test and calls AppTest.finishAll, including when a test fails partway.
     */
    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    @Test
    public void anUnknownNumberBecomesANewContactHereAndInTheCloud() throws Exception {
        // With one seed contact, login returns once Realm holds exactly one contact, so the
        // contact added below is the second one.
        ContactsTests.login(ContactsTests.contact("王五", "W", "13900000003"));
        Contacts_Add_A add = AppTest.start(Contacts_Add_A.class);
        ((EditText) add.findViewById(R.id.a_contacts_add_search_et)).setText("13900000077");
        add.findViewById(R.id.a_contacts_add_new_btn).performClick();
        // The progress screen comes between the add screen and the editor, so it has to be stepped
        // through before the editor exists.
        Contacts_Edit_Progress_A progress = AppTest.next(add, Contacts_Edit_Progress_A.class);
        Contacts_Edit_A edit = AppTest.next(progress, Contacts_Edit_A.class);
        ((EditText) edit.findViewById(R.id.a_contacts_edit_name_et)).setText("赵六");
        edit.findViewById(R.id.common_topbar_right).performClick();
        // The toast is read straight after the click, so it shows up without waiting on the
        // server.
        assertEquals("成功新建联系人", ShadowToast.getTextOfLatestToast());
        Contacts added = ContactsTests.contact("赵六");
        // Only the name is typed, so the index letter Z is worked out by the app from that name.
        assertEquals("Z", added.getGroup_spell());
        // The number typed on the add screen is carried through the progress screen into the new
        // contact's first phone.
        assertEquals("13900000077", added.getField().getPhone().get(0).getValue());
        // The server's book is polled rather than asserted once, because the local assertions
        // above do not wait for it.
        AppTest.waitFor("the cloud book", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ContactsTests.cloudNames().contains("赵六");
            }
        });
    }

    @Test
    public void anEmptyFieldOpensABlankNewContact() throws Exception {
        ContactsTests.login(ContactsTests.contact("王五", "W", "13900000003"));
        Contacts_Add_A add = AppTest.start(Contacts_Add_A.class);
        // Nothing is typed into the search field, so the search text is empty and the editor opens
        // without a phone.
        add.findViewById(R.id.a_contacts_add_new_btn).performClick();
        Contacts_Edit_A edit = AppTest.next(AppTest.next(add, Contacts_Edit_Progress_A.class), Contacts_Edit_A.class);
        ListView phones = (ListView) edit.findViewById(R.id.a_contacts_add_phone_list_lv);
        // Zero phone rows is what shows that the editor opened blank.
        assertEquals(0, phones.getAdapter().getCount());
        ((EditText) edit.findViewById(R.id.a_contacts_edit_name_et)).setText("赵六");
        // Each tap adds one empty phone row, so two taps give rows 0 and 1, and the two numbers
        // below fill them.
        edit.findViewById(R.id.a_contacts_edit_add_phone_rl).performClick();
        edit.findViewById(R.id.a_contacts_edit_add_phone_rl).performClick();
        ((EditText) phones.getAdapter().getView(0, null, phones).findViewById(R.id.a_contacts_edit_item_et)).setText("13900000077");
        ((EditText) phones.getAdapter().getView(1, null, phones).findViewById(R.id.a_contacts_edit_item_et)).setText("02368000077");
        edit.findViewById(R.id.common_topbar_right).performClick();
        // Both typed numbers are kept on the one new contact.
        assertEquals(2, ContactsTests.contact("赵六").getField().getPhone().size());
        AppTest.waitFor("the cloud book", () -> ContactsTests.cloudNames().contains("赵六"));
        // Index 1 is the new contact, because the seed contact comes first in the server's list,
        // and its rawid has to match the local copy.
        assertEquals(ContactsTests.contact("赵六").getRawid(), AppTest.server().getBackend().contacts(ContactsTests.OWNER).get(1).get("rawid"));

        // Reopening the editor by the contact's cid edits the stored contact instead of adding
        // another one.
        edit = AppTest.start(Contacts_Edit_A.class, new Intent().putExtra("cid", ContactsTests.contact("赵六").getCid()));
        ((EditText) edit.findViewById(R.id.a_contacts_edit_company_et)).setText("五金店");
        edit.findViewById(R.id.common_topbar_right).performClick();
        // The company must land on entry 1 on the server, which shows the edit updated the
        // existing entry.
        AppTest.waitFor("the edit in the cloud book", () -> "五金店".equals(AppTest.server().getBackend().contacts(ContactsTests.OWNER).get(1).get("group_company")));
        // Still exactly two names after the edit, so saving the edit did not add a duplicate to
        // the server's book.
        assertEquals("[王五, 赵六]", ContactsTests.cloudNames().toString());
    }

    @Test
    public void aRegisteredNumberShowsItsUsersCardAndIsAddedAsAFriend() throws Exception {
        ContactsTests.login(ContactsTests.contact("王五", "W", "13900000003"));
        Contacts_Add_A add = AppTest.start(Contacts_Add_A.class);
        ((EditText) add.findViewById(R.id.a_contacts_add_search_et)).setText("13800000002");
        add.findViewById(R.id.a_contacts_add_new_btn).performClick();
        Contacts_Edit_A edit = AppTest.next(AppTest.next(add, Contacts_Edit_Progress_A.class), Contacts_Edit_A.class);
        // The editor gets the backend's uid for that number as an extra, which ties it to the
        // registered user.
        assertEquals(AppTest.server().getBackend().uid("13800000002"), edit.getIntent().getStringExtra("uid"));
        // The name and the company are filled in from the user's card, not typed by the test.
        assertEquals("李娜", ((EditText) edit.findViewById(R.id.a_contacts_edit_name_et)).getText().toString());
        assertEquals("成都美图设计工作室", ((EditText) edit.findViewById(R.id.a_contacts_edit_company_et)).getText().toString());
        ListView phones = (ListView) edit.findViewById(R.id.a_contacts_add_phone_list_lv);
        // The card brings exactly one phone row.
        assertEquals(1, phones.getAdapter().getCount());
        edit.findViewById(R.id.common_topbar_right).performClick();
        // Saving adds the user as a friend on the server; the wait label matches that request
        // name.
        AppTest.waitFor("friends-DirectAddFriendByFid", () -> AppTest.server().getBackend().friends(ContactsTests.OWNER, ContactsTests.LINA));
    }
}
