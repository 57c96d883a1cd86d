/*
 * Lets the user drag and pinch a photo behind a fixed square frame, then saves the framed area as
 * a JPEG. The path from the intent is decoded at reduced size and turned upright. Once the image
 * view has a size, the frame is centred and the image is scaled to just cover it. Every touch move
 * edits one shared Matrix. fixMatrix then clamps that matrix so the frame is never left uncovered,
 * and the image view draws through it. On confirm, cut replays the same matrix onto an off-screen
 * canvas and returns the saved file's path to the caller in the launching intent.
 */
package com.zg.cq.yhy.uarein.widget.album.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.constant.Constant;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.widget.ClipView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像剪切：拖动、双指缩放图片，剪出框内的正方形
 * 入参 "r_path"（图片路径，不带 file://）；完成后以 "r_path" 回传剪切结果的文件路径。
 */
public class Album_Cut_A extends BaseActivity {

    /**
     * Used as the page name for the page-start and page-end statistics calls in onResume and
     * onPause.
     */
    private static final String TAG = "头像剪切";

    /**
     * 读入图片的最长边上限
     */
    private static final int MAX_SOURCE_SIDE = 1600;

    /**
     * 输出图片的边长上限
     */
    private static final int MAX_OUT_SIDE = 640;

    private ImageView cut_iv;
    private ClipView clip_cv;

    /**
     * Owned by this activity from initData until destroy recycles it; every touch and cut path
     * checks it for null first.
     */
    private Bitmap bitmap;
    /**
     * Maps bitmap pixels to view coordinates; the touch handler, fixMatrix, initMatrix and cut all
     * read or change this one instance.
     */
    private final Matrix matrix = new Matrix();

    /**
     * 剪切框（视图坐标）
     */
    private final RectF clipRect = new RectF();

    /**
     * 图片刚好盖满剪切框时的缩放比例，缩放不能小于它
     */
    private float minScale = 1f;

    @Override
    protected int getLayoutId() {
        return R.layout.a_album_cut;
    }

