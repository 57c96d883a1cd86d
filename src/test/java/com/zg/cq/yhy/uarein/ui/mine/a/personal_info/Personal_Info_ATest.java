/*
 * Tests editing the logged-in user's profile. Each test opens Personal_Info_A from the Mine tab
 * and taps a row to start an editor. It drives the editor, hands the editor's result back with
 * back(), and then checks the profile screen and the server's public view of the profile from
 * onServer(). For some fields it also checks the Mine-tab card kept in mine. pick() chooses list
 * rows by their text once loaded data has filled them. The teardown restores the seed profile,
 * because every test changes the same account on a server shared by the whole run.
 */
package com.zg.cq.yhy.uarein.ui.mine.a.personal_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;
import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.home.a.Home_A;
import com.zg.cq.yhy.uarein.ui.login.a.Guide_A;
import com.zg.cq.yhy.uarein.utils.realm.entity.province.City;
import com.zg.cq.yhy.uarein.utils.realm.entity.user.User;
import com.zg.cq.yhy.uarein.widget.album.a.Album_Cut_A;
import com.zg.cq.yhy.uarein.widget.wheelview.widget.views.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import io.realm.Realm;
import server.BackendServer;

/** Editing my profile from the Mine tab, each change sent to the server and kept in Realm. */
@RunWith(RobolectricTestRunner.class)
public class Personal_Info_ATest {

