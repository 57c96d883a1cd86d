/*
 * Gives static access to the current Activity as tracked by BaseActivity, and to the application
 * context from MainApplication.
 */
package com.zg.cq.yhy.uarein.utils;

import android.app.Activity;
import android.content.Context;

import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;

/**
 * 界面工具：当前界面和应用上下文。
 */
public class UIUtils {

    /**
     * 当前的界面，没有界面时为null。
     */
    public static Activity getActivity() {
        return BaseActivity.getActivity();
    }

    /**
     * 应用的上下文，没有界面时也可以用。
     */
    public static Context getContext() {
        return MainApplication.getContextObject();
    }
}
