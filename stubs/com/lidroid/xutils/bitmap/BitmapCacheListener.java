// Stand-in for xUtils 2 (com.lidroid.xutils): cache listener type of BitmapUtils. Not the library's code.
package com.lidroid.xutils.bitmap;

/** Only named by BitmapUtils.configBitmapCacheListener; nothing in the app implements it. */
public interface BitmapCacheListener {
}
