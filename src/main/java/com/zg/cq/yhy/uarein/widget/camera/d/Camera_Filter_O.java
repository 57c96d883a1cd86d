/*
 * Serializable record pairing a GPU filter with resource ids for its preview image and its name,
 * so the image and text are resolved from resources rather than stored.
 */
package com.zg.cq.yhy.uarein.widget.camera.d;

import java.io.Serializable;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class Camera_Filter_O implements Serializable {
    /**
     * Fixed so that serialized instances stay readable while the field layout is unchanged.
     */
    private static final long serialVersionUID = 132245702627740720L;

    private GPUImageFilter filter;
    private int resImgId;
    private int resNameId;

    public int getResNameId() {
        return resNameId;
    }

    public void setResNameId(int resNameId) {
        this.resNameId = resNameId;
    }

    public int getResImgId() {
        return resImgId;
    }

    public void setResImgId(int resImgId) {
        this.resImgId = resImgId;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }
}
