package com.zg.cq.yhy.uarein.utils.realm.net.callback;

import okhttp3.Call;

/**
 * 网络请求成功后的
 * <p>
 */

public abstract class NetCallback {
    /**
     * Outcomes are split three ways: a 200 code goes to onNormal, any other code to unNormal, and
     * a failed request to onError.
     */
    private static final String TAG = "NetCallback";

    /**
     * 成功且code返回200
     * @param response
     * @param id
     */
    public abstract void onNormal(String response, int id);

    /**
     * 成功但code返回非200
     * @param response
     * @param id
     */
    public abstract void unNormal(String response, int id);

    /**
     * 请求失败
     * @param call
     * @param e
     * @param id
     */
    public abstract void onError(Call call, Exception e, int id);
}
