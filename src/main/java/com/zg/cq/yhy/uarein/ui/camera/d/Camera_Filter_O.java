/*
 * Holds one camera filter choice: the resource ids of its name and preview image and the
 * GPUImageFilter to apply. Camera_Filter_AD reads the two ids to draw each row.
 */
package com.zg.cq.yhy.uarein.ui.camera.d;

import java.io.Serializable;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * 相机滤镜
 * 
 * 
 */
public class Camera_Filter_O implements Serializable {

	private static final long serialVersionUID = 132245702627740720L;

	/**
	 * The adapter passes resNameId to TextView.setText and resImgId to ImageView.setImageResource,
	 * so both must be valid resource ids.
	 */
	private int resNameId, resImgId;
	private GPUImageFilter filter;

	/**
	 * 滤镜名称
	 * 
	 * @return
	 */
	public int getResNameId() {
		return resNameId;
	}

	/**
	 * 滤镜名称
	 * 
	 * @param resNameId
	 */
	public void setResNameId(int resNameId) {
		this.resNameId = resNameId;
	}

	/**
	 * 滤镜图片
	 * 
	 * @return
	 */
	public int getResImgId() {
		return resImgId;
	}

	/**
	 * 滤镜图片
	 * 
	 * @param resImgId
	 */
	public void setResImgId(int resImgId) {
		this.resImgId = resImgId;
	}

	/**
	 * 滤镜
	 * 
	 * @return
	 */
	public GPUImageFilter getFilter() {
		return filter;
	}

	/**
	 * 滤镜
	 * 
	 * @param filter
	 */
	public void setFilter(GPUImageFilter filter) {
		this.filter = filter;
	}
}
