// Stand-in for xUtils 2 (com.lidroid.xutils): LogUtils, writing to android.util.Log. Not the library's code.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    /** Tag: simple name of the class that called v/d/w/e. */
    private static String tag() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String name = caller.getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    public static void v(String msg) {
        Log.v(tag(), msg);
    }

    public static void d(String msg) {
        Log.d(tag(), msg);
    }

    public static void w(String msg) {
        Log.w(tag(), msg);
    }

    public static void e(String msg) {
        Log.e(tag(), msg);
    }
}
