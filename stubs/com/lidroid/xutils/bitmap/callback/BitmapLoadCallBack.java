// Stand-in for xUtils 2 (com.lidroid.xutils): result callback of BitmapUtils.display. Not the library's code.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

/**
 * Called on the main thread. When a callback is given, BitmapUtils leaves the view to it: the
 * callback shows the bitmap (or the failure drawable, which may be null) itself.
 */
public abstract class BitmapLoadCallBack<T extends View> {

    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config);

    public abstract void onLoadFailed(T container, String uri, Drawable failedDrawable);
}
