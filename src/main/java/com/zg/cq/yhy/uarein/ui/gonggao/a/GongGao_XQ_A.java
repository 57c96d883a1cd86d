/*
 * Screen that shows one notice. It reads the notice id from the launching intent, posts
 * system-NoticeDetail while a progress dialog is shown, and fills a header image, time, title and
 * a WebView with the returned HTML. The dialog is hidden on a network failure, on an error
 * reported through Base_R.ResultListener, or when the WebView finishes its first page with no load
 * error. isLoading and isError are shared with the WebViewClient and govern that last case.
 * InitVar must run before LoadData, because it creates the dialog that LoadData shows.
 */
package com.zg.cq.yhy.uarein.ui.gonggao.a;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.ui.gonggao.d.GongGao_O;
import com.zg.cq.yhy.uarein.ui.gonggao.r.GongGao_XQ_R;

import net.arnx.jsonic.JSON;

@ContentView(R.layout.a_gonggao_xq)
public class GongGao_XQ_A extends Base_A {
	/*
	 * ---------------------------------组件---------------------------------------
	 * ----控件---
	 */
	@ViewInject(R.id.a_gonggao_xq_head_iv)
	private ImageView m_head_iv;
	@ViewInject(R.id.a_gonggao_xq_time_tv)
	private TextView m_time_tv;
	/** 标题 */
	@ViewInject(R.id.a_gonggao_xq_title_tv)
	private TextView m_title_tv;
	@ViewInject(R.id.a_gonggao_xq_wv)
	private WebView m_wv;
	/*
	 * ------页面---
	 */
	private Progress_Dialog mProgress_Dialog;
	/*
	 * ---------------------------------数据---------------------------------------
	 */
	private String strid;
	/**
	 * Holds the decoded notice from the latest successful response, and it is assigned only inside
	 * the detail callback.
	 */
	private GongGao_O item;
	/**
	 * Stays true until the first error-free page finish hides the dialog, so later finishes do not
	 * hide it again.
	 */
	private boolean isLoading = true;
	/**
	 * Set by onReceivedError; once it is true, onPageFinished leaves the dialog as it is.
	 */
	private boolean isError = false;

	/*
	 * ---------------------------------事件---------------------------------------
	 */

	@OnClick({ R.id.common_left })
	private void onClick(View convertView) {
		// Parses the clicked view's id name from View.toString for logging, and swallows
		// exceptions so the click is still handled.
		try {
			String ViewId = convertView.toString();
			LogUtils.v(ViewId.substring(ViewId.indexOf("app:id/") + 7,
					ViewId.length() - 1));
		} catch (Exception e) {
		}
		switch (convertView.getId()) {
		case R.id.common_left:
			finish(0, getIntent());
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BuildCreate();
	}

	/**
	 * InitVar comes first because it reads strid and creates mProgress_Dialog, both of which
	 * LoadData needs.
	 */
	private void BuildCreate() {
		InitVar();
		LoadData();
	}

	/*
	 * ---------------------------------组装数据---------------------------------------
	 */
	private void LoadData() {
		mProgress_Dialog.show();
		run_system_NoticeDetail();
	}

	/** 组装宿主数据 */
	private void InitVar() {
		// A missing "id" extra leaves strid null, and run_system_NoticeDetail passes that value to
		// Base_R.getParam.
		strid = getIntent().getStringExtra("id");
		mProgress_Dialog = Progress_Dialog.createDialog(mContext)
				.setBackCanncel(false);
		/** 1、WebViewClinet 客户端监听 */
		m_wv.setWebViewClient(mWebViewClient);
		// The header keeps a 500:345 aspect at full screen width. For example, an app_widthPixels
		// of 1080 gives a height of 1080*345/500 = 745 after integer division. Multiplying before
		// dividing keeps the fraction from being lost early.
		ViewGroup.LayoutParams templp = m_head_iv
				.getLayoutParams();
		templp.height = app_widthPixels * 345 / 500;
		templp.width = app_widthPixels;
		m_head_iv.setLayoutParams(templp);
	}

	WebViewClient mWebViewClient = new WebViewClient() {
		/** 1、加载页面完成 */
		@Override
		public void onPageFinished(WebView view, String url) {
			LogUtils.v(url);
			// The view is made visible on every page finish, whether or not an error was recorded.
			view.setVisibility(View.VISIBLE);
			/** 1、判断没错误 */
			if (isError) {
			} else if (isLoading) {
				// Clearing the flag makes this the only finish that hides the dialog.
				isLoading = false;
				mProgress_Dialog.hide();
			}
		}

		/** 1、接收错误信息 */
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			/** 1、显示错误信息 */
			LogUtils.v("网络不给力 点击刷新");
			// This only records the error; the dialog is then no longer hidden when the page
			// finishes.
			showErrorMess();
		}

		/** 1、等待 信息 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			LogUtils.v(url);
			
			/** 1、判断错误状态 */
			if (isError) {
			}
		}

