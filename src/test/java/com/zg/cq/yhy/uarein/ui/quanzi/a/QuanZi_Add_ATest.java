/*
 * Drives the add-friend screen against the test backend: one test answers two incoming friend
 * requests from the request list, and the other searches for a phone number and follows the result
 * to a profile. Users and requests are set up through OldLogin calls, each made in the session of
 * the user last created or switched to. List rows are built through the adapter the way the
 * ListView binds them, and AppTest.waitFor polls until each server call's effect shows.
 */
package com.zg.cq.yhy.uarein.ui.quanzi.a;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.OldLogin;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.ui.user.a.User_Other_Info_A;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Answer friend requests, and find a user by phone number to add. */
@RunWith(RobolectricTestRunner.class)
public class QuanZi_Add_ATest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    /** The request row at the position (after the search header), bound as the list binds it. */
    private static View row(ListView list, int position) {
        // Passing null as the convert view makes the adapter inflate a fresh row, so each call
        // reflects the adapter's current data rather than a recycled view.
        return list.getAdapter().getView(position, null, list);
    }

    private static String state(View row) {
        return ((TextView) row.findViewById(R.id.ad_quanzi_add_tjzt_tv)).getText().toString();
    }

    private static String friendOf(String uid) throws Exception {
        // Reads data.list.is_friend from the search reply; String.valueOf lets a number or a
        // string compare as text against "1" or "2".
        return String.valueOf(((Map<?, ?>) ((Map<?, ?>) OldLogin.call("userSearch-SearchByFid", "fid", uid).get("data")).get("list")).get("is_friend"));
    }

    @Test
    public void requestsAreAgreedOrDeleted() throws Exception {
        String me = OldLogin.newUser("张伟", "重庆云端科技有限公司");
        String li = OldLogin.newUser("李娜", "成都美图设计工作室");
        OldLogin.call("userFriendPolicy-AddFriendPolicy", "friend_id", me, "descript", "我是李娜");
        String wang = OldLogin.newUser("王强", "");
        // Both requests go to the first user, so after switching back to that user the list holds
        // two.
        OldLogin.call("userFriendPolicy-AddFriendPolicy", "friend_id", me, "descript", "我是王强");
        OldLogin.switchTo(me);

        QuanZi_Add_A add = AppTest.start(QuanZi_Add_A.class);
        final ListView list = (ListView) add.findViewById(R.id.a_quanzi_dslv);
        // A count of 3 is the search header plus the two requests.
        AppTest.waitFor("userFriendPolicy-ListFriendPolicy", () -> list.getAdapter().getCount() == 3);
        // The later request sits at position 1, first after the header.
        assertEquals("我是王强", ((TextView) row(list, 1).findViewById(R.id.ad_quanzi_add_yzxx_tv)).getText().toString());
        // Clicking the state text of the earlier request, at position 2, agrees to it, and the
        // server then reports is_friend "1" for that requester.
        row(list, 2).findViewById(R.id.ad_quanzi_add_tjzt_tv).performClick();
        AppTest.waitFor("userFriendPolicy-AgreeFriend", () -> "1".equals(friendOf(li)));
        AppTest.waitFor("the reloaded requests", () -> "已添加".equals(state(row(list, 2))));
        // The other request is still unanswered.
        assertEquals("未添加", state(row(list, 1)));

        // Deleting the request at position 1 drops the count from 3 to 2.
        row(list, 1).findViewById(R.id.delete_action).performClick();
        AppTest.waitFor("userFriendPolicy-delFriendRequest", () -> list.getAdapter().getCount() == 2);
        assertEquals("2", friendOf(wang));
    }

    @Test
    public void userFoundByPhoneOpensTheirProfile() throws Exception {
        String li = OldLogin.newUser("李娜", "成都美图设计工作室");
        // Read right after the first user is created, so it holds that user's account before the
        // next newUser takes over the session.
        String phone = Base_A.mBase_Config_O.getAccount();
        OldLogin.newUser("张伟", "重庆云端科技有限公司");

        QuanZi_Add_A add = AppTest.start(QuanZi_Add_A.class);
        ((EditText) add.findViewById(R.id.head_quanzi_add_sr_et)).setText(phone);
        add.findViewById(R.id.head_quanzi_add_cz_btn).performClick();
        QuanZi_Add_List_A found = AppTest.next(add, QuanZi_Add_List_A.class);
        ListView users = (ListView) found.findViewById(R.id.a_quanzi_add_lv);
        assertEquals(1, users.getAdapter().getCount());
        // performItemClick with a null view still reaches the list's item click listener for
        // position 0.
        users.performItemClick(null, 0, 0);
        Intent profile = AppTest.next(found, User_Other_Info_A.class).getIntent();
        assertEquals(li, profile.getStringExtra("uid"));
        assertEquals("3", profile.getStringExtra("ftype"));
    }
}
