/*
 * Shows the web page whose address is the app_contact_us_url string resource inside a WebView.
 * initView finds the WebView and wires the back button; initData titles the top bar, attaches
 * mWebViewClient, starts the load and then applies the view settings. The client records errors in
 * isError and clears isLoading when a page finishes without one, and destroy releases the WebView.
 */
package com.zg.cq.yhy.uarein.ui.mine.a.setup;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;

public class Uarein_A extends BaseActivity {
	
	private static final String TAG = "简鸽官网";
	
	/**
	 * True until a page finishes with no error recorded; only mWebViewClient changes it.
	 */
	private boolean isLoading=true;
	/**
	 * Set when onReceivedError fires and never reset here, so after any failure isLoading stays
	 * true.
	 */
	private boolean isError=false;

	private String url;
	
	private WebView webView;
	
	@Override
	protected int getLayoutId() {
		return R.layout.a_uarein;
	}

	@Override
	protected void initView() {
		findView();
		setListener();
	}

	@Override
	protected void initData() {
		((TextView)findViewById(R.id.common_topbar_middle)).setText(getString(R.string.app_uarein));
		findViewById(R.id.common_topbar_right).setVisibility(View.GONE);
		
		url = getResources().getString(R.string.app_contact_us_url);
		
		//加载处理
		webView.setWebViewClient(mWebViewClient);
		webView.loadUrl(url); 

		WebSettings setting = webView.getSettings();
		setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// Wide viewport with overview mode zooms the page out to fit the screen width.
		setting.setUseWideViewPort(true);
		setting.setLoadWithOverviewMode(true);
		// JavaScript, geolocation and DOM storage are turned on so the site's scripts can run.
		setting.setJavaScriptEnabled(true);
		setting.setGeolocationEnabled(true);
		setting.setDomStorageEnabled(true);
		webView.requestFocus();
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
	}

	/************************************************** findView ******************************************************/
	private void findView(){
		webView = (WebView) findViewById(R.id.a_uarein_wv);
	}
	
	/**************************************************** setListener ***************************************************/
	private void setListener(){
		/**
		 * 返回按钮
		 */
		findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes with the platform finish(), without the result intent the base class's
				// finish(int, Intent) takes.
				finish();
			}
		});
	}
	
	WebViewClient mWebViewClient = new WebViewClient(){
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try {
				new String(url.getBytes("ISO-8859-1"), "UTF-8");
			} catch (Exception localException) {
			}
			// Returning false keeps every link inside this WebView instead of handing it to
			// another app.
			return false;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
			showErrorMess();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if(isError){
			}
		}

		@Override//页面加载完成事件
		public void onPageFinished(WebView webView, String url) {
			// Makes the WebView visible after each finished page, whether or not an error was
			// recorded.
			webView.setVisibility(View.VISIBLE);

			if(!isError && isLoading){
				isLoading=false;
			}

		}

		private void showErrorMess(){
			isError=true;
		}
	};

	@Override
	protected void onChange_systemConfig(SystemConfig element) {
		
	}
	
	@Override
	protected void destroy() {
		// Releases the WebView; it must not be used after this call.
		webView.destroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onPageStart(this, TAG);
		MobclickAgent.onPageStart(TAG);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPageEnd(this, TAG);
		MobclickAgent.onPageEnd(TAG);
	}
	
}
