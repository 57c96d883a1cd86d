/*
 * Holds one image's width, height, URL, local path and decoded bitmap; destory() frees the
 * bitmap's pixels unless already recycled.
 */
package com.lanrator.bunn.unn.utils.common.object;

import android.graphics.Bitmap;

public class ImageObject
{
    public int oWidth = 0;

    public int oHeight = 0;

    public String oUrl = null;

    public String oPath = null;

    public Bitmap oImgBitmap = null;

    public void destory()
    {
        if ((oImgBitmap != null) && (!oImgBitmap.isRecycled()))
            oImgBitmap.recycle();
    }
    
    
}
