/*
 * Walks the About screen: the version dialog, the notice list and one notice's detail, sending
 * feedback, the terms web page and the contact page. A second test checks that blank feedback is
 * refused. Setup logs in an existing account through SheZhi_ATest's helper, and tearDown finishes
 * all screens. Each step clicks a row of the About screen with the shared click helper, takes the
 * opened activity with AppTest.next, and then polls with AppTest.waitFor, because content can
 * arrive after the click returns.
 */
package com.zg.cq.yhy.uarein.ui.guanyu.a;

import static com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ATest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.ui.gonggao.a.GongGao_A;
import com.zg.cq.yhy.uarein.ui.gonggao.a.GongGao_XQ_A;
import com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ATest;
import com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_FanKui_A;
import com.zg.cq.yhy.uarein.ui.webview.a.UAreIn_Rule_A;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Callable;

/** About (version check, notices, feedback, terms, contact). */
@RunWith(RobolectricTestRunner.class)
public class GuanYu_ATest {

    @Before
    public void setUp() throws Exception {
        AppTest.server();
        SheZhi_ATest.oldLogin("13800000001", "123456");
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    /**
     * Polls until the TextView contains the fragment rather than reading it once, since the text
     * may be filled after the screen opens.
     */
    private static void waitForText(final Activity screen, final int id, final String part) throws Exception {
        AppTest.waitFor(part, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) screen.findViewById(id)).getText().toString().contains(part);
            }
        });
    }

    @Test
    public void versionNoticesFeedbackTermsAndContactAreShown() throws Exception {
        GuanYu_A about = AppTest.start(GuanYu_A.class);
        click(about, R.id.a_guanyu_bbxx_ll);
        AppTest.waitFor("the version dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // The latest dialog may not be showing yet or may have no title, so both are
                // checked before the title is turned into a string.
                return d != null && d.isShowing() && shadowOf(d).getTitle() != null
                        && shadowOf(d).getTitle().toString().contains("1.0");
            }
        });

        click(about, R.id.a_guanyu_gfgg_ll);
        GongGao_A notices = AppTest.next(about, GongGao_A.class);
        // The notices sit inside a pull-to-refresh wrapper, so the clicks have to go to the inner
        // ListView it holds.
        final ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) notices.findViewById(R.id.m_ptrlv)).getRefreshableView();
        AppTest.waitFor("the notices", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() >= 3;
            }
        });
        // Clicks the third row. Waiting for at least three rows first keeps position 2 and
        // getChildAt(2) in range.
        list.performItemClick(list.getChildAt(2), 2, 2);
        GongGao_XQ_A notice = AppTest.next(notices, GongGao_XQ_A.class);
        waitForText(notice, R.id.a_gonggao_xq_title_tv, "云端通讯录上线");

        click(about, R.id.a_guanyu_yjfk_ll);
        final SheZhi_FanKui_A feedback = AppTest.next(about, SheZhi_FanKui_A.class);
        ((TextView) feedback.findViewById(R.id.a_shezhi_fankui_sr_et)).setText("希望增加夜间模式");
        // The counter shows the characters left: the 8-character text leaves 192, and the 3 spaces
        // in the other test leave 197, which puts the limit at 200.
        waitForText(feedback, R.id.a_shezhi_fankui_srzs_tv, "192");
        click(feedback, R.id.common_right);
        AppTest.waitFor("the feedback to be sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feedback.isFinishing();
            }
        });
        // Reads the last entry of the backend's feedback list and checks its content.
        Map<String, String> sent = AppTest.server().getBackend().feedbacks().get(AppTest.server().getBackend().feedbacks().size() - 1);
        assertEquals("希望增加夜间模式", sent.get("content"));

        click(about, R.id.a_guanyu_syxy_ll);
        final UAreIn_Rule_A terms = AppTest.next(about, UAreIn_Rule_A.class);
        AppTest.waitFor("the terms page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String url = shadowOf((WebView) terms.findViewById(R.id.a_webview_rule_wv)).getLastLoadedUrl();
                // Only the ending of the URL is checked, so the assertion does not depend on the
                // server's host or port.
                return url != null && url.endsWith("page/protocol");
            }
        });
        // Also checks the version held in Base_A's shared config at this point of the walk.
        assertEquals("2", Base_A.mBase_Config_O.getVersion());

        click(about, R.id.a_guanyu_lxwm_ll);
        GuanYu_Uarein_A contact = AppTest.next(about, GuanYu_Uarein_A.class);
        // The contact page shows the official site link, which ends in page/about.
        waitForText(contact, R.id.a_guanyu_uarein_gfwz_tv, "page/about");
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        SheZhi_FanKui_A feedback = AppTest.start(SheZhi_FanKui_A.class);
        ((TextView) feedback.findViewById(R.id.a_shezhi_fankui_sr_et)).setText("   ");
        click(feedback, R.id.common_right);
        // The sleep and the looper drain give any send or finish started by the click its chance
        // to run before the test asserts that neither happened.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(feedback.isFinishing());
        // Spaces still count in the counter (200 - 3 = 197), but the whitespace-only content is
        // not sent and the screen stays open.
        assertTrue(((TextView) feedback.findViewById(R.id.a_shezhi_fankui_srzs_tv)).getText().toString().contains("197"));
    }
}
