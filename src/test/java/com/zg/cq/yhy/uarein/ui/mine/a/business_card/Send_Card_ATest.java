/*
 * Tests sending the logged-in user's card from the Mine tab by face to face, shake, WeChat
 * friends, moments and text message. A second user acts only through direct backend calls made by
 * other(), logging in and sending a card so the screen has one to receive. open() stores login
 * details in Realm and walks from Guide_A through Home_A to Send_Card_A. swipe() feeds raw touch
 * events to a card, and animate() advances the main looper so card animations can finish.
 * exchange() combines these: it swipes my card up and waits until the other card settles on the
 * stack.
 */
package com.zg.cq.yhy.uarein.ui.mine.a.business_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.home.a.Home_A;
import com.zg.cq.yhy.uarein.ui.login.a.Guide_A;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.tencent.weixin.WeixinShareManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.realm.Realm;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;

/** Sending my card from the Mine tab (face to face, WeChat, SMS, shake). */
@RunWith(RobolectricTestRunner.class)
public class Send_Card_ATest {

    /** The other phone: 李娜 (13800000002) talks to the server directly. */
    private static final String OTHER_PHONE = "device-of-li-na";

    @Before
    public void setUp() throws Exception {
        AppTest.server();
        // The share manager is one per process and keeps the application it was made with; each test has a new one.
        Field instance = WeixinShareManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    /**
     * Every request from the other user carries its fixed device number. The remaining arguments
     * are read as key, value pairs, so an odd count throws ArrayIndexOutOfBoundsException. The
     * call goes straight to the backend, so none of the app's network code runs for this user.
     */
    private static Map<String, Object> other(String route, String... params) {
        BackendServer.Request request = new BackendServer.Request();
        request.params.put("device_number", OTHER_PHONE);
        for (int i = 0; i < params.length; i += 2) {
            request.params.put(params[i], params[i + 1]);
        }
        return AppTest.server().getBackend().call(route, request);
    }

    /** 张伟 logs in through Guide_A and opens the send-card screen from the Mine tab. */
    private static Send_Card_A open() throws Exception {
        // The credentials are written inside a Realm transaction so that Guide_A finds them saved
        // and, as the next line expects, goes on to Home_A.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        MainApplication.systemConfig.setLogin_account("13800000001");
        MainApplication.systemConfig.setLogin_password("123456");
        realm.commitTransaction();
        realm.close();
        Home_A home = AppTest.next(AppTest.start(Guide_A.class), Home_A.class);
        // The send-card entry lives in the Mine fragment's view, so it is reached through the
        // fragment manager.
        home.getSupportFragmentManager().findFragmentById(R.id.a_home_mine_f).getView()
                .findViewById(R.id.f_mine_send_card_ll).performClick();
        return AppTest.next(home, Send_Card_A.class);
    }

    /** Like AppTest.waitFor, but lets the animations run as the clock moves on. */
    private static void animate(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is in wall-clock time. Each pass moves the simulated main-looper clock
        // forward 100 ms so delayed posts and animations progress. The short real sleep gives
        // background work, such as server calls, time to finish between checks.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Boolean.TRUE.equals treats a null result as not done yet.
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** A drag by (dx, dy) and release. */
    private static void swipe(View card, float dx, float dy) {
        // All three events share one down time and lie 10 ms apart, starting at (20, 20) inside
        // the card, so the card sees a single drag ending at the offset.
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 20 + dx, 20 + dy, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 20 + dx, 20 + dy, 0));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Swipes my card up and waits until the other card lies on top of the stack. */
    private static View exchange(final Send_Card_A screen) throws Exception {
        final View myCard = screen.findViewById(R.id.pop_send_card_card);
        // An upward drag of twice the card's height sends it. If the card had not been laid out
        // yet, its height and so the drag would be zero.
        swipe(myCard, 0, -2 * myCard.getHeight());
        final ViewGroup stack = (ViewGroup) screen.findViewById(R.id.pop_send_card_stack_mfl);
        animate("the other card", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // One child at rotation 0 means the incoming card has finished moving in. The name
                // check makes sure it is the other user's card.
                return stack.getChildCount() == 1 && stack.getChildAt(0).getRotation() == 0
                        && text(stack.getChildAt(0), R.id.a_send_card_card_name_tv).equals("李娜");
            }
        });
        return stack.getChildAt(0);
    }

    @Test
    public void faceToFaceBothSendAndITakeTheOtherCard() throws Exception {
        // The other user logs in and sends a card, with a location, before this user opens the
        // screen, so the server already holds it.
        other("user-login", "account", "13800000002", "pwd", "123456");
        other("card-send", "now_gps_latitude", "29.56", "now_gps_longitude", "106.55");
        Send_Card_A screen = open();
        View card = exchange(screen);
        // The red counter on the face-to-face button shows the one received card.
        assertEquals("1", text(screen.getWindow().getDecorView(), R.id.pop_send_card_face_to_face_red_tv));
        assertEquals("设计师", text(card, R.id.a_send_card_card_position_tv));
        assertEquals(View.VISIBLE, card.findViewById(R.id.a_send_card_card_phone_one_ll).getVisibility());
        assertEquals("13800000002", text(card, R.id.a_send_card_card_phone_one_one_tv));
        final String me = MainApplication.systemConfig.getUid();
        final View parent = (View) card.getParent();
        // Dragging the card down by the stack's height accepts it.
        swipe(card, 0, parent.getHeight());
        animate("the accepted card to leave", () -> ((ViewGroup) parent).getChildCount() == 0);
        // The friendship is made on the server, so the wait polls the other user's friend list for
        // my uid. Deleting it afterwards stops the shared server from carrying it into later
        // tests.
        AppTest.waitFor("the server to make us friends", () -> other("userOpenFire-GetFriendList").toString().contains(me));
        other("userFriendPolicy-deleteFriend", "friend_id", me);
    }

    @Test
    public void aSkippedCardComesBackWithTheBackButton() throws Exception {
        other("user-login", "account", "13800000002", "pwd", "123456");
        other("card-send");
        Send_Card_A screen = open();
        View card = exchange(screen);
        final ViewGroup stack = (ViewGroup) card.getParent();
        View back = screen.findViewById(R.id.pop_send_card_swipe_back_iv);
        // A drag left by the stack's full width, with a slight lift, skips the card instead of
        // accepting it.
        swipe(card, -stack.getWidth(), -10);
        animate("the skipped card to leave", () -> stack.getChildCount() == 0);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        // The back button restores the skipped card. It must settle at rotation 0 before its name
        // is read, and the button is hidden again afterwards.
        animate("the card to come back", () -> stack.getChildCount() == 1 && stack.getChildAt(0).getRotation() == 0);
        assertEquals("李娜", text(stack.getChildAt(0), R.id.a_send_card_card_name_tv));
        assertEquals(View.GONE, back.getVisibility());
    }

    @Test
    public void theCardOfAContactIsNotTakenAgain() throws Exception {
        Map<String, Object> login = other("user-login", "account", "13800000002", "pwd", "123456");
        other("card-send");
        Send_Card_A screen = open();
        // The other user's uid comes from their login response under data.uid.
        String uid = String.valueOf(((Map<?, ?>) login.get("data")).get("uid"));
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // A local contact bound to the other user's uid marks them as a friend already, so
        // accepting their card must be refused.
        realm.createObject(Contacts.class, "c1").setBind_uid(uid);
        realm.commitTransaction();
        realm.close();
        final View card = exchange(screen);
        // The card's resting y is kept so the wait below can tell when the refused card has sprung
        // back.
        final float y = card.getY();
        swipe(card, 0, ((View) card.getParent()).getHeight());
        assertEquals("你们已经是好友了", ShadowToast.getTextOfLatestToast());
        animate("the card to spring back", () -> card.getY() == y);
        assertEquals(1, ((ViewGroup) card.getParent()).getChildCount());
    }

    @Test
    public void shakingThePhoneInShakeModeExchangesCards() throws Exception {
        other("user-login", "account", "13800000002", "pwd", "123456");
        other("card-send");
        // The accelerometer is added to the shadow sensor manager before open(), so it exists when
        // the screen starts.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        Send_Card_A screen = open();
        screen.findViewById(R.id.pop_send_card_shake_ll).performClick();
        assertEquals("摇一摇手机，交换名片", text(screen.getWindow().getDecorView(), R.id.pop_send_card_tip_tv));
        // The first reading is gravity alone and must not start an exchange, so my card stays
        // visible.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pop_send_card_card).getVisibility());
        // A reading of 25 on the x axis on top of gravity is the shake that starts the exchange.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{25, 0, 9.8f}).build());
        final ViewGroup stack = (ViewGroup) screen.findViewById(R.id.pop_send_card_stack_mfl);
        animate("the other card", () -> stack.getChildCount() == 1
                && text(stack.getChildAt(0), R.id.a_send_card_card_name_tv).equals("李娜"));
    }

    @Test
    public void myCardGoesToWeChatFriends() throws Exception {
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // Installing a bare package record under the WeChat package name is enough for the app to
        // treat WeChat as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
        Send_Card_A screen = open();
        screen.findViewById(R.id.pop_send_card_weixin_ll).performClick();
        View myCard = screen.findViewById(R.id.pop_send_card_card);
        swipe(myCard, 0, -2 * myCard.getHeight());
        // Waits until a share intent has been started, then reads its target package and text.
        animate("WeChat to open", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", share.getPackage());
        // The text opens with the name and industry line followed by the card message, and ends
        // with the H5 link built from the H5 base URL and my uid.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("张伟  互联网 | 软件开发\n给你发了一张名片\n"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(NetAction.getH5Url() + MainApplication.systemConfig.getUid()));
    }

    @Test
    public void withoutWeChatMomentsSaySoAndMyCardComesBack() throws Exception {
        // No WeChat package is installed in this test, so the moments mode has nothing to open.
        Send_Card_A screen = open();
        screen.findViewById(R.id.pop_send_card_circle_ll).performClick();
        final View myCard = screen.findViewById(R.id.pop_send_card_card);
        swipe(myCard, 0, -2 * myCard.getHeight());
        // My card becoming visible again marks the end of the failed send, and the loading view
        // must be gone as well.
        animate("my card to come back", () -> myCard.getVisibility() == View.VISIBLE);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.pop_a_send_card_loading).getVisibility());
    }

    @Test
    public void myCardGoesByTextMessageThroughTheServer() throws Exception {
        Send_Card_A screen = open();
        screen.findViewById(R.id.pop_send_card_msg_ll).performClick();
        View myCard = screen.findViewById(R.id.pop_send_card_card);
        swipe(myCard, 0, -2 * myCard.getHeight());
        final View box = screen.findViewById(R.id.pop_send_card_msg);
        // A horizontal scale of 1 means the phone-number box has finished growing in.
        animate("the phone box", () -> box.getScaleX() == 1);
        EditText phone = (EditText) screen.findViewById(R.id.msg_et);
        screen.findViewById(R.id.msg_tv).performClick();
        // An empty number is refused with a prompt to enter one.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // "12" passes that check but is refused by the server, after which the box flies back and
        // hides.
        phone.setText("12");
        screen.findViewById(R.id.msg_tv).performClick();
        animate("the server to refuse", () -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        animate("the box to fly back", () -> box.getVisibility() == View.GONE);
        // Places the card at x 0 again before the second swipe opens the box once more.
        myCard.setX(0);
        swipe(myCard, 0, -2 * myCard.getHeight());
        animate("the phone box", () -> box.getScaleX() == 1);
        // A full eleven-digit number is accepted, and the server reports the message as sent.
        phone.setText("13900001111");
        screen.findViewById(R.id.msg_tv).performClick();
        animate("the server to send", () -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
