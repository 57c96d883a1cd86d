/*
 * Drives the T9 dial pad on the home screen. Typed keys match a contact by the digits of its
 * pinyin and by its phone number, the caller location is shown, and tapping a result starts a call
 * and records it. The contact is uploaded to the cloud book before login, and the test then waits
 * until it shows up in the local Realm store. type presses keys by the tag set on each of the
 * twelve dial buttons.
 */
package com.zg.cq.yhy.uarein.ui.instantly.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;
import android.widget.TextView;

import com.easemob.easechat.manager.ChatBridge;
import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.home.a.HomeTestSupport;
import com.zg.cq.yhy.uarein.ui.home.a.Home_A;
import com.zg.cq.yhy.uarein.ui.instantly.entity.Contacts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import io.realm.Realm;

/** The T9 dial pad (pinyin and number matching, caller location, call). */
@RunWith(RobolectricTestRunner.class)
public class T9search_FTest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() {
        HomeTestSupport.finishAll();
    }

    /** Presses the dial pad keys whose tags are the given characters. */
    private static void type(Home_A home, String keys) {
        for (char key : keys.toCharArray()) {
            // Scans the buttons t9search_dialNum1 to t9search_dialNum12, looked up by name, and
            // clicks each whose tag equals the character.
            for (int i = 1; i <= 12; i++) {
                android.view.View v = home.findViewById(home.getResources().getIdentifier("t9search_dialNum" + i, "id", home.getPackageName()));
                if (String.valueOf(key).equals(v.getTag())) {
                    v.performClick();
                }
            }
        }
    }

    @Test
    public void typedDigitsMatchByPinyinAndNumberShowTheLocationAndCall() throws Exception {
        HomeTestSupport.addToBook("13800000001", "赵敏", "zhaomin", "13902800001");
        final Home_A home = HomeTestSupport.login("13800000001");
        home.findViewById(R.id.a_home_instantly_ll).performClick();
        final ListView results = (ListView) home.findViewById(R.id.t9search_content_lv);
        AppTest.waitFor("the address book", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Realm realm = Realm.getDefaultInstance();
                boolean loaded = realm.where(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts.class)
                        .equalTo("group_name", "赵敏").findFirst() != null;
                realm.close();
                return loaded;
            }
        });
        // On a phone keypad, 94 matches the start of the pinyin zhaomin: 9 for z and 4 for h.
        type(home, "94");
        assertEquals("赵敏", ((Contacts) results.getAdapter().getItem(0)).getName());
        // A third digit, 9, no longer fits the pinyin (a is on 2), so the list gives way to the
        // blank view.
        type(home, "9");
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.t9search_blank).getVisibility());

        // The long press comes before the number is typed. The number match below needs the
        // earlier 949 to be gone, since leaving it in front of the number would match nothing.
        home.findViewById(R.id.t9search_dialNum15).performLongClick();
        type(home, "1390280");
        assertEquals("赵敏", ((Contacts) results.getAdapter().getItem(0)).getName());
        final TextView location = (TextView) home.findViewById(R.id.t9search_foot_attribution_tv);
        AppTest.waitFor("the caller location", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "四川 成都 中国移动".equals(location.getText().toString());
            }
        });

        // A real row view is built for the click from the adapter's own getView.
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        assertEquals("tel:13902800001", HomeTestSupport.nextCall(home).getDataString());
        // Exactly one call intent is started by the tap.
        assertNull(HomeTestSupport.nextCall(home));
        AppTest.waitFor("the call record", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The call is recorded as a chat message in a conversation whose id is built from
                // the number and the name, and that message's type must be 87.
                return ChatBridge.getMessage_type(HomeTestSupport.lastMessage("-13902800001_赵敏")) == 87;
            }
        });
    }
}
