/*
 * Shows a page in a WebView whose address comes from the shared base config's registration
 * protocol URL. When that URL is empty, it posts a system-info request instead. If the reply's
 * version is higher than the stored one, the config is updated and saved, and LoadData runs again
 * with the new URL. The WebViewClient keeps first-load and error flags that its callbacks share.
 */
package com.zg.cq.yhy.uarein.ui.webview.a;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.base.r.System_Info_R;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;

import net.arnx.jsonic.JSON;

@ContentView(R.layout.a_webview_rule)
public class UAreIn_Rule_A extends Base_A {
	@ViewInject(R.id.a_webview_rule_wv)
	private WebView m_wv;
	private  boolean  isLoading=true;   //页面是否仍在首次加载中

	/**
	 * Read from the config in LoadData, and set again from the system-info reply before LoadData
	 * is re-run.
	 */
	private String homeUrl;
	private boolean isError  = false;  //判断是否 是在错误提示之中

	@OnClick(R.id.common_left)
	private void clickBack(View v) {
		LogUtils.v("common_left");
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BuildCreate();

	}

	private void BuildCreate() {
		// InitVar attaches the client before loadUrl is called, so the client's callbacks also see
		// the first page.
		InitVar();
	    LoadData();
	}

	/**
	 * 加载数据
	 */
	private void LoadData() {
		homeUrl=Base_A.mBase_Config_O.getReg_protocol_url();
		// With no URL in the config yet, it is fetched from the server, and nothing is loaded
		// until that reply arrives and passes the version check.
		if(JavaUtil.isNull(homeUrl)){
			run_system_info();
		}else{
			m_wv.loadUrl(homeUrl);
		}
	}


	/**
	 * 初始化变量
	 */
	private void InitVar() {
		m_wv.setWebViewClient(mWebViewClient);
	}

	WebViewClient  mWebViewClient=new WebViewClient(){
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtils.v(url);
		 try {
			String encode = new String(url.getBytes("ISO-8859-1"),"UTF-8");
		} catch (Exception e) {
			LogUtils.e(url);
		}
			// Returning false lets the WebView load the link itself rather than handing it to
			// another app.
			return false;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			LogUtils.v("网络不给力 点击刷新");
			showErrorMess();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			LogUtils.v(url);
			if(isError){
			}
		}

		@Override
		public void onPageFinished(WebView webView, String url) {
			LogUtils.v(url);
			// The view is made visible once a page finishes, whether or not an error was reported.
			webView.setVisibility(View.VISIBLE);
			// isLoading is only cleared by a page finish when no error has been reported before
			// it.
			if(!isError){
				if(isLoading){
					isLoading=false;
				}
			}
		}

		private void showErrorMess() {
			isError=true;
		}
	};


	/***
	 * 获取共享的配置文件
	 */

	private void run_system_info() {
		String method = "system-info";
		String Url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		HttpHelp httpHelp = new HttpHelp();
		// 采用异步加载
		httpHelp.configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, Url,
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e("msg ==> " + msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.v("resposnseInfo.result ==> "
								+ responseInfo.result);
						Base_R.setListener(mContext, null, responseInfo.result,new Base_R.ResultListener() {
							@Override
							public void onSuccess(String result) {
								System_Info_R data = JSON.decode(result, System_Info_R.class);
								// Versions are compared as integers. For example, server 3 against
								// stored 2 updates the config and reloads, while an equal or lower
								// server version changes nothing and loads no page.
								if(JavaUtil.toInteger(data.getData().getList().getVersion(), 1)>JavaUtil.toInteger(mBase_Config_O.getVersion(),1)){
									mBase_Config_O.setVersion(data.getData().getList().getVersion());
									mBase_Config_O.setReg_protocol_url(data.getData().getList().getReg_protocol_url());
									mBase_Config_O.setShare_content(data.getData().getList().getShare_content());
									// The config fields are saved before LoadData runs, and
									// LoadData reads the URL back from that config.
									SavaBaseConfig(mContext);
									homeUrl=data.getData().getList().getReg_protocol_url();
									LoadData();

								}

							}

							@Override
							public void onError(String error, Base_O b_Base_O) {
							}
						});

					}
				});
	}

	@Override
	protected void onResume() {
		// super.onResume runs in both branches; ShowExitDialog is cleared only when isExit is
		// false.
		if(UAreIn_Application.isExit()){
		    super.onResume();
		}else{
			UAreIn_Application.ShowExitDialog=false;
			super.onResume();
		}

	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity's own teardown runs.
		m_wv.destroy();
		super.onDestroy();
	}
}