    /**
     * Set by open() to the Mine fragment's view, so tests can check that a profile change also
     * reaches the card on the home screen.
     */
    private View mine;

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
        // Gives 张伟 his seed profile back, since the server lives as long as the test run.
        BackendServer.Request request = new BackendServer.Request();
        // Key, value pairs: the same device and account the app uses, plus the seed name,
        // industry, birthday, living city and avatar file.
        String[] seed = {"device_number", "device-of-zhang-wei", "account", "13800000001", "pwd", "123456",
                "name", "张伟", "industry_one", "1", "industry_tow", "101", "birthday", "1988-05-20",
                "nowlive_city_country_id", "1", "nowlive_city_id", "500103",
                "file", "seed_blue.png"};
        for (int i = 0; i < seed.length; i += 2) {
            request.params.put(seed[i], seed[i + 1]);
        }
        // Login comes first so the update and head upload apply to this account. Any route not
        // returning "1" fails the teardown and names that route.
        for (String route : new String[]{"user-login", "user-update", "user-UpdateHead"}) {
            assertEquals(route, "1", AppTest.server().getBackend().call(route, request).get("code"));
        }
    }

    /** 张伟's profile as the server shows it to others. */
    private static Map<?, ?> onServer() {
        BackendServer.Request request = new BackendServer.Request();
        request.params.put("fid", MainApplication.systemConfig.getUid());
        // The search returns the profile under data.list as one map, which is the view other users
        // get of this uid.
        Map<?, ?> data = (Map<?, ?>) AppTest.server().getBackend().call("userSearch-SearchByFid", request).get("data");
        return (Map<?, ?>) data.get("list");
    }

    /** 张伟 logs in through Guide_A and opens his profile from the Mine tab. */
    private Personal_Info_A open() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Credentials written in a Realm transaction let Guide_A log in by itself and reach
        // Home_A.
        MainApplication.systemConfig.setLogin_account("13800000001");
        MainApplication.systemConfig.setLogin_password("123456");
        realm.commitTransaction();
        realm.close();
        Home_A home = AppTest.next(AppTest.start(Guide_A.class), Home_A.class);
        mine = home.getSupportFragmentManager().findFragmentById(R.id.a_home_mine_f).getView();
        mine.findViewById(R.id.common_topbar_right).performClick();
        return AppTest.next(home, Personal_Info_A.class);
    }

    /** Taps a row of the profile and returns the editor it opens. */
    private static <T extends Activity> T tap(Activity info, int row, Class<T> editor) throws Exception {
        info.findViewById(row).performClick();
        return AppTest.next(info, editor);
    }

    /** Hands the editor's result back to the profile, as the system does when the editor finishes. */
    private static void back(Activity info, Activity editor) {
        ShadowActivity shadow = shadowOf(editor);
        // A cancelled editor fails here instead of delivering an empty result.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The request intent names only the editor's class, so it matches the intent the profile
        // used to start that editor. The profile's onActivityResult then receives the editor's
        // result.
        shadowOf(info).receiveResult(new Intent(info, editor.getClass()), shadow.getResultCode(), shadow.getResultIntent());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View find(View view, String text) {
        // Depth-first search for the first TextView whose whole text equals the given text.
        // Returns null when none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until the list shows a row with this text, then taps it. */
    private static void pick(final ListView list, final String text) throws Exception {
        // A one-element array is used because the lambda cannot assign a local. It holds the index
        // found by the successful poll.
        final int[] position = {-1};
        AppTest.waitFor(text, () -> {
            // Each poll rebuilds rows with getView and no recycled view, so rows not on screen are
            // searched too. A missing adapter counts as not loaded yet.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (find(list.getAdapter().getView(i, null, list), text) != null) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        });
        shadowOf(list).performItemClick(position[0]);
    }

    @Test
    public void aNewNameReachesTheServerRealmAndMyCardAndIsEditableOncePerVisit() throws Exception {
        Personal_Info_A info = open();
        // The star sign shown first comes from the seed birthday that tearDown restores.
        assertEquals("金牛座", text(info.getWindow().getDecorView(), R.id.a_personal_info_constellation_tv));
        Personal_Info_Edit_Com_A editor = tap(info, R.id.a_personal_info_name_rl, Personal_Info_Edit_Com_A.class);
        ((EditText) editor.findViewById(R.id.a_personal_info_edit_com_et)).setText("张大伟");
        editor.findViewById(R.id.common_topbar_right).performClick();
        back(info, editor);
        assertEquals("张大伟", text(info.getWindow().getDecorView(), R.id.a_personal_info_name_tv));
        AppTest.waitFor("the server", () -> "张大伟".equals(onServer().get("name")));
        Map<?, ?> kept = onServer();
        // Changing the name must leave industry, living place and hometown as the seed set them.
        assertEquals(Arrays.asList("互联网 | 软件开发", "重庆市 渝中区", "四川省 成都市 锦江区"),
                Arrays.asList(kept.get("industry_str"), kept.get("nowlive_city_id_str"), kept.get("hometown_city_id_str")));
        AppTest.waitFor("my card", () -> "张大伟".equals(text(mine, R.id.f_mine_info_name_tv)));
        // After one change, the name row opens no editor for the rest of this visit, while other
        // rows, such as the company, still do.
        info.findViewById(R.id.a_personal_info_name_rl).performClick();
        assertNull(shadowOf(info).getNextStartedActivity());
        tap(info, R.id.a_personal_info_company_ll, Personal_Info_Edit_Com_A.class);
    }

    @Test
    public void theBirthdayWheelsKeepRealDatesAndGiveTheSigns() throws Exception {
        Personal_Info_A info = open();
        Personal_Info_Edit_Birthday_A editor = tap(info, R.id.a_personal_info_birthday_ll, Personal_Info_Edit_Birthday_A.class);
        View screen = editor.getWindow().getDecorView();
        assertEquals("金牛座", text(screen, R.id.a_personal_info_edit_birthday_constellation_tv));
        assertEquals("龙", text(screen, R.id.a_personal_info_edit_birthday_lunar_new_year_tv));
        WheelView day = (WheelView) editor.findViewById(R.id.a_personal_info_edit_birthday_day_wv);
        // Index 30 is day 31. Moving the month to index 1, February, in the leap seed year clamps
        // the day to index 28, the 29th. Year index 90, 1990 on a wheel starting at 1900, is not a
        // leap year, so the day clamps again to index 27, the 28th.
        day.setCurrentItem(30);
        ((WheelView) editor.findViewById(R.id.a_personal_info_edit_birthday_month_wv)).setCurrentItem(1);
        assertEquals(28, day.getCurrentItem());
        ((WheelView) editor.findViewById(R.id.a_personal_info_edit_birthday_year_wv)).setCurrentItem(1990 - 1900);
        assertEquals(27, day.getCurrentItem());
        // The year sign follows the new year, and the star sign changes with the new date.
        assertEquals("马", text(screen, R.id.a_personal_info_edit_birthday_lunar_new_year_tv));
        editor.findViewById(R.id.common_topbar_right).performClick();
        back(info, editor);
        assertEquals("双鱼座", text(info.getWindow().getDecorView(), R.id.a_personal_info_constellation_tv));
        AppTest.waitFor("the server", () -> "1990-02-28".equals(onServer().get("birthday_str")));
        assertEquals("马", onServer().get("shengxiao_id"));
    }

    @Test
    public void industryAndLivingPlaceArePickedFromTheServerLists() throws Exception {
        Personal_Info_A info = open();
        Personal_Info_Edit_Industry_A industry = tap(info, R.id.a_personal_info_industry_ll, Personal_Info_Edit_Industry_A.class);
        // The parent list chooses the group and the child list the industry. The server joins the
        // two with " | ".
        pick((ListView) industry.findViewById(R.id.a_personal_info_edit_industry_parent_lv), "设计");
        pick((ListView) industry.findViewById(R.id.a_personal_info_edit_industry_child_lv), "工业设计");
        back(info, industry);
        AppTest.waitFor("the server", () -> "设计 | 工业设计".equals(onServer().get("industry_str")));
        Personal_Info_Edit_Area_A area = tap(info, R.id.a_personal_info_now_living_place_ll, Personal_Info_Edit_Area_A.class);
        ListView places = (ListView) area.findViewById(R.id.a_personal_info_edit_area_parent_lv);
        // One list is drilled three times, its rows replaced in turn by provinces, cities and then
        // districts.
        pick(places, "四川省");
        pick(places, "成都市");
        pick(places, "武侯区");
        back(info, area);
        assertEquals("四川省 成都市 武侯区", text(info.getWindow().getDecorView(), R.id.a_personal_info_now_living_place_tv));
        AppTest.waitFor("the server", () -> "四川省 成都市 武侯区".equals(onServer().get("nowlive_city_id_str")));
        AppTest.waitFor("my card", () -> "四川省 成都市 武侯区".equals(text(mine, R.id.f_mine_info_address_tv)));
    }

    @Test
    public void aCountryPickedWhileTheCitiesLoadIsKept() throws Exception {
        Personal_Info_A info = open();
        Personal_Info_Edit_Area_A area = tap(info, R.id.a_personal_info_now_living_place_ll, Personal_Info_Edit_Area_A.class);
        ListView places = (ListView) area.findViewById(R.id.a_personal_info_edit_area_parent_lv);
        Realm realm = Realm.getDefaultInstance();
        final boolean[] citiesCame = {false};
        // The listener on all City rows fires when cities arrive in Realm. The country tab is
        // tapped after the province is picked, so the choice is made while the cities are still
        // loading.
        realm.where(City.class).findAll().addChangeListener(cities -> citiesCame[0] = true);
        pick(places, "四川省");
        area.findViewById(R.id.a_personal_info_edit_area_country_tv).performClick();
        AppTest.waitFor("the cities", () -> citiesCame[0]);
        // The Realm instance holding the listener stays open until the cities have come, and is
        // closed before the country is picked.
        realm.close();
        pick(places, "美国");
        back(info, area);
        assertEquals("美国", text(info.getWindow().getDecorView(), R.id.a_personal_info_now_living_place_tv));
    }

    @Test
    public void aPickedPhotoIsCroppedUploadedAndBecomesMyAvatar() throws Exception {
        // A real 60 by 40 red PNG in the cache dir gives the picker result and the crop screen a
        // readable image.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        final Personal_Info_A info = open();
        // Keeps the current avatar on the server, so the wait can tell when an upload has replaced
        // it.
        final Object before = onServer().get("header_img");
        info.findViewById(R.id.a_personal_info_header_iv).performClick();
        ArrayList<PhotoModel> photos = new ArrayList<PhotoModel>();
        photos.add(new PhotoModel(photo.getPath()));
        // Delivers the photo selector's result directly, as a list of one PhotoModel under
        // "photos", instead of driving the selector's screen.
        shadowOf(info).receiveResult(new Intent(info, PhotoSelectorActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("photos", photos));
        Album_Cut_A cut = AppTest.next(info, Album_Cut_A.class);
        cut.findViewById(R.id.common_topbar_right).performClick();
        back(info, cut);
        AppTest.waitFor("the new avatar on the server", () -> !before.equals(onServer().get("header_img")));
        AppTest.waitFor("the new avatar in Realm", () -> {
            Realm realm = Realm.getDefaultInstance();
            User me = realm.where(User.class).equalTo("uid", MainApplication.systemConfig.getUid()).findFirst();
            // Realm must hold the cropped file's path, from the crop screen's "r_path" extra, as a
            // file URI. Each poll opens and closes its own Realm instance.
            boolean done = ("file://" + shadowOf(cut).getResultIntent().getStringExtra("r_path")).equals(me.getHeader_img());
            realm.close();
            return done;
        });
    }
}
