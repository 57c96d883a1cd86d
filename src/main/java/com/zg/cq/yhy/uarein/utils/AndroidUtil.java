/*
 * Static Android helpers grouped around a few flows. In the image flow, getImageObject decodes a
 * file at a reduced sample size, scales it to at most 1280 pixels on its longest side and writes
 * it as JPEG through writeImage. addPostImageObject then writes it again only if the file is
 * missing or empty, and calls destory. downLoadFile and writeImage share close for stream cleanup.
 * The remaining methods each build an Intent or an AlertDialog; the album, camera and crop ones
 * report back to the calling Activity's onActivityResult under the given requestCode.
 */
package com.zg.cq.yhy.uarein.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;

import com.lanrator.bunn.unn.utils.common.object.ImageObject;
import com.zg.cq.yhy.uarein.UAreIn_Application;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Android工具：存储卡、电话、下载安装、图片压缩、对话框和系统页面。
 * Shared by both generations of the app (the older one imported it as
 * com.lanrator.bunn.unn.utils.common.AndroidUtil).
 */
public class AndroidUtil {

    /** 压缩图片的最长边 */
    private static final int IMAGE_MAX_SIDE = 1280;

    /** 压缩图片的JPEG质量 */
    private static final int IMAGE_QUALITY = 80;

