/*
 * Shows the usage agreement in a WebView whose address comes from the server. initView finds the
 * WebView and wires the back button; initData titles the top bar, attaches mWebViewClient and
 * configures the view, then calls NetAction.system_info and loads reg_protocol_url from the
 * decoded reply. Until that reply arrives, or if it fails, nothing is loaded. The client tracks
 * isError and isLoading, destroy releases the WebView, and onResume and onPause bracket the
 * analytics page view under TAG.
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
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.jsonic.JSONIC;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.realm.net.callback.NetCallback;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.system_info.System_Info_Data;

import okhttp3.Call;

/**
 * 使用协议
 */
public class Use_Agreement_A extends BaseActivity {
	
	private static final String TAG = "使用协议";
	
	/**
	 * Cleared by onPageFinished only while isError is false: an error followed by a finished page
	 * leaves it true.
	 */
	private boolean isLoading=true;
	private boolean isError=false;
	
	private String url;
	
	private WebView webView;
	
	@Override
	protected int getLayoutId() {
		return R.layout.a_use_agreement;
	}

	@Override
	protected void initView() {
		findView();
		setListener();
	}

	@Override
	protected void initData() {
		((TextView)findViewById(R.id.common_topbar_middle)).setText(getString(R.string.app_about_use_agreement));
		findViewById(R.id.common_topbar_right).setVisibility(View.GONE);
		
		//加载处理
		webView.setWebViewClient(mWebViewClient);
		WebSettings settings = webView.getSettings();
		// Single-column layout and smaller text fit the agreement to a narrow screen; LOAD_DEFAULT
		// uses cached content while it is valid and the network otherwise.
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setTextSize(WebSettings.TextSize.SMALLER);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setDomStorageEnabled(true);
		webView.requestFocus();
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		//用户协议地址
		NetAction.system_info(new NetCallback() {
			@Override
			public void onNormal(String response, int id) {
				System_Info_Data data = JSONIC.decode(response, System_Info_Data.class);
				// A reply that does not decode leaves url null and the WebView empty.
				if (JavaUtil.isNull(data)) {
					return;
				}
				// Only the outer object is checked; the chain expects data, list and the URL all
				// to be present.
				url = data.getData().getList().getReg_protocol_url();
				webView.loadUrl(url);
			}

			@Override
			public void unNormal(String response, int id) {
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				// A network failure shows the timeout text as a toast and loads nothing.
				Toast(getString(R.string.app_com_net_timeout));
			}
		});
	}

	/************************************************** findView ******************************************************/
	private void findView(){
		webView = (WebView) findViewById(R.id.a_use_agreement_wv);
	}
	
	/**************************************************** setListener ***************************************************/
	private void setListener(){
		/**
		 * 返回按钮
		 */
		findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish(0, getIntent());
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
			// Returning false keeps every link inside this WebView.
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
			// Each finished page, an error page included, makes the WebView visible.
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
