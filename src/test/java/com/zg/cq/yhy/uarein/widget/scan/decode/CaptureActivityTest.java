/*
 * Runs the QR scanner end to end. openScanner reaches CaptureActivity through Recent_F's "+"
 * popup, grants the camera and fires the preview surface callbacks. frame paints a code into a
 * synthetic camera frame, and show pushes that frame through the camera shadow and waits for the
 * decoder to answer. The tests cover three cases: a user's card link comes back as a result that
 * opens the card on Home_A; a blank frame leaves the scanner open and a web link starts
 * CaptureWebActivity; plain text is shown in CaptureShowActivity. field reads private members by
 * reflection, so renaming madd_pop, camera or previewCallback breaks these helpers.
 */
package com.zg.cq.yhy.uarein.widget.scan.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.SurfaceHolder;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.home.a.HomeTestSupport;
import com.zg.cq.yhy.uarein.ui.home.a.Home_A;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

/** Scan a QR code from the recent tab's "+" menu; camera frames come through Robolectric's camera shadow. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() {
        HomeTestSupport.finishAll();
    }

    /** Opens the scanner from Recent_F's "+" popup and grants the camera when it asks; the preview surface appears. */
    private static CaptureActivity openScanner(Home_A home) throws Exception {
        Fragment recent = home.getSupportFragmentManager().findFragmentById(R.id.a_home_recent_f);
        recent.getView().findViewById(R.id.common_topbar_right).performClick();
        ((PopupWindow) field(recent, "madd_pop")).getContentView().findViewById(R.id.pop_contacts_scan_ll).performClick();
        // The scanner is started for a result; keeping that intent lets the test route the result
        // back to Home_A later.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        CaptureActivity scan = AppTest.start(CaptureActivity.class, intent);
        assertEquals(Manifest.permission.CAMERA, shadowOf(scan).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(scan.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Granting on the application does not notify the activity, so the permission callback is
        // called by hand with a granted camera result.
        scan.onRequestPermissionsResult(10022, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView) scan.findViewById(R.id.a_capture_sv)).getFakeSurfaceHolder();
        // Calling surfaceCreated on each registered callback simulates the preview surface
        // appearing, which the fake holder never does on its own.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return scan;
    }

    /**
     * A 640x480 NV21 preview frame (the shadow's preview size) showing the text as a UTF-8 QR code, turned a quarter
     * as the camera of a phone held upright sees it, or a blank frame for null.
     */
    private static byte[] frame(String text) throws Exception {
        int width = 640, height = 480;
        // NV21 is a full Y plane followed by interleaved chroma at a quarter of the size, so
        // 640x480 needs 640*480*3/2 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        // Chroma 128 is neutral, and luma 255 on the first 307200 bytes makes the frame white;
        // dark modules are later set to luma 0.
        Arrays.fill(nv21, 0, width * height, (byte) 255);
        if (text != null) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    if (code.get(x, y)) {
                        // Module (x, y) goes to row x+90 and column 469-y, turning the 300x300
                        // code a quarter and placing it in rows 90..389 and columns 170..469; for
                        // example, (0,0) lands at row 90, column 469.
                        nv21[(x + 90) * width + 299 - y + 170] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    /** Shows a frame to the scanner's camera and waits until its decoding thread has answered (a result, or a request for the next frame). */
    private static void show(final CaptureActivity scan, String text) throws Exception {
        final Object shadow = Shadow.extract(field(scan, "camera"));
        // The callback registered now is remembered: a different one later means the decoder has
        // asked for another frame.
        final Object callback = field(shadow, "previewCallback");
        ((ShadowCamera) shadow).invokePreviewCallback(frame(text));
        AppTest.waitFor("the frame to be read", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Either outcome ends the wait: the activity finishing after it handled a decoded
                // code, or the callback being replaced for the next frame.
                return scan.isFinishing() || field(shadow, "previewCallback") != callback;
            }
        });
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, not its superclasses, so a
        // field declared higher up throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void aUsersCardCodeOpensTheirCard() throws Exception {
        Home_A home = HomeTestSupport.login("13800000001");
        CaptureActivity scan = openScanner(home);
        // A card code is the H5 url followed directly by the target user's backend uid.
        show(scan, NetAction.getH5Url() + AppTest.server().getBackend().uid("13800000002"));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        Intent result = shadowOf(scan).getResultIntent();
        assertEquals(1, result.getIntExtra("type", 0));
        assertEquals(AppTest.server().getBackend().uid("13800000002"), result.getStringExtra("uid"));
        // Hands the scanner's result to Home_A as if the scanner had returned, so the home screen
        // opens the scanned user's card.
        shadowOf(home).receiveResult(scan.getIntent(), Activity.RESULT_OK, result);
        AppTest.waitFor("the card", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.card_front_name_tv) != null;
            }
        });
        // 李娜 is the name the test server must hold for phone 13800000002.
        assertEquals("李娜", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.card_front_name_tv)).getText().toString());
    }

    @Test
    public void aFrameWithoutACodeIsSkippedAndALinkOpensInTheWebScreen() throws Exception {
        CaptureActivity scan = openScanner(HomeTestSupport.login("13800000001"));
        // A blank frame decodes to nothing, so the scanner must stay open and wait for another
        // frame.
        show(scan, null);
        assertFalse(scan.isFinishing());
        show(scan, "https://example.org/活动?id=7");
        // A web link yields no OK result: the scanner leaves its result canceled and starts
        // CaptureWebActivity with the full url, non-ASCII path and query included.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
        Intent web = shadowOf(scan).getNextStartedActivity();
        assertEquals(CaptureWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/活动?id=7", web.getStringExtra("url"));
    }

    @Test
    public void otherTextIsShownAsIs() throws Exception {
        CaptureActivity scan = openScanner(HomeTestSupport.login("13800000001"));
        show(scan, "会议室 3 号, WIFI 密码 8888");
        CaptureShowActivity shown = AppTest.next(scan, CaptureShowActivity.class);
        assertEquals("会议室 3 号, WIFI 密码 8888", ((TextView) shown.findViewById(R.id.home_more_barcode_text)).getText().toString());
    }
}
