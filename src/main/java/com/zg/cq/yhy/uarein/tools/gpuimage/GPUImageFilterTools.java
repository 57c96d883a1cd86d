/*
 * Maps a 0–100 percentage onto a filter parameter; only a gamma filter reacts, and any other
 * filter is left unchanged.
 */
package com.zg.cq.yhy.uarein.tools.gpuimage;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;

/**
 * GPUImage 滤镜工具
 */
public class GPUImageFilterTools {

	/**
	 * 按百分比（0~100）调节滤镜的参数；目前可调的是伽马滤镜（0.0~3.0）
	 */
	public static class FilterAdjuster {
		private final GPUImageFilter mFilter;

		public FilterAdjuster(GPUImageFilter filter) {
			mFilter = filter;
		}

		public void adjust(int percentage) {
			if (mFilter instanceof GPUImageGammaFilter) {
				((GPUImageGammaFilter) mFilter).setGamma(range(percentage, 0.0f, 3.0f));
			}
		}

		/**
		 * Linear interpolation: for the gamma range 0.0–3.0, 50 gives 3.0 × 50 / 100 + 0.0 = 1.5.
		 * Values outside 0–100 are not clamped.
		 */
		private float range(int percentage, float start, float end) {
			return (end - start) * percentage / 100.0f + start;
		}
	}
}
