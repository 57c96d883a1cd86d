package com.zg.cq.yhy.uarein.ui.contacts.a;

import static com.zg.cq.yhy.uarein.ui.contacts.ContactsTests.contact;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.contacts.ContactsTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Job N21: edit a contact (edit mode is reached through the manifest only). */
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
    public void aRenamedContactIsSavedHereAndInTheCloud() throws Exception {
        ContactsTests.login(contact("王五", "W", "13900000003"));
        String cid = ContactsTests.contact("王五").getCid();
        Contacts_Edit_A edit = AppTest.start(Contacts_Edit_A.class, new Intent().putExtra("cid", cid));
        assertEquals("王五", ((EditText) edit.findViewById(R.id.a_contacts_edit_name_et)).getText().toString());
        ((EditText) edit.findViewById(R.id.a_contacts_edit_name_et)).setText("李五");
        ((EditText) edit.findViewById(R.id.a_contacts_edit_company_et)).setText("五金店");
        edit.findViewById(R.id.common_topbar_right).performClick();
        assertEquals("L", ContactsTests.contact("李五").getGroup_spell());
        assertEquals("13900000003", ContactsTests.contact("李五").getField().getPhone().get(0).getValue());
        AppTest.waitFor("the cloud book", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ContactsTests.cloudNames().toString().equals("[李五]");
            }
        });
    }
}
