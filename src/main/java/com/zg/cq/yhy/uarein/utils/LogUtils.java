/*
 * Thin wrappers over android.util.Log at four levels. The one-argument forms use TAG, and every
 * call is dropped while the public static DEBUG flag is false; any code can change that flag at
 * runtime.
 */
package com.zg.cq.yhy.uarein.utils;

import android.util.Log;

/**
 * 日志工具：android.util.Log 的包装，DEBUG为false时不输出。
 */
public class LogUtils {

    /** 日志开关 */
    public static boolean DEBUG = true;

    /** 不带标签时使用的标签 */
    public static final String TAG = "UAreIn";

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            // String.valueOf turns a null msg into the text null, since Log does not accept a null
            // message.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