    /**
     * 外部存储是否可用。
     */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 拨打电话。type为0时有拨号权限就直接呼出，否则打开拨号界面。
     */
    public static void call(Context context, String phone, int type) {
        if (context == null || JavaUtil.isNull(phone)) {
            return;
        }
        // ACTION_CALL needs the CALL_PHONE permission. Type 1 therefore always opens the dialer
        // with the number filled in, while type 0 calls directly only when the permission is
        // granted.
        boolean canCall = context.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(type == 0 && canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone.trim()));
        // Starting an activity from a non-Activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 下载文件到 folderPath/fileName，阻塞到下载结束。失败时返回null。
     */
    public static File downLoadFile(String url, String fileName, String folderPath) {
        if (JavaUtil.isNull(url) || JavaUtil.isNull(fileName) || JavaUtil.isNull(folderPath)) {
            return null;
        }
        File folder = new File(folderPath);
        // If the folder cannot be made, opening the file later throws, and the method returns
        // null.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            // The request runs on the calling thread, so call this off the main thread, where
            // Android rejects network access.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200 returns null before the file is opened, so no empty file
            // is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partly written file so that a failed download does not leave a truncated
            // one at that path.
            file.delete();
            return null;
        } finally {
            close(in);
            close(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 打开系统安装界面安装apk。
     */
    public static void installSoftWare(Context context, String path) {
        if (context == null || JavaUtil.isNull(path)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // Always adds FLAG_ACTIVITY_NEW_TASK, so any context, not only an Activity, can start the
        // installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 把srcPath的图片按比例缩小（最长边不超过1280）并压缩成JPEG写到thumbPath。
     * 无法读取图片或写入失败时返回null。
     */
    public static ImageObject getImageObject(String srcPath, String thumbPath) {
        if (JavaUtil.isNull(srcPath) || JavaUtil.isNull(thumbPath) || !new File(srcPath).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the width and height are read into options and no
        // pixels are loaded; a width or height of 0 or less means the file is not a decodable
        // image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample size while halving once more would still leave the longest side at
        // 1280 or more, so the decoded image is never smaller than the target. Example: for
        // 4000x3000, 4000/2 = 2000 gives sample 2, then 4000/4 = 1000 stops the loop, and the
        // decode is 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= IMAGE_MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int max = Math.max(width, height);
        // Exact scaling for whatever sampling left above 1280 keeps the aspect ratio with integer
        // maths: 2000x1500 becomes 1280x960. Math.max(...,1) keeps a very thin image, say 3000x1,
        // from scaling to a height of 0, which createScaledBitmap rejects.
        if (max > IMAGE_MAX_SIDE) {
            width = width * IMAGE_MAX_SIDE / max;
            height = height * IMAGE_MAX_SIDE / max;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), Math.max(height, 1), true);
            // createScaledBitmap may return the same bitmap, so the source is recycled only when a
            // separate copy was made.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        ImageObject obj = new ImageObject();
        // oPath is where the JPEG goes and oUrl keeps the source path; the returned object holds
        // the bitmap until destory is called on it, directly or through addPostImageObject.
        obj.oPath = thumbPath;
        obj.oUrl = srcPath;
        obj.oImgBitmap = bitmap;
        obj.oWidth = bitmap.getWidth();
        obj.oHeight = bitmap.getHeight();
        // A failed write calls destory and returns null, so a non-null result means the JPEG was
        // written.
        if (!writeImage(obj)) {
            obj.destory();
            return null;
        }
        return obj;
    }

    /**
     * 确认压缩图片已写到它的oPath，然后释放图片内存。
     */
    public static void addPostImageObject(ImageObject obj) {
        if (obj == null) {
            return;
        }
        File file = new File(obj.oPath);
        // Writes only when the file is missing or empty, for example if it was deleted after
        // getImageObject; an existing non-empty file is kept as is.
        if (!file.exists() || file.length() == 0) {
            writeImage(obj);
        }
        // Runs destory whatever happened above, so the caller should treat the object as finished
        // after this call.
        obj.destory();
    }

    /**
     * 图片存在且没有被回收。
     */
    public static boolean isBitMap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * 软件是否已经启动（有属于该包的任务，或本软件还有界面在）。
     */
    @SuppressWarnings("deprecation")
    public static boolean appIsCreate(Context context, String packageName) {
        if (context == null || JavaUtil.isNull(packageName)) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // Looks at up to 100 running tasks and counts the package as started if it is the top
            // or the base activity of any of them.
            List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(100);
            if (tasks != null) {
                for (ActivityManager.RunningTaskInfo task : tasks) {
                    if ((task.topActivity != null && packageName.equals(task.topActivity.getPackageName()))
                            || (task.baseActivity != null && packageName.equals(task.baseActivity.getPackageName()))) {
                        return true;
                    }
                }
            }
        }
        // For this app's own package, a current Activity from UIUtils that is not finishing also
        // counts; any other package that matched no task gives false.
        if (packageName.equals(context.getPackageName())) {
            Activity activity = UIUtils.getActivity();
            return activity != null && !activity.isFinishing();
        }
        return false;
    }

    /**
     * 设备标识（ANDROID_ID）。context为null时用应用的上下文；取不到时为空串。
     */
    public static String getDeviceId(Context context) {
        // UAreIn_Application.mContext is the fallback, so a caller without a context of its own
        // can pass null.
        Context ctx = context != null ? context : UAreIn_Application.mContext;
        if (ctx == null) {
            return "";
        }
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 一个按钮的对话框。
     */
    public static AlertDialog showOneButton(Context context, boolean cancelable, int icon, String title,
            String message, String buttonText, DialogInterface.OnClickListener listener) {
        // show() both builds and displays the dialog, so this must run on the UI thread with a
        // context that can host windows, normally an Activity; the returned dialog can be
        // dismissed later.
        return new AlertDialog.Builder(context)
                .setCancelable(cancelable)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, listener)
                .show();
    }

    /**
     * 两个按钮的对话框；监听为null的按钮只关闭对话框。
     */
    public static AlertDialog showTowButton(Context context, boolean cancelable, int icon, String title,
            String message, String negativeText, String positiveText,
            DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
        return new AlertDialog.Builder(context)
                .setCancelable(cancelable)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener)
                .show();
    }

    /**
     * 列表对话框，点击时which为列表索引。
     */
    public static AlertDialog showListButton(Context context, boolean cancelable, int icon, String title,
            String[] items, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setCancelable(cancelable)
                .setIcon(icon)
                .setTitle(title)
                .setItems(items, listener)
                .show();
    }

    /**
     * 打开相册选图，结果的data.getData()为图片的Uri。
     */
    public static void showAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开相机拍照，照片写到file。
     */
    public static void showCamera(Activity activity, int requestCode, File file) {
        // Creates missing folders first, so the camera app has somewhere to write the file.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full photo to file, so the caller reads
        // that file rather than the result Intent's data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开系统裁剪，把uri的图片裁成 outputX x outputY 写到outPath。
     */
    public static void showPicZoom(Activity activity, int requestCode, Uri uri, int outputX, int outputY, String outPath) {
        File out = new File(outPath);
        File parent = out.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX and aspectY of 1 ask for a square crop, so outputX and outputY are normally
        // equal.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // return-data false asks the crop to write to outPath instead of putting the bitmap into
        // the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
    }

    private static boolean writeImage(ImageObject obj) {
        // A recycled or null bitmap, or an empty oPath, gives false without touching the disk.
        if (!isBitMap(obj.oImgBitmap) || JavaUtil.isNull(obj.oPath)) {
            return false;
        }
        File file = new File(obj.oPath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The result reflects compress alone; a failure while closing is only logged.
            boolean ok = obj.oImgBitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Ignores null and logs close failures, so it can run in finally blocks without changing the
     * method's result.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
