/*
 * Checks the contact card dialog reached from the contacts tab. For a contact bound to a
 * registered user, the message button starts Recent_A with that user's backend uid. For an
 * unregistered number, the invite sends a text message. For a scanned uid that is not yet a
 * friend, the card shows an add-friend button that records the friendship on the test backend.
 * ContactsTests.login seeds the contacts and signs in, openCard taps a list row, and tearDown must
 * dismiss the card before the next test.
 */
package com.zg.cq.yhy.uarein.utils.tools;

import static com.zg.cq.yhy.uarein.ui.contacts.ContactsTests.LINA;
import static com.zg.cq.yhy.uarein.ui.contacts.ContactsTests.OWNER;
import static com.zg.cq.yhy.uarein.ui.contacts.ContactsTests.contact;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.contacts.ContactsTests;
import com.zg.cq.yhy.uarein.ui.home.a.Home_A;
import com.zg.cq.yhy.uarein.ui.recent.a.Recent_A;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** A contact's or user's card — message, invite, add friend. */
@RunWith(RobolectricTestRunner.class)
public class CardOperatorTest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() {
        // the card is one shared dialog: let it close before the next test
        Dialog card = ShadowDialog.getLatestDialog();
        if (card != null) {
            card.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
        AppTest.finishAll();
    }

    /** Taps a row of the contacts tab: the card dialog opens. */
    private static Dialog openCard(Home_A home, int position) {
        home.findViewById(R.id.a_home_contacts_ll).performClick();
        ListView lv = (ListView) home.findViewById(R.id.f_contacts_list_ptrlv);
        // performItemClick needs a row view, so the adapter builds one for the position; the
        // position is also passed as the row id.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        // This is the card only if the click opened a dialog synchronously; otherwise it may be
        // null or an older dialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theCardOfABoundContactOpensAChatWithThatUser() throws Exception {
        Home_A home = ContactsTests.login(contact("李娜", "L", LINA));
        Dialog card = openCard(home, 0);
        assertEquals("李娜", ((TextView) card.findViewById(R.id.card_front_name_tv)).getText().toString());
        card.findViewById(R.id.card_front_messge_iv).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(Recent_A.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed by the backend's uid for LINA's phone, not by the phone number
        // itself.
        assertEquals(AppTest.server().getBackend().uid(LINA), chat.getStringExtra("friend_id"));
    }

    @Test
    public void theCardOfAnUnregisteredContactInvitesByTextMessage() throws Exception {
        Home_A home = ContactsTests.login(contact("王五", "W", "13900000003"));
        Dialog card = openCard(home, 0);
        card.findViewById(R.id.card_back_unuser_invite_tv).performClick();
        Intent sms = shadowOf(home).getNextStartedActivity();
        // The smsto: uri must carry exactly the contact's number, and the body must begin with 张伟.
        assertEquals("smsto:13900000003", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").startsWith("张伟"));
    }

    @Test
    public void aScannedUserWhoIsNoContactCanBeAddedAsFriend() throws Exception {
        final Home_A home = ContactsTests.login();
        // Precondition: without it, a friendship found later could not be credited to the click.
        assertFalse(AppTest.server().getBackend().friends(OWNER, LINA));
        home.findViewById(R.id.a_home_contacts_ll).performClick();
        Intent scan = new Intent().putExtra("type", 1).putExtra("uid", AppTest.server().getBackend().uid(LINA));
        // Feeds the contacts fragment a scan result directly: request code 10022, RESULT_OK, type
        // 1 and the scanned user's uid, as the scanner returns them.
        home.getSupportFragmentManager().findFragmentById(R.id.a_home_contacts_f).onActivityResult(10022, Activity.RESULT_OK, scan);
        // The card loads the scanned user asynchronously; a visible add-friend button shows the
        // lookup finished and found no friendship.
        AppTest.waitFor("the card", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.card_front_add_friend).getVisibility() == View.VISIBLE;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.card_front_add_friend).performClick();
        // The add-friend request reaches the server in the background, so the backend is polled
        // until it reports the pair as friends.
        AppTest.waitFor("the friendship", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTest.server().getBackend().friends(OWNER, LINA);
            }
        });
    }
}