    @Override
    protected void initView() {
        cut_iv = (ImageView) findViewById(R.id.a_album_cut_iv);
        clip_cv = (ClipView) findViewById(R.id.a_album_cut_cv);
        setListener();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.common_topbar_middle)).setText(getString(R.string.app_album_cut_title));

        String r_path = getIntent().getStringExtra("r_path");
        // A path that JavaUtil.isNull rejects, or a file that cannot be decoded, both leave bitmap
        // null and close the screen as cancelled.
        bitmap = JavaUtil.isNull(r_path) ? null : loadBitmap(r_path);
        if (bitmap == null) {
            Toast(getString(R.string.app_album_cut_fail));
            finish(RESULT_CANCELED, getIntent());
            return;
        }
        cut_iv.setImageBitmap(bitmap);
        // 视图有了尺寸后再确定剪切框和初始位置
        cut_iv.post(new Runnable() {
            @Override
            public void run() {
                initMatrix();
            }
        });
    }

    private void setListener() {
        findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(RESULT_CANCELED, getIntent());
            }
        });
        findViewById(R.id.common_topbar_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure the screen stays open after the toast, so the user can try again.
                String path = cut();
                if (path == null) {
                    Toast(getString(R.string.app_album_cut_fail));
                    return;
                }
                // The result goes back under the same key that carried the input path, inside the
                // intent that launched this screen.
                getIntent().putExtra("r_path", path);
                finish(RESULT_OK, getIntent());
            }
        });
        cut_iv.setOnTouchListener(new View.OnTouchListener() {
            // lastX and lastY hold the previous finger position, or the previous two-finger
            // midpoint; lastDistance holds the previous finger spacing.
            private float lastX, lastY, lastDistance;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Until an image is loaded, touches are not consumed.
                if (bitmap == null) {
                    return false;
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getX();
                        lastY = event.getY();
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Recording the spacing and midpoint at the second finger's touch-down
                        // keeps the first two-finger move from jumping.
                        lastDistance = distance(event);
                        lastX = (event.getX(0) + event.getX(1)) / 2;
                        lastY = (event.getY(0) + event.getY(1)) / 2;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (event.getPointerCount() >= 2) {
                            float d = distance(event);
                            float midX = (event.getX(0) + event.getX(1)) / 2;
                            float midY = (event.getY(0) + event.getY(1)) / 2;
                            if (lastDistance > 0) {
                                // The scale ratio is the change in finger spacing, applied about
                                // the midpoint; for example, fingers moving from 200 px apart to
                                // 220 px give s = 1.1.
                                float s = d / lastDistance;
                                matrix.postScale(s, s, midX, midY);
                            }
                            // The midpoint's own movement also pans the image, so a pinch can move
                            // and zoom at once.
                            matrix.postTranslate(midX - lastX, midY - lastY);
                            lastDistance = d;
                            lastX = midX;
                            lastY = midY;
                        } else {
                            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                            lastX = event.getX();
                            lastY = event.getY();
                        }
                        // Clamping must run before the matrix is handed to the view, so a frame
                        // with an uncovered edge is never drawn.
                        fixMatrix();
                        cut_iv.setImageMatrix(matrix);
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // 抬起一指后，以剩下的手指继续拖动
                        int rest = event.getActionIndex() == 0 ? 1 : 0;
                        lastX = event.getX(rest);
                        lastY = event.getY(rest);
                        // Zero makes the next two-finger move skip scaling until a fresh spacing
                        // has been recorded.
                        lastDistance = 0;
                        break;
                }
                // Consuming every event keeps the move and pointer events coming to this listener.
                return true;
            }
        });
    }

    /**
     * Only pointers 0 and 1 are measured, so any third finger is ignored.
     */
    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * 剪切框为视图中央的正方形，图片居中并盖满剪切框
     */
    private void initMatrix() {
        int w = cut_iv.getWidth();
        int h = cut_iv.getHeight();
        // If the view has not been laid out yet, the display size stands in so the frame still
        // gets a non-zero side.
        if (w <= 0 || h <= 0) {
            w = getResources().getDisplayMetrics().widthPixels;
            h = getResources().getDisplayMetrics().heightPixels;
        }
        float side = Math.min(w, h);
        // Example: a 1080x1920 view gives side 1080 and a frame from (0, 420) to (1080, 1500).
        clipRect.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        // The frame is passed to ClipView as left, right, top, bottom.
        clip_cv.setSize((int) clipRect.left, (int) clipRect.right, (int) clipRect.top, (int) clipRect.bottom, false);

        // The larger of the two ratios makes both sides cover the frame; a 1600x1200 bitmap in a
        // 1080 frame gives max(0.675, 0.9) = 0.9, i.e. 1440x1080 on screen, translated by (-180,
        // 420).
        minScale = Math.max(side / bitmap.getWidth(), side / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(minScale, minScale);
        matrix.postTranslate((w - bitmap.getWidth() * minScale) / 2, (h - bitmap.getHeight() * minScale) / 2);
        cut_iv.setImageMatrix(matrix);
    }

    /**
     * 保证缩放不小于 minScale，且图片始终盖满剪切框
     */
    private void fixMatrix() {
        float[] values = new float[9];
        matrix.getValues(values);
        // The matrix only ever gets uniform scales and translations, so MSCALE_X is the whole zoom
        // factor.
        float scale = values[Matrix.MSCALE_X];
        if (scale < minScale) {
            float s = minScale / scale;
            // Scaling about the frame's centre restores the minimum zoom without sliding the image
            // off the frame.
            matrix.postScale(s, s, clipRect.centerX(), clipRect.centerY());
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        float dx = 0, dy = 0;
        // Because the scale is at least minScale, the image is at least as wide and as tall as the
        // frame. Only one side per axis can show a gap, and the shift closes it.
        if (rect.left > clipRect.left) {
            dx = clipRect.left - rect.left;
        } else if (rect.right < clipRect.right) {
            dx = clipRect.right - rect.right;
        }
        if (rect.top > clipRect.top) {
            dy = clipRect.top - rect.top;
        } else if (rect.bottom < clipRect.bottom) {
            dy = clipRect.bottom - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    /**
     * 把剪切框内的部分画成正方形图片存到临时目录，返回文件路径；失败返回 null
     */
    private String cut() {
        if (bitmap == null || clipRect.width() <= 0) {
            return null;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        // 输出边长：剪切框对应的原图像素数，不超过 MAX_OUT_SIDE
        int out = (int) Math.min(MAX_OUT_SIDE, clipRect.width() / values[Matrix.MSCALE_X]);
        // Keeps the bitmap size positive when the image is zoomed so far in that the frame spans
        // less than one source pixel.
        out = Math.max(out, 1);
        Bitmap result = Bitmap.createBitmap(out, out, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Example: at on-screen scale 0.9, a 1080 px frame spans 1200 source pixels. out is
        // therefore capped at 640, and s = 640 / 1080 shrinks the frame to the output size.
        float s = out / clipRect.width();
        canvas.scale(s, s);
        canvas.translate(-clipRect.left, -clipRect.top);
        // Drawing with the on-screen matrix after moving the frame's corner to the origin
        // reproduces exactly what the user saw inside the frame.
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));

        // The timestamp gives each cut its own file under the temporary cut directory from
        // Constant.
        File file = new File(Constant.TEMP_IMG_CUT_PATH() + System.currentTimeMillis() + "_cut.jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            result.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } catch (IOException e) {
            LogUtils.e("头像剪切保存失败 " + e);
            // Failing to open or write the file returns null; the finally block below still closes
            // the stream and recycles the output bitmap.
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The output bitmap is recycled whether or not the write succeeded; only the file path
            // outlives this method.
            result.recycle();
        }
        return file.getAbsolutePath();
    }

    /**
     * 按 MAX_SOURCE_SIDE 采样读入图片，并按照片的 EXIF 方向转正
     */
    private static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills in the size; non-positive sizes mean
        // the file could not be decoded as an image.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Example: a 4000x3000 photo gives 4000 > 1600, then 2000 > 1600, then 1000, so sample =
        // 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SOURCE_SIDE) {
            sample *= 2;
        }
        // A fresh Options object clears inJustDecodeBounds, so this call decodes real pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap src = BitmapFactory.decodeFile(path, options);
        if (src == null) {
            return null;
        }
        int degree = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are handled; any other orientation value leaves the
            // bitmap as decoded.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degree == 0) {
            return src;
        }
        Matrix m = new Matrix();
        m.postRotate(degree);
        // For 90 and 270 degrees the rotated copy has width and height swapped; the bilinear
        // filter flag smooths it.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, TAG);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, TAG);
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    protected void onChange_systemConfig(SystemConfig element) {
    }

    @Override
    protected void destroy() {
        if (bitmap != null) {
            // Detaching the bitmap from the ImageView first keeps the view from drawing a recycled
            // bitmap.
            cut_iv.setImageBitmap(null);
            bitmap.recycle();
            bitmap = null;
        }
    }
}
