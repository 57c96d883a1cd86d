/*
 * Wraps the JSONIC library's decode so that callers get null instead of an exception: an empty
 * input returns before decoding, and any decode failure is logged with the target class name.
 */
package com.zg.cq.yhy.uarein.utils.jsonic;

import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;

import net.arnx.jsonic.JSON;

/**
 * JSON解析：空字符串或无法解析的内容返回null，不抛异常。
 */
public class JSONIC {

    public static <T> T decode(String json, Class<? extends T> cls) {
        if (JavaUtil.isNull(json)) {
            return null;
        }
        try {
            return JSON.decode(json, cls);
        } catch (Exception e) {
            LogUtils.e("JSONIC", "decode " + cls.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }
}
