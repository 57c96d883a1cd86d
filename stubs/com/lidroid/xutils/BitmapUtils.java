// Stand-in for xUtils 2 (com.lidroid.xutils): loads local and http(s) images into views (BitmapUtils). Not the library's code.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapCacheListener;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.lidroid.xutils.bitmap.download.Downloader;
import com.lidroid.xutils.cache.FileNameGenerator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * display() takes a local file path (or file:// uri) or an http(s) URL. The picture is read and
 * decoded on a pool thread, scaled down to the config's max size (the screen size when none is
 * set), and handed over on the main thread: set on the view (an ImageView's image, another view's
 * background), or given to the callback when there is one. Decoded bitmaps are kept in memory;
 * downloaded files are kept in the app's cache folder. When a view is given a new uri before the
 * last one arrived, the older result is dropped.
 */
public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> memoryCache;
    /** The load each view waits for; guarded by itself. */
    private final Map<View, Task<?>> viewTasks = new WeakHashMap<View, Task<?>>();
    private final Object pauseLock = new Object();

    private BitmapDisplayConfig defaultDisplayConfig = new BitmapDisplayConfig();
    private Downloader downloader;
    private FileNameGenerator fileNameGenerator;
    private BitmapCacheListener bitmapCacheListener;
    /** Age in ms after which a downloaded file is fetched again; 0 keeps it for good. */
    private long cacheExpiry = 0;
    private int connectTimeout = 15000;
    private int readTimeout = 15000;
    private int threadPoolSize = 3;
    private ThreadPoolExecutor executor;
    private volatile boolean memoryCacheEnabled = true;
    private volatile boolean diskCacheEnabled = true;
    private volatile boolean paused;
    private volatile boolean cancelled;
    /** Raised by cancel(); loads started under an older value are dropped. */
    private volatile int generation;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
        int maxBytes = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
        memoryCache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    // ---- configuration ----

    public BitmapUtils configDefaultLoadingImage(Drawable drawable) {
        defaultDisplayConfig.setLoadingDrawable(drawable);
        return this;
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        defaultDisplayConfig.setLoadingDrawable(context.getDrawable(resId));
        return this;
    }

    public BitmapUtils configDefaultLoadingImage(Bitmap bitmap) {
        defaultDisplayConfig.setLoadingDrawable(new BitmapDrawable(context.getResources(), bitmap));
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(Drawable drawable) {
        defaultDisplayConfig.setLoadFailedDrawable(drawable);
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        defaultDisplayConfig.setLoadFailedDrawable(context.getDrawable(resId));
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(Bitmap bitmap) {
        defaultDisplayConfig.setLoadFailedDrawable(new BitmapDrawable(context.getResources(), bitmap));
        return this;
    }

    public BitmapUtils configDefaultBitmapMaxSize(int maxWidth, int maxHeight) {
        defaultDisplayConfig.setBitmapMaxSize(new BitmapSize(maxWidth, maxHeight));
        return this;
    }

    public BitmapUtils configDefaultBitmapMaxSize(BitmapSize maxSize) {
        defaultDisplayConfig.setBitmapMaxSize(maxSize);
        return this;
    }

    public BitmapUtils configDefaultImageLoadAnimation(Animation animation) {
        defaultDisplayConfig.setAnimation(animation);
        return this;
    }

    public BitmapUtils configDefaultAutoRotation(boolean autoRotation) {
        defaultDisplayConfig.setAutoRotation(autoRotation);
        return this;
    }

    public BitmapUtils configDefaultShowOriginal(boolean showOriginal) {
        defaultDisplayConfig.setShowOriginal(showOriginal);
        return this;
    }

    public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
        defaultDisplayConfig.setBitmapConfig(config);
        return this;
    }

    /** The config used by display calls that pass none. */
    public BitmapUtils configDefaultDisplayConfig(BitmapDisplayConfig displayConfig) {
        if (displayConfig != null) {
            defaultDisplayConfig = displayConfig;
        }
        return this;
    }

    /** Fetches http(s) images instead of the built-in HttpURLConnection download. */
    public BitmapUtils configDownloader(Downloader downloader) {
        this.downloader = downloader;
        return this;
    }

    public BitmapUtils configDefaultCacheExpiry(long defaultExpiry) {
        this.cacheExpiry = defaultExpiry;
        return this;
    }

    public BitmapUtils configDefaultConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public BitmapUtils configDefaultReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public BitmapUtils configThreadPoolSize(int threadPoolSize) {
        if (threadPoolSize > 0) {
            synchronized (this) {
                this.threadPoolSize = threadPoolSize;
                if (executor != null) {
                    if (threadPoolSize > executor.getMaximumPoolSize()) {
                        executor.setMaximumPoolSize(threadPoolSize);
                        executor.setCorePoolSize(threadPoolSize);
                    } else {
                        executor.setCorePoolSize(threadPoolSize);
                        executor.setMaximumPoolSize(threadPoolSize);
                    }
                }
            }
        }
        return this;
    }

    public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
        this.memoryCacheEnabled = enabled;
        return this;
    }

    public BitmapUtils configDiskCacheEnabled(boolean enabled) {
        this.diskCacheEnabled = enabled;
        return this;
    }

    /** Names the cache file of a downloaded uri (default: the MD5 of the uri). */
    public BitmapUtils configDiskCacheFileNameGenerator(FileNameGenerator fileNameGenerator) {
        this.fileNameGenerator = fileNameGenerator;
        return this;
    }

    public BitmapUtils configBitmapCacheListener(BitmapCacheListener listener) {
        this.bitmapCacheListener = listener;
        return this;
    }

    // ---- display ----

    public <T extends View> void display(T container, String uri) {
        load(container, uri, null, null);
    }

    public <T extends View> void display(T container, String uri, BitmapDisplayConfig displayConfig) {
        load(container, uri, displayConfig, null);
    }

    public <T extends View> void display(T container, String uri, BitmapLoadCallBack<T> callBack) {
        load(container, uri, null, callBack);
    }

    public <T extends View> void display(T container, String uri, BitmapDisplayConfig displayConfig,
                                         BitmapLoadCallBack<T> callBack) {
        load(container, uri, displayConfig, callBack);
    }

    private <T extends View> void load(final T container, final String uri, BitmapDisplayConfig displayConfig,
                                       final BitmapLoadCallBack<T> callBack) {
        if (container == null) {
            return;
        }
        cancelled = false;
        final BitmapDisplayConfig config = displayConfig != null ? displayConfig : defaultDisplayConfig;
        final Bitmap cached = memoryCacheEnabled && uri != null ? memoryCache.get(memoryKey(uri, config)) : null;
        synchronized (viewTasks) {
            viewTasks.remove(container);
            if (cached == null) {
                Task<T> task = new Task<T>(container, uri, config, callBack);
                viewTasks.put(container, task);
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (config.getLoadingDrawable() != null) {
                            setDrawable(container, config.getLoadingDrawable());
                        }
                    }
                });
                executor().execute(task);
                return;
            }
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                showBitmap(container, uri, cached, config, callBack);
            }
        });
    }

    private synchronized ThreadPoolExecutor executor() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread t = new Thread(r, "BitmapUtils");
                            t.setDaemon(true);
                            return t;
                        }
                    });
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }

    private final class Task<T extends View> implements Runnable {
        final T container;
        final String uri;
        final BitmapDisplayConfig config;
        final BitmapLoadCallBack<T> callBack;
        final int startGeneration = generation;

        Task(T container, String uri, BitmapDisplayConfig config, BitmapLoadCallBack<T> callBack) {
            this.container = container;
            this.uri = uri;
            this.config = config;
            this.callBack = callBack;
        }

        boolean isCurrent() {
            if (startGeneration != generation) {
                return false;
            }
            synchronized (viewTasks) {
                return viewTasks.get(container) == this;
            }
        }

        @Override
        public void run() {
            synchronized (pauseLock) {
                while (paused && startGeneration == generation) {
                    try {
                        pauseLock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
            if (!isCurrent()) {
                return;
            }
            Bitmap bitmap = null;
            try {
                bitmap = loadBitmap(uri, config);
            } catch (Exception e) {
                Log.w(TAG, "load failed: " + uri, e);
            }
            if (bitmap != null && memoryCacheEnabled) {
                memoryCache.put(memoryKey(uri, config), bitmap);
            }
            final Bitmap result = bitmap;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (viewTasks) {
                        if (!isCurrent()) {
                            return;
                        }
                        viewTasks.remove(container);
                    }
                    if (result != null) {
                        showBitmap(container, uri, result, config, callBack);
                    } else if (callBack != null) {
                        callBack.onLoadFailed(container, uri, config.getLoadFailedDrawable());
                    } else if (config.getLoadFailedDrawable() != null) {
                        setDrawable(container, config.getLoadFailedDrawable());
                    }
                }
            });
        }
    }

    private <T extends View> void showBitmap(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
                                             BitmapLoadCallBack<T> callBack) {
        if (callBack != null) {
            callBack.onLoadCompleted(container, uri, bitmap, config);
            return;
        }
        if (container instanceof ImageView) {
            ((ImageView) container).setImageBitmap(bitmap);
        } else {
            container.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        }
        if (config.getAnimation() != null) {
            container.startAnimation(config.getAnimation());
        }
    }

    private static void setDrawable(View container, Drawable drawable) {
        if (container instanceof ImageView) {
            ((ImageView) container).setImageDrawable(drawable);
        } else {
            container.setBackground(drawable);
        }
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    // ---- loading and decoding (pool threads) ----

    private Bitmap loadBitmap(String uri, BitmapDisplayConfig config) throws IOException {
        if (uri == null || uri.trim().length() == 0) {
            return null;
        }
        String lower = uri.toLowerCase(Locale.US);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            if (!diskCacheEnabled) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                download(uri, out);
                return decode(null, out.toByteArray(), config);
            }
            // Downloaded files here only expire by age and are never removed to save space, so the
            // cache folder can grow without bound. xUtils instead keeps them in a
            // least-recently-used disk cache limited to a set size.
            File file = diskCacheFile(uri);
            if (!file.isFile() || (cacheExpiry > 0 && System.currentTimeMillis() - file.lastModified() > cacheExpiry)) {
                File dir = file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                File tmp = File.createTempFile("download", ".tmp", dir);
                OutputStream out = new FileOutputStream(tmp);
                try {
                    download(uri, out);
                } catch (IOException e) {
                    out.close();
                    tmp.delete();
                    throw e;
                }
                out.close();
                if (!tmp.renameTo(file)) {
                    tmp.delete();
                    throw new IOException("cannot write " + file);
                }
            }
            return decode(file.getPath(), null, config);
        }
        String path = lower.startsWith("file://") ? uri.substring("file://".length()) : uri;
        return decode(path, null, config);
    }

    private void download(String uri, OutputStream out) throws IOException {
        if (downloader != null) {
            downloader.downloadToStream(uri, out);
            return;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
        try {
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + uri);
            }
            InputStream in = conn.getInputStream();
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    /** Decodes a file ({@code path}) or bytes ({@code data}) as the config says; null if it is no picture. */
    private Bitmap decode(String path, byte[] data, BitmapDisplayConfig config) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        decodeRaw(path, data, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return null;
        }
        if (!config.isShowOriginal()) {
            BitmapSize max = config.getBitmapMaxSize() != null ? config.getBitmapMaxSize()
                    : BitmapCommonUtils.getScreenSize(context);
            int sample = 1;
            if (max.getWidth() > 0 && max.getHeight() > 0) {
                while (opts.outWidth / sample > max.getWidth() || opts.outHeight / sample > max.getHeight()) {
                    sample *= 2;
                }
            }
            opts.inSampleSize = sample;
        }
        opts.inJustDecodeBounds = false;
        if (config.getBitmapConfig() != null) {
            opts.inPreferredConfig = config.getBitmapConfig();
        }
        Bitmap bitmap = decodeRaw(path, data, opts);
        if (bitmap != null && path != null && config.isAutoRotation()) {
            int degrees;
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
            }
            if (degrees != 0) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
        }
        return bitmap;
    }

    private static Bitmap decodeRaw(String path, byte[] data, BitmapFactory.Options opts) throws IOException {
        if (path == null) {
            return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = new FileInputStream(file);
        try {
            return BitmapFactory.decodeStream(in, null, opts);
        } finally {
            in.close();
        }
    }

    // ---- caches ----

    private String memoryKey(String uri, BitmapDisplayConfig config) {
        String size = config.isShowOriginal() ? "original"
                : config.getBitmapMaxSize() != null ? config.getBitmapMaxSize().toString() : "screen";
        return uri + "#" + size + "#" + config.getBitmapConfig() + "#" + config.isAutoRotation();
    }

    private File diskCacheFile(String uri) {
        String name = fileNameGenerator != null ? fileNameGenerator.generate(uri) : md5(uri);
        return new File(new File(context.getCacheDir(), "bitmap_cache"), name);
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            return String.valueOf(s.hashCode());
        }
    }

    public void clearCache() {
        clearMemoryCache();
        clearDiskCache();
    }

    public void clearMemoryCache() {
        memoryCache.evictAll();
    }

    public void clearDiskCache() {
        File[] files = new File(context.getCacheDir(), "bitmap_cache").listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    public void clearCache(String uri) {
        clearMemoryCache(uri);
        clearDiskCache(uri);
    }

    /** Drops every decoded size of {@code uri}. */
    public void clearMemoryCache(String uri) {
        String prefix = uri + "#";
        for (String key : memoryCache.snapshot().keySet()) {
            if (key.startsWith(prefix)) {
                memoryCache.remove(key);
            }
        }
    }

    public void clearDiskCache(String uri) {
        diskCacheFile(uri).delete();
    }

    /** Cache files are complete once written and no file is held open, so there is nothing to flush. */
    public void flushCache() {
    }

    /** No cache file is held open, so there is nothing to close. */
    public void closeCache() {
    }

    /** The downloaded file of {@code uri}, or null when it is not on disk. */
    public File getBitmapFileFromDiskCache(String uri) {
        File file = diskCacheFile(uri);
        return file.isFile() ? file : null;
    }

    public Bitmap getBitmapFromMemCache(String uri, BitmapDisplayConfig config) {
        return memoryCache.get(memoryKey(uri, config != null ? config : defaultDisplayConfig));
    }

    // ---- task control ----

    public boolean supportPause() {
        return true;
    }

    public boolean supportResume() {
        return true;
    }

    public boolean supportCancel() {
        return true;
    }

    /** Loads not yet begun wait until resume(). */
    public void pause() {
        paused = true;
    }

    public void resume() {
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }
    }

    /** Drops every load started so far; later display calls load again. */
    public void cancel() {
        synchronized (pauseLock) {
            cancelled = true;
            generation++;
            pauseLock.notifyAll();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    /** True from cancel() until the next display call. */
    public boolean isCancelled() {
        return cancelled;
    }
}
