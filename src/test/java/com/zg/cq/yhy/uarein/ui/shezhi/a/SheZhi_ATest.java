/*
 * Robolectric tests that drive the settings screens and then check both what the screens show and
 * what the backend reached through AppTest.server() has stored. setUp logs in a fixed account by
 * seeding Base_A's static configs directly through oldLogin, so each screen starts as if the user
 * were already signed in. Tests move between screens with AppTest.next and poll with
 * AppTest.waitFor, because requests finish asynchronously, and tearDown finishes every started
 * screen. The public static helpers (oldLogin, newUser, call, waitForToast, returnResult and
 * click) are also imported by the other settings tests.
 */
package com.zg.cq.yhy.uarein.ui.shezhi.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_Config_O;
import com.zg.cq.yhy.uarein.base.d.User_Config_O;
import com.zg.cq.yhy.uarein.base.dao.Base_DBHelp;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.ui.guanyu.a.GuanYu_A;
import com.zg.cq.yhy.uarein.ui.login.a.Guide_A;

import net.arnx.jsonic.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

/** The settings hub, change password and log out, chat background, notifications and do-not-disturb. */
@RunWith(RobolectricTestRunner.class)
public class SheZhi_ATest {

    /**
     * Leaves the state an older login leaves: a token from system-gettokenkey in Base_Config_O, the
     * user it returns in User_Config_O, both saved, and requests allowed again. Returns the token.
     */
    public static String oldLogin(String account, String pwd) throws Exception {
        // screens of earlier tests were destroyed without finishing: a new login starts with none recorded
        Field recorded = UAreIn_Application.class.getDeclaredField("mActivitys");
        // The field is read with get(null), so it must be static; setAccessible lets the test
        // reach it whatever its declared visibility.
        recorded.setAccessible(true);
        ((Collection<?>) recorded.get(null)).clear();
        // On success the reply's "data" map carries the token under "tokenkey" and the user record
        // under "list"; if "data" is absent, the data.get calls below throw a
        // NullPointerException.
        Map<String, Object> reply = call("system-gettokenkey", "account", account, "pwd", pwd);
        Map<?, ?> data = (Map<?, ?>) reply.get("data");
        // A fresh Base_Config_O replaces whatever an earlier test left in the static field, so no
        // earlier account, token or chosen background path carries over.
        Base_A.mBase_Config_O = new Base_Config_O();
        Base_A.mBase_Config_O.setAccount(account);
        Base_A.mBase_Config_O.setPwd(pwd);
        Base_A.mBase_Config_O.setTokenkey((String) data.get("tokenkey"));
        // The user record is turned into a User_Config_O by encoding it back to JSON and decoding
        // it into the class, which maps its keys onto the bean's properties; account and password
        // are then set by hand.
        Base_A.mUser_Config_O = JSON.decode(JSON.encode(data.get("list")), User_Config_O.class);
        Base_A.mUser_Config_O.setAccount(account);
        Base_A.mUser_Config_O.setPwd(pwd);
        // Both configs are saved as well, so screens that read the stored copies rather than the
        // static fields see the same login.
        Base_A.SavaBaseConfig(RuntimeEnvironment.getApplication());
        Base_A.SavaUserConfig(RuntimeEnvironment.getApplication());
        // Re-enables HttpHelp requests, which a logout in an earlier test may have left switched
        // off.
        HttpHelp.setCanWork(true);
        return (String) data.get("tokenkey");
    }

    /** Registers a user (password 123456) and leaves the older login state for it. */
    public static String newUser(String phone) throws Exception {
        // Registration needs a verification code: user-RegVerify has the backend issue one for the
        // phone, and lastCode reads back the last code issued to it.
        call("user-RegVerify", "account", phone);
        call("user-register", "account", phone, "pwd", "123456", "code", AppTest.server().lastCode(phone));
        return oldLogin(phone, "123456");
    }

