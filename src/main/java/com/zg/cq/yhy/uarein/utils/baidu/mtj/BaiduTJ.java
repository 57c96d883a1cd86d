/*
 * Holds a single debug switch for statistics and does nothing else.
 */
package com.zg.cq.yhy.uarein.utils.baidu.mtj;

/**
 * 百度统计
 *
 */
public class BaiduTJ {
	private static final String TAG = "BaiduTJ";
	public static boolean DEBUG = true; // 调试开关
}
