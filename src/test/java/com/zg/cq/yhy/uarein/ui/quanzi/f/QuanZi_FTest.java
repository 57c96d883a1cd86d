/*
 * Checks the friends page of the home screen. The first test makes friendships through the backend
 * before the app starts, then checks the list's order, its letter index and the name search. The
 * second test has a second chat user send request, agree and delete calls against the app's
 * logged-in user, and checks the app's list and the notices that user receives. The red dots on
 * the home tab and on the page's ＋ button are checked for visibility and position.
 */
package com.zg.cq.yhy.uarein.ui.quanzi.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.OldLogin;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.tools.xmpp.ChatUser;
import com.zg.cq.yhy.uarein.tools.xmpp.blogic.XmppHelp;
import com.zg.cq.yhy.uarein.tools.xmpp.message.MessageType;
import com.zg.cq.yhy.uarein.tools.xmpp.message.Xmpp_Message;
import com.zg.cq.yhy.uarein.ui.quanzi.d.User_O;
import com.zg.cq.yhy.uarein.ui.table.a.Home_Main_A;
import com.zg.cq.yhy.uarein.ui.user.a.User_Other_Info_A;

import net.arnx.jsonic.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/** The friends list with its letter index and search. */
@RunWith(RobolectricTestRunner.class)
public class QuanZi_FTest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.finishAll();
        XmppHelp.getInstance().CheckOut();
    }

    @Test
    public void friendsAreListedWithTheirInitialAndFoundByName() throws Exception {
        String zhang = OldLogin.newUser("张伟", "重庆云端科技有限公司");
        String li = null;
        for (String name : new String[]{"李娜", "赵敏", "安娜", "陈晨"}) {
            String uid = OldLogin.newUser(name, "");
            // Keeps only the first created uid, which is the one the name search below must find.
            li = li == null ? uid : li;
            // Each new user sends a request, then the session switches to the first user to agree,
            // so all four are friends before the app starts.
            OldLogin.call("userFriendPolicy-AddFriendPolicy", "friend_id", zhang, "descript", "你好");
            OldLogin.switchTo(zhang);
            OldLogin.call("userFriendPolicy-AgreeFriend", "friend_id", uid);
        }

        Home_Main_A home = AppTest.start(Home_Main_A.class);
        home.findViewById(R.id.a_home_main_quanzi_rl).performClick();
        final ListView all = (ListView) home.findViewById(R.id.f_quanzi_lv);
        AppTest.waitFor("userOpenFire-GetFriendList", () -> all.getAdapter().getCount() == 4);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            names.append(((User_O) all.getAdapter().getItem(i)).getName()).append(' ');
        }
        // The users were created in another order; the list sorts them by initial, A, C, L, Z, and
        // position 2 carries the index letter L.
        assertEquals("安娜 陈晨 李娜 赵敏 ", names.toString());
        assertEquals("L", ((User_O) all.getAdapter().getItem(2)).getPy());

        // Tapping the search area brings up the input and a second list for matches.
        home.findViewById(R.id.f_quanzi_ssnr_ll).performClick();
        ((EditText) home.findViewById(R.id.f_quanzi_sr_et)).setText("李");
        ListView found = (ListView) home.findViewById(R.id.f_quanzi_2_lv);
        // Only one friend's name contains the typed character.
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        // getNextStartedActivity returns the intent the click started, without running that
        // activity.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(User_Other_Info_A.class.getName(), open.getComponent().getClassName());
        assertEquals(li, open.getStringExtra("uid"));
    }

    @Test
    public void theServersNoticesShowARequestAndListTheNewFriendOnBothSides() throws Exception {
        // A static field, so it is set here rather than left as an earlier test set it.
        MessageType.Show_RedPoint = false;
        ChatUser zhang = ChatUser.register("张伟");
        ChatUser li = ChatUser.register("李娜").loginInApp();
        Home_Main_A home = AppTest.start(Home_Main_A.class);
        // The app's own login must finish before the second user connects and sends the request.
        ChatUser.waitForAppLogin();
        zhang.xmpp();
        ChatUser.call(zhang.token, "userFriendPolicy-AddFriendPolicy", "friend_id", li.uid, "descript", "你好");
        // The incoming request shows first as a dot on the home tab.
        AppTest.waitFor("the request dot", () -> home.findViewById(R.id.a_home_main_quanzi_red_v).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.a_home_main_quanzi_rl).performClick();
        View dot = home.findViewById(R.id.f_quanzi_red_v);
        View plus = ((View) dot.getParent()).findViewById(R.id.common_right);
        // A non-zero width means layout has run, so the bounds compared next are real.
        AppTest.waitFor("the dot on the ＋", () -> dot.getVisibility() == View.VISIBLE && dot.getWidth() > 0);
        // The dot must sit inside the ＋ horizontally and end above its bottom edge.
        assertTrue(plus.getLeft() < dot.getLeft() && dot.getRight() < plus.getRight() && dot.getBottom() < plus.getBottom());

        ChatUser.call(li.token, "userFriendPolicy-AgreeFriend", "friend_id", zhang.uid);
        ListView all = (ListView) home.findViewById(R.id.f_quanzi_lv);
        // After the agree, the new friend appears in the app user's list.
        AppTest.waitFor("张伟 in 李娜's list", () -> all.getAdapter().getCount() == 1);
        // poll waits up to 10 s for the next notice the second user received; it must carry type 3
        // and the app user's uid.
        Xmpp_Message notice = JSON.decode(zhang.received.poll(10, TimeUnit.SECONDS), Xmpp_Message.class);
        assertEquals("3 " + li.uid, notice.getMessage_type() + " " + notice.getMessage_content().getUid());

        // The delete empties the list and brings the second user another notice with the same type
        // and uid.
        ChatUser.call(zhang.token, "userFriendPolicy-deleteFriend", "friend_id", li.uid);
        AppTest.waitFor("张伟 gone from 李娜's list", () -> all.getAdapter().getCount() == 0);
        notice = JSON.decode(zhang.received.poll(10, TimeUnit.SECONDS), Xmpp_Message.class);
        assertEquals("3 " + li.uid, notice.getMessage_type() + " " + notice.getMessage_content().getUid());
        zhang.close();
    }
}
