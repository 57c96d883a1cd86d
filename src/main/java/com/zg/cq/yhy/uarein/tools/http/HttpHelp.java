/*
 * Extends the xUtils HTTP client with a process-wide switch; while the switch is off, requests
 * sent through the four-argument send are silently dropped.
 */
package com.zg.cq.yhy.uarein.tools.http;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

/**
 * 
 * @className:HttpHelp
 * @classDescription: 服务器请求；退出登录或被挤下线后（setCanWork(false)）不再发送请求，直到重新 setCanWork(true)
 */
public class HttpHelp extends HttpUtils {

	/**
	 * 是否允许发送请求，所有实例共用
	 */
	private static volatile boolean canWork = true;

	public static void setCanWork(boolean canWork) {
		HttpHelp.canWork = canWork;
	}

	@Override
	public HttpHelp configHttpCacheSize(int size) {
		// Returns this class's type so configuration calls can be chained on an HttpHelp.
		super.configHttpCacheSize(size);
		return this;
	}

	/**
	 * 停工时请求被丢弃，回调不会被调用
	 */
	@Override
	public <T> void send(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
		// A dropped request only leaves a warning log with its URL.
		if (!canWork) {
			LogUtils.w("HttpHelp 已停工，未发送：" + url);
			return;
		}
		super.send(method, url, params, callBack);
	}
}
