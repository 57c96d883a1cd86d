/*
 * Picks a camera picture or preview size from the sizes a camera reports, through a lazily created
 * singleton; both public methods use the same selection rule.
 */
package com.zg.cq.yhy.uarein.tools.gpuimage.utils;

import android.hardware.Camera;

import java.util.List;

/**
 * 相机参数：从相机支持的尺寸里选照片 / 预览尺寸
 */
public class CamPara {

	private static CamPara mCamPara;

	private CamPara() {
	}

	public static synchronized CamPara getInstance() {
		if (mCamPara == null) {
			mCamPara = new CamPara();
		}
		return mCamPara;
	}

	/**
	 * 宽度不小于 minWidth 的最小照片尺寸；都比它小时取最大的
	 */
	public Camera.Size getPictureSize(List<Camera.Size> list, int minWidth) {
		return choose(list, minWidth);
	}

	/**
	 * 宽度不小于 minWidth 的最小预览尺寸；都比它小时取最大的
	 */
	public Camera.Size getPreviewSize(List<Camera.Size> list, int minWidth) {
		return choose(list, minWidth);
	}

	/**
	 * One pass tracks the widest size and the narrowest size at least minWidth wide. With widths
	 * 640, 1280 and 1920, minWidth 1000 gives 1280 and minWidth 2000 gives 1920. An empty list
	 * yields null, and among equal widths the first one wins.
	 */
	private Camera.Size choose(List<Camera.Size> list, int minWidth) {
		Camera.Size best = null;
		Camera.Size largest = null;
		for (Camera.Size size : list) {
			if (largest == null || size.width > largest.width) {
				largest = size;
			}
			if (size.width >= minWidth && (best == null || size.width < best.width)) {
				best = size;
			}
		}
		return best != null ? best : largest;
	}
}
