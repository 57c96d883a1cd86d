/*
 * Shows text as a short toast through the application context, so it works without an Activity.
 */
package com.zg.cq.yhy.uarein.utils;

import android.widget.Toast;

import com.zg.cq.yhy.uarein.MainApplication;

/**
 * 用应用上下文显示短提示。
 */
public class ToastHelp {

    public static void t(String text) {
        Toast.makeText(MainApplication.getContextObject(), text, Toast.LENGTH_SHORT).show();
    }
}