    /** Calls the backend stand-in directly, as another client would. */
    public static Map<String, Object> call(String route, String... params) {
        BackendServer.Request request = new BackendServer.Request();
        // params are read as key/value pairs, so ("account", "a", "pwd", "p") puts account=a and
        // pwd=p; an odd count makes params[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            request.params.put(params[i], params[i + 1]);
        }
        // The request goes straight to the backend's route handling without passing through
        // HttpHelp or the app's login state, and the reply map is returned as the backend built
        // it.
        return AppTest.server().getBackend().call(route, request);
    }

    public static void waitForToast(final String text) throws Exception {
        // Only the latest toast is compared, so a newer toast shown before the poll runs hides an
        // earlier match and the wait keeps polling.
        AppTest.waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    public static void returnResult(Activity from, Activity to) {
        // from must already have called finish(); its result code and result intent are then
        // delivered to `to` by hand, with from's own starting intent standing for the request.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    public static void click(Activity activity, int id) {
        // performClick runs the view's click listener synchronously; an id that is not in the
        // current layout gives null and a NullPointerException.
        activity.findViewById(id).performClick();
    }

    /**
     * Token of the fixed account, used by disturb() to read its do-not-disturb settings straight
     * from the backend.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        AppTest.server();
        // The fixed account must already exist on the backend with password 123456;
        // wrongOldPasswordIsRefused depends on that password.
        token = oldLogin("13800000002", "123456");
        // SheZhi_A keeps the loaded settings in a static field; a fresh, empty holder makes hub()
        // wait for this test's own load instead of passing on a value left by an earlier test.
        SheZhi_A.mConfig_WR_O = new com.zg.cq.yhy.uarein.ui.shezhi.d.Config_WR_O();
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    /**
     * Starts the hub and returns only after getKg_message is non-null, which is the sign that the
     * settings reply has been applied.
     */
    private SheZhi_A hub() throws Exception {
        final SheZhi_A hub = AppTest.start(SheZhi_A.class);
        AppTest.waitFor("the settings", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SheZhi_A.mConfig_WR_O.getSettings().getKg_message() != null;
            }
        });
        return hub;
    }

    @Test
    public void hubLoadsTheSettingsAndOpensItsFourScreens() throws Exception {
        SheZhi_A hub = hub();
        // Each of the four rows is clicked in turn from the same hub, and AppTest.next checks the
        // class of the screen it started.
        click(hub, R.id.a_shezhi_ty_ll);
        AppTest.next(hub, SheZhi_TongYong_A.class);
        click(hub, R.id.a_shezhi_tz_ll);
        AppTest.next(hub, SheZhi_TongZhi_A.class);
        click(hub, R.id.a_shezhi_zh_ll);
        AppTest.next(hub, SheZhi_ZhangHao_A.class);
        click(hub, R.id.a_shezhi_gy_ll);
        AppTest.next(hub, GuanYu_A.class);
    }

    @Test
    public void changedPasswordIsStoredAndLogsOut() throws Exception {
        // A fresh user keeps the password change away from the fixed account that the other tests
        // log in with.
        newUser("13900001401");
        // Started without hub() because this test does not need the settings load.
        SheZhi_A hub = AppTest.start(SheZhi_A.class);
        click(hub, R.id.a_shezhi_zh_ll);
        SheZhi_ZhangHao_A account = AppTest.next(hub, SheZhi_ZhangHao_A.class);
        click(account, R.id.a_shezhi_zh_xgmm_ll);
        SheZhi_ZhangHao_XGMM_A change = AppTest.next(account, SheZhi_ZhangHao_XGMM_A.class);
        ((android.widget.TextView) change.findViewById(R.id.a_shezhi_zhanghao_xgmm_ymm_et)).setText("123456");
        ((android.widget.TextView) change.findViewById(R.id.a_shezhi_zhanghao_xgmm_xmm_et)).setText("654321");
        click(change, R.id.a_shezhi_zhanghao_xgmm_qdxg_btn);
        // After a successful change, the change screen starts Guide_A and finishes itself.
        AppTest.next(change, Guide_A.class);
        assertTrue(change.isFinishing());
        // The stored password is cleared to the empty string on logout instead of being set to the
        // new password.
        assertEquals("", Base_A.mBase_Config_O.getPwd());
        // The backend answers code "1" for the new password and refuses the old one.
        assertEquals("1", call("system-gettokenkey", "account", "13900001401", "pwd", "654321").get("code"));
        assertEquals("20004", call("system-gettokenkey", "account", "13900001401", "pwd", "123456").get("code"));
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        // Runs as the fixed account, whose password is 123456, so 000000 is the wrong old
        // password.
        SheZhi_ZhangHao_XGMM_A change = AppTest.start(SheZhi_ZhangHao_XGMM_A.class);
        ((android.widget.TextView) change.findViewById(R.id.a_shezhi_zhanghao_xgmm_ymm_et)).setText("000000");
        ((android.widget.TextView) change.findViewById(R.id.a_shezhi_zhanghao_xgmm_xmm_et)).setText("654321");
        click(change, R.id.a_shezhi_zhanghao_xgmm_qdxg_btn);
        waitForToast("原密码错误");
        // The refused change must leave the fixed account's password as it was.
        assertEquals("1", call("system-gettokenkey", "account", "13800000002", "pwd", "123456").get("code"));
    }

    @Test
    public void presetChatBackgroundIsDownloadedAndChosen() throws Exception {
        SheZhi_A hub = hub();
        click(hub, R.id.a_shezhi_ty_ll);
        SheZhi_TongYong_A general = AppTest.next(hub, SheZhi_TongYong_A.class);
        click(general, R.id.a_shezhi_tongyong_ltbj_ll);
        SheZhi_TongYong_LTBJ_A background = AppTest.next(general, SheZhi_TongYong_LTBJ_A.class);
        click(background, R.id.a_shezhi_tongyong_ltbj_yxbjt_ll);
        final SheZhi_TongYong_LTBJ_YXBJT_A presets = AppTest.next(background, SheZhi_TongYong_LTBJ_YXBJT_A.class);
        final GridView grid = (GridView) presets.findViewById(R.id.a_shezhi_tongyong_ltbj_yxbjt_gv);
        // The grid must have laid out both children, not only report two items, because
        // performItemClick below is given getChildAt(1).
        AppTest.waitFor("the backgrounds", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getCount() == 2 && grid.getChildCount() == 2;
            }
        });
        // The first click on a preset that has not been downloaded yet starts its download.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        AppTest.waitFor("the download", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done once the preset's label is no longer VISIBLE (View.VISIBLE is 0) and its
                // progress bar has reached 100.
                return grid.getChildCount() == 2
                        && grid.getChildAt(1).findViewById(R.id.ad_shezhi_tongyong_ltbj_yxbjt_tv).getVisibility() != 0
                        && ((android.widget.ProgressBar) grid.getChildAt(1).findViewById(R.id.ad_shezhi_tongyong_ltbj_jd_pb)).getProgress() == 100;
            }
        });
        // The second click on the now-downloaded preset selects it, and common_right confirms the
        // choice.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        click(presets, R.id.common_right);
        // The chosen path must point at the downloaded preset file, and that file must have
        // content.
        String path = Base_A.mBase_Config_O.getStrlocalurl();
        assertTrue(path, path.endsWith("seed_orange.png") && new File(path).length() > 0);
        // The same path must also be in the saved base config, not only in the static field.
        assertEquals(path, Base_DBHelp.getInstance(presets).readBaseCofig().getStrlocalurl());
        returnResult(presets, background);
        assertTrue(background.isFinishing());
        // Opening the presets screen again and confirming without picking anything must leave the
        // stored path unchanged.
        click(AppTest.start(SheZhi_TongYong_LTBJ_YXBJT_A.class), R.id.common_right);
        assertEquals(path, Base_DBHelp.getInstance(presets).readBaseCofig().getStrlocalurl());
    }

    @Test
    public void notificationSwitchesAndADoNotDisturbPeriodReachTheServer() throws Exception {
        SheZhi_A hub = hub();
        click(hub, R.id.a_shezhi_tz_ll);
        SheZhi_TongZhi_A notify = AppTest.next(hub, SheZhi_TongZhi_A.class);
        CompoundButton voice = (CompoundButton) notify.findViewById(R.id.a_shezhi_tongzhi_sy_sb);
        // The voice switch starts on for the fixed account.
        assertTrue(voice.isChecked());
        voice.setChecked(false);
        // Switching it off sends the change without any save button, and the backend then stores
        // kg_voice as "2".
        AppTest.waitFor("kg_voice 2", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(disturb().get("kg_voice"));
            }
        });

        click(notify, R.id.a_shezhi_tongzhi_wrsdkg_ll);
        SheZhi_TongZhi_WRSD_A periods = AppTest.next(notify, SheZhi_TongZhi_WRSD_A.class);
        ((CompoundButton) periods.findViewById(R.id.a_shezhi_tongzhi_xstznrxx_sb)).setChecked(true);
        final ListView list = (ListView) periods.findViewById(R.id.a_shezhi_tongzhi_wrsd_lv);
        AppTest.waitFor("the empty period row", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        });
        // kg_disturb becomes "1" once do-not-disturb is switched on.
        assertEquals("1", disturb().get("kg_disturb"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        SheZhi_TongZhi_WRSD_Add_A add = AppTest.next(periods, SheZhi_TongZhi_WRSD_Add_A.class);
        // Sets the period from 22:00 to 07:00, which runs past midnight.
        pickTime(add, R.id.a_shezhi_tongzhi_add_kssj_ll, 22);
        pickTime(add, R.id.a_shezhi_tongzhi_add_jssj_ll, 7);
        click(add, R.id.common_right);
        final SheZhi_TongZhi_WRSD_Add_A added = add;
        // The add screen finishes only after the backend has accepted the period.
        AppTest.waitFor("the added period", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return added.isFinishing();
            }
        });
        // Handing the result back makes the periods screen reload: the new period comes first, at
        // index 0, and the add row moves to index 1.
        returnResult(add, periods);
        AppTest.waitFor("the list with the new period", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 2;
            }
        });
        assertEquals("22:00", ((com.zg.cq.yhy.uarein.ui.shezhi.d.WRSD_Time_O) list.getAdapter().getItem(0)).getStart_time());

        // a second period that overlaps the first is refused with the server's message
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The add row is now at index 1, so clicking it opens a new add screen.
        add = AppTest.next(periods, SheZhi_TongZhi_WRSD_Add_A.class);
        // 06:00 to 09:00 overlaps the 22:00 to 07:00 period between 06:00 and 07:00.
        pickTime(add, R.id.a_shezhi_tongzhi_add_kssj_ll, 6);
        pickTime(add, R.id.a_shezhi_tongzhi_add_jssj_ll, 9);
        click(add, R.id.common_right);
        waitForToast("该时段与已有时段重叠");
        // The refused period is not stored, so the backend still holds one period.
        assertEquals(1, ((java.util.List<?>) disturb().get("list")).size());
    }

    /**
     * Reads the account's do-not-disturb data straight from the backend, bypassing the app.
     */
    private Map<?, ?> disturb() {
        return (Map<?, ?>) call("userConfigDisturb-GetList", "tokenkey", token).get("data");
    }

    /**
     * Clicking the row opens a TimePickerDialog; updateTime sets hour:00 and the positive button
     * fires the dialog's time-set listener, so minutes are always 0.
     */
    private static void pickTime(Activity screen, int row, int hour) {
        click(screen, row);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
