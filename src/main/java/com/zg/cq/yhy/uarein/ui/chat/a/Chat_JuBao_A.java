/*
 * Lets the user report a chat contact: they type a reason and the right title button posts it to
 * the userOpenFire-ChatReport method. The reported uid comes from the "uid" intent extra and is
 * sent with the text as to_report_uid and content. A label under the input shows 200 minus the
 * typed length and updates on each edit. A reply accepted by Base_R finishes with RESULT_OK; a
 * network or server error shows a toast and keeps the screen open.
 */
package com.zg.cq.yhy.uarein.ui.chat.a;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

@ContentView(R.layout.a_chat_jubao)
public class Chat_JuBao_A extends Base_A {

	@ViewInject(R.id.a_chat_jubao_sr_et)
	private EditText m_sr_et;// 输入内容
	@ViewInject(R.id.a_chat_jubao_srzs_tv)
	private TextView m_srzs_tv;// 剩余字数
	private String r_to_report_uid;// 被举报id
	private String r_content;// 举报内容
	private Progress_Dialog mProgress_Dialog;// 等待对话框

	/**
	 * Logs the clicked view's id name taken from its toString; the try block stops a failure in
	 * this logging from blocking the click handling.
	 */
	@OnClick({ R.id.common_left, R.id.common_right })
	private void onClick(View v) {
		try {
			LogUtils.v(v
					.toString()
					.substring(v.toString().indexOf("app:id/") + 7,
							v.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (v.getId()) {
		case R.id.common_left:
			finish(RESULT_CANCELED, getIntent());
			break;
		case R.id.common_right:
			run_userOpenFire_ChatReport();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The uid is read once here and sent as-is with every submit, even when the extra is
		// absent.
		r_to_report_uid = getIntent().getStringExtra("uid");
		// One dialog is created here and reused for every submit; onDestroy dismisses it.
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(
				false);
		BuildCreate();
	}

	private void BuildCreate() {
		InitView();
		LoadData();
	}

	/**
	 * 提交举报
	 * 
	 */
	private void run_userOpenFire_ChatReport() {
		String method = "userOpenFire-ChatReport";
		// The dialog is shown before the request, and each callback path below hides it again.
		mProgress_Dialog.show();
		// The text is sent as typed, including empty text.
		r_content = m_sr_et.getText().toString();
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "to_report_uid", r_to_report_uid);
		Base_R.getParam(params, "content", r_content);
		HttpHelp mHttpHelp = new HttpHelp();
		mHttpHelp.configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e("msg ==> " + msg);
						Toast.makeText(mContext, R.string.api_net_error,
								Toast.LENGTH_SHORT).show();
						mProgress_Dialog.hide();
					}

					@Override
					public void onSuccess(ResponseInfo<String> resposnseInfo) {
						LogUtils.v("resposnseInfo.result ==> "
								+ resposnseInfo.result);
						// Base_R.setListener reads the server result and calls either onSuccess or
						// onError below.
						Base_R.setListener(mContext, mProgress_Dialog,
								resposnseInfo.result,
								new Base_R.ResultListener() {

									@Override
									public void onSuccess(String json) {
										Toast.makeText(mContext,
												R.string.chat_jubao_success,
												Toast.LENGTH_SHORT).show();
										mProgress_Dialog.hide();
										finish(RESULT_OK, getIntent());
									}

									@Override
									public void onError(String error_msg,
											Base_O mbase) {
										// onError may get a null message; then the dialog just
										// closes with no toast.
										if (error_msg != null) {
											Toast.makeText(mContext, error_msg,
													Toast.LENGTH_SHORT).show();
										}
										mProgress_Dialog.hide();
									}
								});
					}
				});
	}

	private void InitView() {
		m_sr_et.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The count is 200 minus the current length, e.g. 15 typed characters show 185,
				// wrapped in a colored font tag for Html.fromHtml.
				String format = String.format(getString(R.string.shezhi_yjfk_wrxz), "<font color=#266abf>" + (200-s.toString().length()) + "</font>");
				m_srzs_tv.setText(Html.fromHtml(format));
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void LoadData() {
		// Shows the full 200 before any edit, the same value the watcher gives for empty text.
		String format = String.format(getString(R.string.shezhi_yjfk_wrxz), "<font color=#266abf>200</font>");
		m_srzs_tv.setText(Html.fromHtml(format));
	}

	@Override
	protected void onResume() {
		// Both branches call super.onResume; only when isExit is false is ShowExitDialog reset to
		// false.
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before the activity goes so it does not outlive its window.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

}
