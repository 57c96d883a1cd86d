/*
 * Robolectric tests for the nearby-card screens MingPian_A, MingPian_List_A and MingPian_Info_A.
 * OldLogin creates users and sends backend calls on their behalf; the tests switch between users
 * with switchTo. In setUp, the other user sends a card at fixed coordinates and then me is
 * created. openFoundCards starts MingPian_A as me, lets its delayed first search run, checks the
 * count and opens one row's card. Acceptance is checked on the server through isFriend.
 * MingPian_A.mMP_Local_List is static, so tearDown clears it.
 */
package com.zg.cq.yhy.uarein.ui.mingpian.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.OldLogin;
import com.zg.cq.yhy.uarein.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Business cards nearby: throw mine, see theirs, share mine, accept them (also when accepted before). */
@RunWith(RobolectricTestRunner.class)
public class MingPian_ATest {

    /**
     * Uids from OldLogin.newUser: me views the cards, other sent one in setUp.
     */
    private String me;
    private String other;

    @Before
    public void setUp() throws Exception {
        AppTest.server();
        other = OldLogin.newUser("李娜", "成都美图设计工作室");
        // Sent as the other user, the one created last. Every card in these tests uses the same
        // latitude and longitude, so me's search finds them.
        OldLogin.call("card-send", "now_gps_latitude", "29.2635", "now_gps_longitude", "106.6384");
        me = OldLogin.newUser("张伟", "重庆云端科技有限公司");
    }

    @After
    public void tearDown() throws Exception {
        AppTest.finishAll();
        // this screen's cards are forgotten as on a new start (the server starts over in finishAll)
        MingPian_A.mMP_Local_List.clear();
    }

    /** Opens the card screen, lets its first search run and opens the cards it finds. */
    private MingPian_Info_A openFoundCards(int found) throws Exception {
        // Opens the first row's card.
        return openFoundCards(found, 0);
    }

    private MingPian_Info_A openFoundCards(int found, int row) throws Exception {
        final MingPian_A cards = AppTest.start(MingPian_A.class);
        assertEquals("张伟", ((TextView) cards.findViewById(R.id.a_mingpian_name_tv)).getText().toString());
        // The main looper is advanced by five seconds so the screen's first card search runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The count TextView must show exactly found before the list is opened, and the list
        // adapter must hold the same number.
        AppTest.waitFor("card-search", () -> String.valueOf(found).equals(((TextView) cards.findViewById(R.id.a_mingpian_nub_tv)).getText().toString()));
        cards.findViewById(R.id.a_mingpian_list_ll).performClick();
        MingPian_List_A list = AppTest.next(cards, MingPian_List_A.class);
        ListView rows = (ListView) list.findViewById(R.id.a_mingpian_list_lv);
        assertEquals(found, rows.getAdapter().getCount());
        rows.performItemClick(null, row, row);
        return AppTest.next(list, MingPian_Info_A.class);
    }

    /**
     * Reads data.list.is_friend from a fid search run as the current user. The tests expect "1"
     * after an accept and "2" for a card that was not accepted.
     */
    private static String isFriend(String uid) throws Exception {
        return String.valueOf(((Map<?, ?>) ((Map<?, ?>) OldLogin.call("userSearch-SearchByFid", "fid", uid).get("data")).get("list")).get("is_friend"));
    }

    private static String button(MingPian_Info_A info) {
        return ((Button) info.findViewById(R.id.a_mingpian_info_jsmp_btn)).getText().toString();
    }

    private static void accept(MingPian_Info_A info) throws Exception {
        info.findViewById(R.id.a_mingpian_info_jsmp_btn).performClick();
        // An accept counts as done once the button text turns to mingpian_info_yjs.
        AppTest.waitFor("card-accept_card", () -> info.getString(R.string.mingpian_info_yjs).equals(button(info)));
    }

    @Test
    public void foundCardsAreListedAndAcceptedOneByOneAndMyCardCanBeShared() throws Exception {
        // A third user sends a card too, and the test switches back to me so the search finds two
        // cards.
        String third = OldLogin.newUser("王芳", "重庆山城茶馆");
        OldLogin.call("card-send", "now_gps_latitude", "29.2635", "now_gps_longitude", "106.6384");
        OldLogin.switchTo(me);
        MingPian_A cards = AppTest.start(MingPian_A.class);
        // The share icon must open a dialog.
        cards.findViewById(R.id.a_mingpian_fx_iv).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        MingPian_Info_A info = openFoundCards(2);
        accept(info);
        ViewPager pager = (ViewPager) info.findViewById(R.id.a_mingpian_info_vp);
        pager.beginFakeDrag();
        // Dragging by minus one full pager width moves to the next card, whose button must be back
        // at mingpian_info_jsmp.
        pager.fakeDragBy(-pager.getWidth());
        pager.endFakeDrag();
        assertEquals(info.getString(R.string.mingpian_info_jsmp), button(info));
        accept(info);
        // Both answers are joined into one string so a single assert shows both.
        assertEquals("1 1", isFriend(other) + " " + isFriend(third));
    }

