/*
 * Image loader built on the xUtils BitmapUtils class: construction sets a pool of three loading
 * threads, and every configuration, display, cache and pause/resume/cancel method forwards its
 * arguments to the superclass unchanged. The one added rule is in the two display overloads that
 * take a BitmapLoadCallBack. They skip the call entirely when the callback is null and
 * JavaUtil.isNull reports the uri as null. The config methods return the superclass result, so
 * calls can be chained as on the base class.
 */
package com.zg.cq.yhy.uarein.tools.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCacheListener;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.lidroid.xutils.bitmap.download.Downloader;
import com.lidroid.xutils.cache.FileNameGenerator;
import com.zg.cq.yhy.uarein.utils.JavaUtil;

import java.io.File;

/**
 * As a subclass, an instance can be passed anywhere a BitmapUtils is accepted, and only the
 * guarded display overloads behave differently from the base class.
 */
public class BitmapHelp extends BitmapUtils {

    /**
     * The context goes straight to the BitmapUtils constructor; the pool size is set afterwards
     * through the override below, so loading runs on three threads unless configThreadPoolSize is
     * called again.
     */
    public BitmapHelp(Context context) {
        super(context);
        configThreadPoolSize(3);
    }

    /**
     * The loading-image overloads, like every config method in this class, only delegate and hand
     * back the base result for chaining.
     */
    @Override
    public BitmapUtils configDefaultLoadingImage(Drawable drawable) {
        return super.configDefaultLoadingImage(drawable);
    }

    @Override
    public BitmapUtils configDefaultLoadingImage(int resId) {
        return super.configDefaultLoadingImage(resId);
    }

    @Override
    public BitmapUtils configDefaultLoadingImage(Bitmap bitmap) {
        return super.configDefaultLoadingImage(bitmap);
    }

    /**
     * The failed-image defaults are likewise passed through untouched, in all three forms.
     */
    @Override
    public BitmapUtils configDefaultLoadFailedImage(Drawable drawable) {
        return super.configDefaultLoadFailedImage(drawable);
    }

