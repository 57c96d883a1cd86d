/*
 * Stores one unread count in a private SharedPreferences file; the getter and the setter both go
 * through prefs, so they use the same file and key.
 */
package com.zg.cq.yhy.uarein.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 未读消息红点计数，保存在SharedPreferences里。
 */
public class RedDotUtils {

    private static final String PREFS_NAME = "red_dot";

    private static final String KEY_ASMACK_COUNT = "asmack_count";

    public static int getAsmackCount(Context context) {
        // Gives 0 until a count has been saved.
        return prefs(context).getInt(KEY_ASMACK_COUNT, 0);
    }

    public static void setAsmackCount(Context context, int count) {
        // apply writes to disk in the background, but the new value can be read at once.
        prefs(context).edit().putInt(KEY_ASMACK_COUNT, count).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
