/*
 * Shows avatar images through the shared Universal Image Loader instance, using two lazily built
 * option sets. Both sets show the default header picture for an empty address or a failed load,
 * and both cache in memory and on disk. The plain variants also show the default picture while
 * loading. The without_onLoading variants leave the view's current image in place during the load.
 * Each variant has an overload that passes an ImageLoadingListener through, and ImageLoader needs
 * its configuration initialized before any of these methods run.
 */
package com.zg.cq.yhy.uarein.utils.tools;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zg.cq.yhy.uarein.R;

/**
 * 用Universal Image Loader显示头像。
 */
public class ImageOperater {

    /** 网络头像：加载中、地址为空和失败时都显示默认头像 */
    private static DisplayImageOptions headerOptions;

    /** 本地预览：加载中保留当前图片，地址为空和失败时显示默认头像 */
    private static DisplayImageOptions headerOptionsWithoutOnLoading;

    private static DisplayImageOptions getHeaderOptions() {
        // The null check builds the options once and reuses them afterwards; a repeated build
        // would only produce an equivalent object.
        if (headerOptions == null) {
            headerOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.ic_default_header)
                    .showImageForEmptyUri(R.mipmap.ic_default_header)
                    .showImageOnFail(R.mipmap.ic_default_header)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        return headerOptions;
    }

    private static DisplayImageOptions getHeaderOptionsWithoutOnLoading() {
        if (headerOptionsWithoutOnLoading == null) {
            // Leaves out showImageOnLoading, so whatever the view already shows stays visible
            // until the new image arrives.
            headerOptionsWithoutOnLoading = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.mipmap.ic_default_header)
                    .showImageOnFail(R.mipmap.ic_default_header)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        return headerOptionsWithoutOnLoading;
    }

    public static void showHeaderImg(String url, ImageView imageView) {
        // The loader caches by address, so the same avatar shown in many rows is fetched once.
        ImageLoader.getInstance().displayImage(url, imageView, getHeaderOptions());
    }

    public static void showHeaderImg(String url, ImageView imageView, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, getHeaderOptions(), listener);
    }

    public static void showHeaderImg_without_onLoading(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, getHeaderOptionsWithoutOnLoading());
    }

    public static void showHeaderImg_without_onLoading(String url, ImageView imageView, ImageLoadingListener listener) {
        // The listener receives start, completion, failure and cancel events for this one display
        // request.
        ImageLoader.getInstance().displayImage(url, imageView, getHeaderOptionsWithoutOnLoading(), listener);
    }
}