    @Override
    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        return super.configDefaultLoadFailedImage(resId);
    }

    @Override
    public BitmapUtils configDefaultLoadFailedImage(Bitmap bitmap) {
        return super.configDefaultLoadFailedImage(bitmap);
    }

    /**
     * The max size can be given as two ints or as a BitmapSize; each form goes to the matching
     * base overload.
     */
    @Override
    public BitmapUtils configDefaultBitmapMaxSize(int maxWidth, int maxHeight) {
        return super.configDefaultBitmapMaxSize(maxWidth, maxHeight);
    }

    @Override
    public BitmapUtils configDefaultBitmapMaxSize(BitmapSize maxSize) {
        return super.configDefaultBitmapMaxSize(maxSize);
    }

    @Override
    public BitmapUtils configDefaultImageLoadAnimation(
            Animation animation) {
        return super.configDefaultImageLoadAnimation(animation);
    }

    @Override
    public BitmapUtils configDefaultAutoRotation(boolean autoRotation) {
        return super.configDefaultAutoRotation(autoRotation);
    }

    @Override
    public BitmapUtils configDefaultShowOriginal(boolean showOriginal) {
        return super.configDefaultShowOriginal(showOriginal);
    }

    @Override
    public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
        return super.configDefaultBitmapConfig(config);
    }

    @Override
    public BitmapUtils configDefaultDisplayConfig(
            BitmapDisplayConfig displayConfig) {
        return super.configDefaultDisplayConfig(displayConfig);
    }

    @Override
    public BitmapUtils configDownloader(Downloader downloader) {
        return super.configDownloader(downloader);
    }

    @Override
    public BitmapUtils configDefaultCacheExpiry(long defaultExpiry) {
        return super.configDefaultCacheExpiry(defaultExpiry);
    }

    @Override
    public BitmapUtils configDefaultConnectTimeout(int connectTimeout) {
        return super.configDefaultConnectTimeout(connectTimeout);
    }

    @Override
    public BitmapUtils configDefaultReadTimeout(int readTimeout) {
        return super.configDefaultReadTimeout(readTimeout);
    }

    /**
     * This method is also called from the constructor, so any logic added here would run during
     * construction, before subclass field initialisers have run.
     */
    @Override
    public BitmapUtils configThreadPoolSize(int threadPoolSize) {
        return super.configThreadPoolSize(threadPoolSize);
    }

    @Override
    public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
        return super.configMemoryCacheEnabled(enabled);
    }

    @Override
    public BitmapUtils configDiskCacheEnabled(boolean enabled) {
        return super.configDiskCacheEnabled(enabled);
    }

    @Override
    public BitmapUtils configDiskCacheFileNameGenerator(
            FileNameGenerator fileNameGenerator) {
        return super.configDiskCacheFileNameGenerator(fileNameGenerator);
    }

    @Override
    public BitmapUtils configBitmapCacheListener(BitmapCacheListener listener) {
        return super.configBitmapCacheListener(listener);
    }

    /**
     * Unlike the callback overloads below, the plain and display-config forms forward without any
     * check on the uri.
     */
    @Override
    public <T extends View> void display(T container, String uri) {
        super.display(container, uri);
    }

    @Override
    public <T extends View> void display(T container, String uri,
                                         BitmapDisplayConfig displayConfig) {
        super.display(container, uri, displayConfig);
    }

    @Override
    public <T extends View> void display(T container, String uri,
                                         BitmapLoadCallBack<T> callBack) {
        // The load is skipped only when the callback is null and the uri counts as null.
        // display(view, null, null) returns at once, while display(view, null, cb) still reaches
        // the base class with the callback, and a non-null uri always does.
        if (callBack != null || !JavaUtil.isNull(uri))
            super.display(container, uri, callBack);
    }

    @Override
    public <T extends View> void display(T container, String uri,
                                         BitmapDisplayConfig displayConfig, BitmapLoadCallBack<T> callBack) {
        // This overload uses the same guard as the three-argument one, and passes the display
        // config along when the call goes through.
        if (callBack != null || !JavaUtil.isNull(uri))
            super.display(container, uri, displayConfig, callBack);
    }

    /**
     * Clearing, flushing and closing the caches, for everything or for one uri, are straight
     * delegations.
     */
    @Override
    public void clearCache() {
        super.clearCache();
    }

    @Override
    public void clearMemoryCache() {
        super.clearMemoryCache();
    }

    @Override
    public void clearDiskCache() {
        super.clearDiskCache();
    }

    @Override
    public void clearCache(String uri) {
        super.clearCache(uri);
    }

    @Override
    public void clearMemoryCache(String uri) {
        super.clearMemoryCache(uri);
    }

    @Override
    public void clearDiskCache(String uri) {
        super.clearDiskCache(uri);
    }

    @Override
    public void flushCache() {
        super.flushCache();
    }

    @Override
    public void closeCache() {
        super.closeCache();
    }

    /**
     * The direct disk and memory cache lookups are forwarded unchanged.
     */
    @Override
    public File getBitmapFileFromDiskCache(String uri) {
        return super.getBitmapFileFromDiskCache(uri);
    }

    @Override
    public Bitmap getBitmapFromMemCache(String uri,
                                        BitmapDisplayConfig config) {
        return super.getBitmapFromMemCache(uri, config);
    }

    /**
     * The support queries and pause, resume and cancel all act through the base implementation.
     */
    @Override
    public boolean supportPause() {
        return super.supportPause();
    }

    @Override
    public boolean supportResume() {
        return super.supportResume();
    }

    @Override
    public boolean supportCancel() {
        return super.supportCancel();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public boolean isPaused() {
        return super.isPaused();
    }

    @Override
    public boolean isCancelled() {
        return super.isCancelled();
    }
}
