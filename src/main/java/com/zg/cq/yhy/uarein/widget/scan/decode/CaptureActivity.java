/*
 * Scans QR codes from the camera preview, one frame at a time on a background thread. The camera
 * opens only when three conditions hold: the surface exists, camera permission is granted, and no
 * result has been found yet. openCamera is therefore called from each event that can complete
 * them: resume, surface creation and permission grant. Each frame is requested with a one-shot
 * callback, decoded on a HandlerThread, and the outcome is posted back to the main thread, which
 * either asks for another frame or handles the text. The first result closes the camera, and the
 * text is routed by its prefix.
 */
package com.zg.cq.yhy.uarein.widget.scan.decode;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.tools.PermissionsUtils;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：相机预览帧交给 zxing 识别二维码。
 * 名片二维码（NetAction.getH5Url() + uid）以 RESULT_OK + "type"=1 + "uid" 回传；
 * 网址交给 CaptureWebActivity（"url"），其他文字交给 CaptureShowActivity（"str"）。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    private static final String TAG = "二维码扫描";

    private SurfaceView preview_sv;

    private Camera camera;

    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; openCamera refuses to run while it is
     * false.
     */
    private boolean hasSurface = false;

    /**
     * 识别出结果后不再处理新的预览帧
     */
    private boolean isFinished = false;

    /**
     * decodeThread and decodeHandler keep the decoding work off the main thread; mainHandler
     * brings each frame's outcome back to it.
     */
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Used only from the decode thread; its hints are set once in initData.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected int getLayoutId() {
        return R.layout.a_capture;
    }

    @Override
    protected void initView() {
        preview_sv = (SurfaceView) findViewById(R.id.a_capture_sv);
        findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(RESULT_CANCELED, getIntent());
            }
        });
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.common_topbar_middle)).setText(getString(R.string.app_contacts_scan));
        findViewById(R.id.common_topbar_right).setVisibility(View.GONE);

        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // Limiting the formats to QR and the character set to UTF-8 applies to every decode,
        // because decodeWithState reuses these hints.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);

        // Started here and stopped in destroy; decodeHandler posts onto its looper.
        decodeThread = new HandlerThread("capture_decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());

        preview_sv.getHolder().addCallback(this);

        // If permission is missing, it is requested here and the camera opens from
        // onRequestPermissionsResult. If permission is already held, onResume or surfaceCreated
        // opens it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 10022);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to the camera request made in initData, which uses the same request code,
        // are handled.
        if (requestCode != 10022) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            // On denial no camera is opened; PermissionsUtils shows its dialog instead.
            PermissionsUtils.showDialog(this, PermissionsUtils.CAMERA, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, TAG);
        MobclickAgent.onPageStart(TAG);
        openCamera();
    }

    @Override
    protected void onPause() {
        // The camera is released before the rest of pause handling, so it is never held while this
        // screen is in the background.
        closeCamera();
        super.onPause();
        StatService.onPageEnd(this, TAG);
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * 有预览界面和相机权限时打开相机并开始预览
     */
    private void openCamera() {
        // Checking camera != null keeps repeated calls from opening a second camera.
        if (camera != null || !hasSurface || isFinished
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                Toast(getString(R.string.app_scan_camera_fail));
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            // Continuous picture focus is set only when the device lists it; otherwise the default
            // focus mode stays.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // 竖屏显示
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(preview_sv.getHolder());
            camera.startPreview();
            requestFrame();
        } catch (Exception e) {
            LogUtils.e("打开相机失败 " + e);
            closeCamera();
            Toast(getString(R.string.app_scan_camera_fail));
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // Clearing the one-shot callback before release stops a pending frame from arriving
            // for a released camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 取下一帧预览画面交给解码线程
     */
    private void requestFrame() {
        if (camera == null || isFinished) {
            return;
        }
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera cam) {
                // A missing buffer asks for another frame. If the camera has been closed,
                // requestFrame returns at once and the loop ends.
                if (data == null || camera == null) {
                    requestFrame();
                    return;
                }
                // The preview size gives the buffer's dimensions. setDisplayOrientation only turns
                // the on-screen preview, so the frame bytes keep the camera's own orientation.
                Camera.Size size = cam.getParameters().getPreviewSize();
                final int width = size.width;
                final int height = size.height;
                decodeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        final String text = decode(data, width, height);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // This runs on the main thread. No text asks for the next frame;
                                // otherwise handleResult ends scanning.
                                if (text == null) {
                                    requestFrame();
                                } else {
                                    handleResult(text);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 解码一帧 NV21 预览数据（只用亮度部分），没有识别出二维码时返回 null
     */
    private String decode(byte[] data, int width, int height) {
        try {
            // The crop is the whole frame, and only the leading luminance plane of the NV21 buffer
            // is read.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        } finally {
            // Resetting after every attempt, success or failure, keeps one frame's state from
            // carrying into the next.
            reader.reset();
        }
    }

    /**
     * 处理扫描结果
     */
    private void handleResult(String text) {
        // Frames already queued when the first result arrives are ignored here.
        if (isFinished) {
            return;
        }
        isFinished = true;
        closeCamera();
        LogUtils.i("扫描结果 " + text);

        String h5Url = NetAction.getH5Url();
        // With a prefix P from getH5Url, the text P123 yields uid "123". Text equal to P alone has
        // no remainder, so it falls through to the URL or plain-text branch.
        if (!JavaUtil.isNull(h5Url) && text.startsWith(h5Url) && text.length() > h5Url.length()) {
            // 名片二维码
            Intent intent = getIntent();
            // The launching intent is reused, so the caller receives its own extras back along
            // with type and uid.
            intent.putExtra("type", 1);
            intent.putExtra("uid", text.substring(h5Url.length()));
            finish(RESULT_OK, intent);
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            Intent intent = new Intent(this, CaptureWebActivity.class);
            intent.putExtra("url", text);
            startActivity(intent);
            // Only the card-code branch returns RESULT_OK; the other two branches hand the text to
            // a new screen and cancel this one.
            finish(RESULT_CANCELED, getIntent());
        } else {
            Intent intent = new Intent(this, CaptureShowActivity.class);
            intent.putExtra("str", text);
            startActivity(intent);
            finish(RESULT_CANCELED, getIntent());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps a repeated surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        closeCamera();
    }

    @Override
    protected void onChange_systemConfig(SystemConfig element) {
    }

    @Override
    protected void destroy() {
        closeCamera();
        if (decodeThread != null) {
            // quit also drops any decode work still queued on the thread.
            decodeThread.quit();
        }
    }
}
