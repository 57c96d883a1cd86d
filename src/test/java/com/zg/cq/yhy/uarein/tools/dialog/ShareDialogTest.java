package com.zg.cq.yhy.uarein.tools.dialog;

import static com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ATest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ATest;
import com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_TongYong_A;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Share the app by SMS or WeChat (Umeng). */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Before
    public void setUp() throws Exception {
        AppTest.server();
        SheZhi_ATest.oldLogin("13800000001", "123456");
        // The SMS intent must later carry exactly this text as its sms_body extra.
        Base_A.mBase_Config_O.setShare_content("来 UAreIn 交换名片");
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    @Test
    public void shareTextGoesToTheMessagingAppAndWeChatNeedsItsApp() throws Exception {
        SheZhi_TongYong_A screen = AppTest.start(SheZhi_TongYong_A.class);
        ResolveInfo sms = new ResolveInfo();
        sms.activityInfo = new ActivityInfo();
        sms.activityInfo.packageName = "com.example.sms";
        sms.activityInfo.name = "Compose";
        // Registers a made-up compose activity for ACTION_SENDTO on smsto:, so the package manager
        // finds a match for the share intent.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")), sms);

        ShareDialog share = new ShareDialog(screen);
        share.show();
        Dialog panel = ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.pop_share_dxfx_ll).performClick();
        // Reads the intent the SMS entry started, so its action and extra can be checked.
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("来 UAreIn 交换名片", sent.getStringExtra("sms_body"));
        waitForToast("分享成功.");

        // The dialog is shown again before the WeChat click, and the panel found after the first
        // show is reused to reach the WeChat entry.
        share.show();
        panel.findViewById(R.id.pop_share_wxfx_ll).performClick();
        waitForToast("分享失败[-102] ");
    }
}
