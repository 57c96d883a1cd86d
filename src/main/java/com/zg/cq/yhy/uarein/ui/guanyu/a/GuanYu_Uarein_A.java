/*
 * Contact screen that, on creation, posts a system-about request with os set to 1 and shows the
 * returned site address in a text view. onCreate builds the progress dialog, and BuildCreate then
 * runs InitView and LoadData, which starts the request. The reply is decoded as About_Uarein_R.
 * Its url is put into a string resource as underlined, coloured HTML and rendered with
 * Html.fromHtml. Each callback path hides the shared progress dialog, and onDestroy dismisses it.
 */
package com.zg.cq.yhy.uarein.ui.guanyu.a;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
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
import com.zg.cq.yhy.uarein.ui.guanyu.d.Uarein_O;
import com.zg.cq.yhy.uarein.ui.guanyu.r.About_Uarein_R;

import net.arnx.jsonic.JSON;

@ContentView(R.layout.a_guanyu_uarein)
public class GuanYu_Uarein_A extends Base_A {

	private Progress_Dialog mProgress_Dialog;
	/**
	 * Filled only by the system-about success callback.
	 */
	@ViewInject(R.id.a_guanyu_uarein_gfwz_tv)
	private TextView m_gfwz_tv;

	@OnClick({ R.id.common_left })
	private void onClick(View v) {
		// Logs the clicked view's id name taken from its string form; failures are ignored.
		try {
			LogUtils.v(v.toString().substring(v.toString().indexOf(
					"app:id/") + 7, v.toString().length() - 1));
		} catch (Exception e) {
		}

		switch (v.getId()) {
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
		// Has to exist before BuildCreate, because LoadData shows it at once.
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		BuildCreate();
	}

	/**
	 * 所需回去数据，发送
	 */
	private void BuildCreate() {
		InitView();
		LoadData();
	}

	/**
	 * 初始化控件
	 */
	private void InitView() {

	}

	/**
	 * 数据请求
	 */
	private void LoadData() {
		run_system_about();
	}

	/**
	 * 关于佑索
	 */
	private void run_system_about() {

		String method = "system-about";

		mProgress_Dialog.show();
		String baseurl = Base_R.getUrl(method);

		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		// os is sent as 1, along with the common parameters from getBaseParam.
		Base_R.getParam(params, "os", "1");

		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, baseurl, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e("msg ==> " + msg);
						Toast.makeText(mContext, R.string.api_net_error,
								Toast.LENGTH_SHORT).show();
						mProgress_Dialog.hide();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.v("resposnseInfo.result ==> "
								+ responseInfo.result);

						Base_R.setListener(mContext, mProgress_Dialog,
								responseInfo.result, new Base_R.ResultListener() {

									@Override
									public void onSuccess(String result) {

										About_Uarein_R mdata = JSON.decode(
												result, About_Uarein_R.class);

										Uarein_O list = mdata.getData()
												.getList();

										// The url is wrapped in colour and underline tags before
										// it goes into the resource format, e.g. url u becomes
										// <font color=#266abf><u>u</u></font>, so fromHtml renders
										// it styled.
										String text = String.format(
												getString(R.string.guanyu_uarein_gfwz), "<font color=#266abf><u>" + list.getUrl()
														+ "</u></font>");

										m_gfwz_tv.setText(Html.fromHtml(text));

										// Here the dialog is hidden inside each listener callback,
										// not after setListener returns as in GuanYu_A.
										mProgress_Dialog.hide();
									}

									@Override
									public void onError(String message,
											Base_O mbase) {
										if (message != null) {
											Toast.makeText(mContext, message,
													Toast.LENGTH_SHORT).show();
										}
										mProgress_Dialog.hide();
									}
								});

					}
				});
	}

	@Override
	protected void onResume() {
		// super.onResume runs either way; ShowExitDialog is reset only when isExit() is false.
		if (UAreIn_Application.isExit())
			super.onResume();
		else {
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog does not outlive the activity.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}
}
