/*
 * Seeds three contacts, selects two rows on Contacts_Delete_A, presses the top-bar action and
 * confirms in the dialog. It then checks that only the unselected contact remains, both in Realm
 * and, polled, in the server's book.
 */
package com.zg.cq.yhy.uarein.ui.contacts.a;

import static com.zg.cq.yhy.uarein.ui.contacts.ContactsTests.contact;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.contacts.ContactsTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Delete several contacts (the screen is reached through the manifest only). */
@RunWith(RobolectricTestRunner.class)
public class Contacts_Delete_ATest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    @Test
    public void theChosenContactsAreDeletedHereAndInTheCloud() throws Exception {
        ContactsTests.login(contact("阿明", "A", "13900000005"), contact("李四", "L", "13900000004"),
                contact("王五", "W", "13900000003"));
        Contacts_Delete_A delete = AppTest.start(Contacts_Delete_A.class);
        ListView lv = (ListView) delete.findViewById(R.id.f_contacts_list_ptrlv);
        // The list is in letter order A, L, W, as Contacts_FTest shows for the same list, so rows
        // 0 and 2 select the A and W contacts and leave the L one.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.ad_contacts_rl).performClick();
        lv.getAdapter().getView(2, null, lv).findViewById(R.id.ad_contacts_rl).performClick();
        delete.findViewById(R.id.common_right_tv).performClick();
        // The deletion takes place only after the dialog's right button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        assertEquals(1, ContactsTests.contacts().size());
        assertEquals("李四", ContactsTests.contacts().get(0).getGroup_name());
        AppTest.waitFor("the cloud book", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Comparing the whole list text also shows that the remaining contact is not
                // duplicated on the server.
                return ContactsTests.cloudNames().toString().equals("[李四]");
            }
        });
    }
}
