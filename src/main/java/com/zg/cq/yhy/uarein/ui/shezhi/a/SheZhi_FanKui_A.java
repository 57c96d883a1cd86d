package com.zg.cq.yhy.uarein.ui.shezhi.a;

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
import com.zg.cq.yhy.uarein.utils.JavaUtil;

/**
 * 意见反馈：最多200字，提交后返回
 */
@ContentView(R.layout.a_shezhi_fankui)
public class SheZhi_FanKui_A extends Base_A {

	@ViewInject(R.id.a_shezhi_fankui_sr_et)
	private EditText m_sr_et;// 输入内容
	@ViewInject(R.id.a_shezhi_fankui_srzs_tv)
	private TextView m_srzs_tv;// 剩余字数
	private Progress_Dialog mProgress_Dialog;// 等待对话框

	@OnClick({ R.id.common_left, R.id.common_right })
	private void onClick(View v) {
		try {
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (v.getId()) {
		case R.id.common_left:
			finish(RESULT_CANCELED, getIntent());
			break;
		case R.id.common_right:
			// 没有内容时不提交
			if (!JavaUtil.isNull(m_sr_et.getText().toString().trim())) {
				run_system_feedback();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		BuildCreate();
	}

	private void BuildCreate() {
		InitView();
		LoadData();
	}

	private void InitView() {
		m_sr_et.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ShowSurplus(200 - s.toString().length());
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void LoadData() {
		ShowSurplus(200);
	}

	/**
	 * 显示剩余字数
	 */
	private void ShowSurplus(int surplus) {
		String format = String.format(getString(R.string.shezhi_yjfk_wrxz), "<font color=#266abf>" + surplus + "</font>");
		m_srzs_tv.setText(Html.fromHtml(format));
	}

	/**
	 * 提交反馈
	 */
	private void run_system_feedback() {
		String method = "system-feedback";
		mProgress_Dialog.show();
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "content", m_sr_et.getText().toString());
		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e("msg ==> " + msg);
						Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
						mProgress_Dialog.hide();
					}

					@Override
					public void onSuccess(ResponseInfo<String> resposnseInfo) {
						LogUtils.v("resposnseInfo.result ==> " + resposnseInfo.result);
						Base_R.setListener(mContext, mProgress_Dialog, resposnseInfo.result,
								new Base_R.ResultListener() {

									@Override
									public void onSuccess(String json) {
										Toast.makeText(mContext, R.string.api_net_commit_success,
												Toast.LENGTH_SHORT).show();
										mProgress_Dialog.hide();
										finish(RESULT_OK, getIntent());
									}

									@Override
									public void onError(String error_msg, Base_O mbase) {
										if (error_msg != null) {
											Toast.makeText(mContext, error_msg, Toast.LENGTH_SHORT).show();
										}
										mProgress_Dialog.hide();
									}
								});
					}
				});
	}

	@Override
	protected void onResume() {
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	@Override
	protected void onDestroy() {
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}
}