		/**
		 * 1、覆盖URL
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtils.v(url);
			try {
				new String(url.getBytes("ISO-8859-1"), "UTF-8");
			} catch (Exception e) {
				LogUtils.e(url);
			}
			// Returning false lets the WebView load every requested URL itself, and a failed
			// charset conversion above is only logged.
			return false;
		}

		/** 1、显示错误信息 */
		private void showErrorMess() {
			isError = true;
		}
	};

	/**
	 * Sends the stored strid as "id" and handles the response through Base_R.setListener, which
	 * here also receives the progress dialog.
	 */
	private void run_system_NoticeDetail() {
		/*********************** LoadData ************************/
		String methodName = "system-NoticeDetail";
		String url = Base_R.getUrl(methodName);
		RequestParams mRequestParams = new RequestParams();
		Base_R.getBaseParam(mRequestParams);
		Base_R.getParam(mRequestParams, "id", strid);
		HttpHelp mHttpHelp = new HttpHelp();
		mHttpHelp.configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url,
				mRequestParams, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e("msg ==> " + msg);
						Toast.makeText(mContext, R.string.api_net_error,
								Toast.LENGTH_SHORT).show();
						// On a transport failure the dialog is hidden here, because no page will
						// load into the WebView.
						mProgress_Dialog.hide();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.v("resposnseInfo.result ==> "
								+ responseInfo.result);
						// 解析数据
						Base_R.setListener(mContext, mProgress_Dialog,
								responseInfo.result,
								new Base_R.ResultListener() {
									@Override
									public void onSuccess(String jsonResult) {
										GongGao_XQ_R mdata = JSON.decode(
												jsonResult,
												GongGao_XQ_R.class);
										// Here getList() returns a single notice object, not a
										// collection. Its thumb, time and title fill the header,
										// and its HTML content is then loaded as UTF-8 text with
										// no base URL. The dialog is hidden later by
										// onPageFinished.
										item = mdata.getData().getList();
										bitmapUtils.display(m_head_iv,
												item.getThumb(),
												bigPicDisplayConfig, null);
										m_time_tv.setText(item.getCreateAt());
										m_title_tv.setText(item.getTitle());
										/** 填充内容 */
										m_wv.loadDataWithBaseURL(
												null,
												item.getContent(),
												"text/html",
												"utf-8", null);
									}

									@Override
									public void onError(String msg,
											Base_O mBase_O) {
										if (msg != null)
											Toast.makeText(mContext, msg,
													Toast.LENGTH_SHORT).show();
										// The error path hides the dialog itself, because no page
										// load follows.
										mProgress_Dialog.hide();
									}
								});
					}
				});
	}

	/*
	 * ---------------------------------重写父方法---------------------------------------
	 */
	@Override
	protected void onResume() {
		/****** 退出程序时doNext ********/
		if (UAreIn_Application.isExit()) {
			// Both branches only call super.onResume.
			super.onResume();
		} else {
			super.onResume();
		}
		/****** 退出程序时doNext ********/
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed and the dialog dismissed before the superclass teardown runs.
		m_wv.destroy();
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

}
