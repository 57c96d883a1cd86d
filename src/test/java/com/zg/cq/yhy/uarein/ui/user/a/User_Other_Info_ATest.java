/*
 * Tests another user's profile: sending a friend request from it, the per-friend settings and a
 * profile that fails to load. setUp registers two users, and creating the second one last makes it
 * the logged-in user; OldLogin.switchTo changes the login for direct backend calls. The settings
 * switches and remark are checked through the relation fields that userSearch-SearchByFid returns
 * for li.
 */
package com.zg.cq.yhy.uarein.ui.user.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.OldLogin;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.chat.a.Chat_JuBao_A;
import com.zg.cq.yhy.uarein.ui.quanzi.a.QuanZi_Add_Send_A;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Another user's profile, sending a friend request from it, and per-friend settings. */
@RunWith(RobolectricTestRunner.class)
public class User_Other_Info_ATest {

    /**
     * Ids returned by OldLogin.newUser for the two users.
     */
    private String zhang;
    private String li;

    @Before
    public void setUp() throws Exception {
        AppTest.server();
        li = OldLogin.newUser("李娜", "成都美图设计工作室");
        // Created last, so the tests start logged in as zhang and view li's profile.
        zhang = OldLogin.newUser("张伟", "重庆云端科技有限公司");
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    /**
     * Waits until li's name is shown, so this helper only suits li's uid.
     */
    private static User_Other_Info_A open(String uid) throws Exception {
        final User_Other_Info_A other = AppTest.start(User_Other_Info_A.class, new Intent().putExtra("uid", uid));
        AppTest.waitFor("userSearch-SearchByFid", () -> "李娜".equals(((TextView) other.findViewById(R.id.a_user_other_info_mz_tv)).getText().toString()));
        return other;
    }

    @Test
    public void strangersProfileOffersAFriendRequestThatReachesThem() throws Exception {
        User_Other_Info_A other = open(li);
        assertEquals("成都美图设计工作室", ((TextView) other.findViewById(R.id.a_user_other_info_gs_tv)).getText().toString());
        // A stranger's profile shows the add-friend button.
        assertEquals(View.VISIBLE, other.findViewById(R.id.a_user_other_info_jhy_btn).getVisibility());
        other.findViewById(R.id.a_user_other_info_jhy_btn).performClick();
        QuanZi_Add_Send_A send = AppTest.next(other, QuanZi_Add_Send_A.class);
        EditText note = (EditText) send.findViewById(R.id.a_user_info_grjs_et);
        // The request note is prefilled from the sender's name.
        assertEquals("你好我是张伟", note.getText().toString());
        send.findViewById(R.id.common_right).performClick();
        AppTest.waitFor("userFriendPolicy-AddFriendPolicy", send::isFinishing);

        // Logs in as li to read the requests she has received.
        OldLogin.switchTo(li);
        List<?> requests = (List<?>) ((Map<?, ?>) OldLogin.call("userFriendPolicy-ListFriendPolicy").get("data")).get("list");
        assertEquals("你好我是张伟", ((Map<?, ?>) requests.get(0)).get("descript"));
    }

    @Test
    public void friendSettingsChangeTheRelationOnTheServer() throws Exception {
        // The friendship is made directly: zhang sends a request, li accepts it, and the login
        // goes back to zhang.
        OldLogin.call("userFriendPolicy-AddFriendPolicy", "friend_id", li, "descript", "你好");
        OldLogin.switchTo(li);
        OldLogin.call("userFriendPolicy-AgreeFriend", "friend_id", zhang);
        OldLogin.switchTo(zhang);

        User_Other_Info_A other = open(li);
        other.findViewById(R.id.common_right).performClick();
        User_Other_Info_SZ_A settings = AppTest.next(other, User_Other_Info_SZ_A.class);
        assertEquals("当前开启通讯录自动同步更新", ((TextView) settings.findViewById(R.id.a_user_other_info_sz_dqkqtxlzdtbgx_tv)).getText().toString());
        // Order follows switches(): blacklist, not seeing their share circle, not letting them see
        // mine, contact sync.
        assertEquals("OFF OFF OFF OFF", switches(settings));
        ((SwitchButton) settings.findViewById(R.id.a_user_other_info_sz_jrhmd_sb)).setChecked(true);
        ((SwitchButton) settings.findViewById(R.id.a_user_other_info_sz_bktdfxq_sb)).setChecked(true);
        // Each switch change reaches the backend on its own, setting is_hei_ming_dan and
        // is_me_no_look to "2".
        AppTest.waitFor("shareNoLook-AddHeiMingDan", () -> "2".equals(relation("is_hei_ming_dan")) && "2".equals(relation("is_me_no_look")));
        // A newly opened settings screen loads the stored state, so both switches come back on.
        User_Other_Info_A again = open(li);
        again.findViewById(R.id.common_right).performClick();
        assertEquals("ON ON OFF OFF", switches(AppTest.next(again, User_Other_Info_SZ_A.class)));
        // The earlier settings screen also keeps the state after a pause and resume.
        AppTest.pauseAndResume(settings);
        assertEquals("ON ON OFF OFF", switches(settings));

        settings.findViewById(R.id.a_user_other_info_sz_szbz_ll).performClick();
        User_Other_Info_SZBZ_A remark = AppTest.next(settings, User_Other_Info_SZBZ_A.class);
        ((EditText) remark.findViewById(R.id.a_user_other_info_szbz_bzm_et)).setText("娜娜");
        remark.findViewById(R.id.common_right).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTest.waitFor("userConfig-setNickName", () -> "娜娜".equals(relation("nick_name")));
        // Returning the remark result and resuming must not reset the switches.
        shadowOf(settings).receiveResult(remark.getIntent(), shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        AppTest.pauseAndResume(settings);
        assertEquals("ON ON OFF OFF", switches(settings));

        settings.findViewById(R.id.a_user_other_info_sz_jb_ll).performClick();
        // The report screen receives li's uid.
        assertEquals(li, AppTest.next(settings, Chat_JuBao_A.class).getIntent().getStringExtra("uid"));

        // The bottom button deletes the friend, after which is_friend becomes "2".
        settings.findViewById(R.id.a_user_other_info_sz_btn).performClick();
        AppTest.waitFor("userFriendPolicy-deleteFriend", () -> "2".equals(relation("is_friend")));
    }

    @Test
    public void callButtonOfAProfileThatDidNotLoadDialsNothing() {
        // No user has this uid, so the profile never loads and the call button must start nothing.
        User_Other_Info_A other = AppTest.start(User_Other_Info_A.class, new Intent().putExtra("uid", "999999"));
        other.findViewById(R.id.a_user_other_info_ddh_btn).performClick();
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    /** The switches 加入黑名单, 不看他的分享圈, 不让他看我的分享圈, 通讯录同步. */
    private static String switches(User_Other_Info_SZ_A settings) {
        // Builds a line such as "ON ON OFF OFF" from the four switches, in a fixed order.
        String shown = "";
        for (int id : new int[]{R.id.a_user_other_info_sz_jrhmd_sb, R.id.a_user_other_info_sz_bktdfxq_sb,
                R.id.a_user_other_info_sz_brtkwdfxq_sb, R.id.a_user_other_info_sz_dqkqtxlzdtbgx_sb}) {
            shown += (shown.isEmpty() ? "" : " ") + (((SwitchButton) settings.findViewById(id)).isChecked() ? "ON" : "OFF");
        }
        return shown;
    }

    private String relation(String key) throws Exception {
        // Reads one field of the relation map under data.list; String.valueOf turns a missing key
        // into "null".
        return String.valueOf(((Map<?, ?>) ((Map<?, ?>) OldLogin.call("userSearch-SearchByFid", "fid", li).get("data")).get("list")).get(key));
    }
}