    @Test
    public void tappedRowOpensItsOwnCard() throws Exception {
        OldLogin.newUser("王芳", "重庆山城茶馆");
        OldLogin.call("card-send", "now_gps_latitude", "29.2635", "now_gps_longitude", "106.6384");
        OldLogin.switchTo(me);
        MingPian_Info_A info = openFoundCards(2, 1);
        // The list is static and filled by the screen's search, so row 1 of the list is the card
        // that was tapped.
        String tapped = MingPian_A.mMP_Local_List.get(1).getUid();
        ViewPager pager = (ViewPager) info.findViewById(R.id.a_mingpian_info_vp);
        String shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scrollX is the one on screen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = ((TextView) pager.getChildAt(i).findViewById(R.id.ad_mingpian_info_name_tv)).getText().toString();
            }
        }
        assertEquals(MingPian_A.mMP_Local_List.get(1).getName(), shown);
        accept(info);
        assertEquals("1", isFriend(tapped));
        // Only the tapped card is accepted; the card in row 0 keeps "2".
        assertEquals("2", isFriend(MingPian_A.mMP_Local_List.get(0).getUid()));
    }

    @Test
    public void thrownCardIsSentAndTheCardListOpens() throws Exception {
        MingPian_A cards = AppTest.start(MingPian_A.class);
        shadowOf(Looper.getMainLooper()).idle();
        View card = cards.findViewById(R.id.a_mingpian_ll);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN is at (200, 200) and MOVE and UP are at (100, 100), a drag of 100 px on each
            // axis, which counts as a throw.
            float at = action == MotionEvent.ACTION_DOWN ? 200 : 100;
            card.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0));
        }
        // the throw animation's last frame (views are not drawn here)
        card.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis() + 2000, new Transformation());
        // MingPian_A.isOver turning true marks the end of the card-send.
        AppTest.waitFor("card-send", () -> MingPian_A.isOver);
        OldLogin.switchTo(other);
        // Searching as the other user at the same coordinates must find exactly one card, mine.
        List<?> found = (List<?>) OldLogin.call("card-search", "la", "29.2635", "lo", "106.6384").get("data");
        assertEquals(1, found.size());
        assertEquals(me, ((Map<?, ?>) found.get(0)).get("uid"));
        OldLogin.switchTo(me);
        // Five seconds on the main looper let the screen move on to the list and finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppTest.next(cards, MingPian_List_A.class);
        assertTrue(cards.isFinishing());
    }

    @Test
    public void tappedCardIsNotThrown() throws Exception {
        View card = AppTest.start(MingPian_A.class).findViewById(R.id.a_mingpian_ll);
        // DOWN and UP at the same point (150, 150) are a tap with no movement, so no throw
        // animation may be set.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            card.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 150, 150, 0));
        }
        assertNull(card.getAnimation());
    }

    @Test
    public void acceptReplyAfterLeavingTheCardIsTaken() throws Exception {
        MingPian_Info_A info = openFoundCards(1);
        info.findViewById(R.id.a_mingpian_info_jsmp_btn).performClick();
        // The screen is left before the accept reply arrives. The reply must still raise the
        // api_net_js_success toast, and the server must record the accept.
        AppTest.leave(info);
        AppTest.waitFor("card-accept_card", () -> info.getString(R.string.api_net_js_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", isFriend(other));
    }

    @Test
    public void cardAcceptedBeforeShowsAsAcceptedWithTheServersMessage() throws Exception {
        // Sent as me, the user setUp created last, so the card is already accepted before the
        // screen opens.
        OldLogin.call("card-accept_card", "fid", other);
        MingPian_Info_A info = openFoundCards(1);
        assertEquals("李娜", ((TextView) info.findViewById(R.id.ad_mingpian_info_name_tv)).getText().toString());
        info.findViewById(R.id.a_mingpian_info_jsmp_btn).performClick();
        // The server's message for a repeated accept must appear as a toast, and the button must
        // then show as accepted.
        AppTest.waitFor("code 26020", () -> "已接受过该名片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(info.getString(R.string.mingpian_info_yjs), button(info));
    }
}
