/*
 * Plain holder pairing a GPU filter with the display name and preview bitmap that the filter
 * adapter shows in each row.
 */
package com.zg.cq.yhy.uarein.widget.camera.d;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class Camera_Filter_Holder_O {
    private GPUImageFilter gpuImageFilter;
    private String filter_name;
    private Bitmap filter_bitmap;

    /**
     * The adapter reads only the name and bitmap, not this filter.
     */
    public GPUImageFilter getGpuImageFilter() {
        return gpuImageFilter;
    }
    public void setGpuImageFilter(GPUImageFilter gpuImageFilter) {
        this.gpuImageFilter = gpuImageFilter;
    }

    public String getFilter_name() {
        return filter_name;
    }

    public void setFilter_name(String filter_name) {
        this.filter_name = filter_name;
    }

    public Bitmap getFilter_bitmap() {
        return filter_bitmap;
    }

    public void setFilter_bitmap(Bitmap filter_bitmap) {
        this.filter_bitmap = filter_bitmap;
    }
}
