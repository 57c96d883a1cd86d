/*
 * Lets the user change the account password. Pressing the confirm button reads the old and new
 * password fields and posts them to user-UpdatePwd, together with the uid from mUser_Config_O and
 * "self"="1". On server success a toast is shown and UAreIn_Application.run_user_quit is called.
 * On a server error or network failure the message is shown and the progress dialog is hidden. The
 * back button finishes with RESULT_CANCELED.
 */
package com.zg.cq.yhy.uarein.ui.shezhi.a;

import android.os.Bundle;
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

@ContentView(R.layout.a_shezhi_zhanghao_xgmm)
public class SheZhi_ZhangHao_XGMM_A extends Base_A{

	/**
	 * Old and new password inputs, declared as TextView; only getText() is used on them.
	 */
	@ViewInject(R.id.a_shezhi_zhanghao_xgmm_ymm_et)
	private TextView m_ymm_et;
	@ViewInject(R.id.a_shezhi_zhanghao_xgmm_xmm_et)
	private TextView m_xmm_et;

	// 请求参数（接口）
	private String r_old_pwd; /* 旧密码*/
	/**
	 * Both fields are filled from the inputs at the moment the request is built.
	 */
	private String r_new_pwd; /* 新密码*/

	private Progress_Dialog mProgress_Dialog;

	@OnClick({
		R.id.common_left,
		R.id.a_shezhi_zhanghao_xgmm_qdxg_btn})
	private void onClick(View view){
		try {
			String _view = view.toString();
			_view = _view.substring(_view.indexOf("app:id/") + 7,	_view.length() - 1);
			LogUtils.v(_view);
		} catch (Exception e) {
		}
		switch (view.getId()) {

		case R.id.common_left:
			finish(RESULT_CANCELED, getIntent());
			break;
		case R.id.a_shezhi_zhanghao_xgmm_qdxg_btn:
			// 执行确定修改操作测试
			run_user_UpdatePwd();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Back cannot cancel the dialog; it is created before any click can trigger the request.
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		BuildCreate();
	}

	// 构造 数据 初始化
	private void BuildCreate() {
		// InitView and LoadData are empty, so this screen needs no setup beyond injection.
		InitView();
		LoadData();
	}

	// 初始化 控件
	private void InitView() {
	}

	// 加载相关展示数据
	private void LoadData() {

	}

	/** 系统--user-UpdatePwd  **/
	private void run_user_UpdatePwd() {
		String method = "user-UpdatePwd";

		// The dialog is shown before the fields are read; no local check is made, so empty text is
		// sent as is.
		mProgress_Dialog.show();
		r_old_pwd = m_ymm_et.getText().toString();
		r_new_pwd = m_xmm_et.getText().toString();

		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();

		Base_R.getBaseParam(params);
		// Each value is added through Base_R.getParam on top of the base params.
		Base_R.getParam(params, "uid", mUser_Config_O.getUid());
		Base_R.getParam(params, "old_pwd", r_old_pwd);
		Base_R.getParam(params, "new_pwd", r_new_pwd);
		Base_R.getParam(params, "self", "1");

		HttpHelp httpHelp = new HttpHelp();
		httpHelp.configHttpCacheSize(1);				// 关闭缓存
		httpHelp.send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
				mProgress_Dialog.hide();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);
				Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result,
						new Base_R.ResultListener() {

							@Override
							public void onSuccess(String result) {
								Toast.makeText(mContext, R.string.api_net_change_success, Toast.LENGTH_SHORT).show();
								// A successful change is followed by run_user_quit rather than by
								// finishing this activity.
								UAreIn_Application.run_user_quit(mContext);
							}

							@Override
							public void onError(String message, Base_O mbase) {
								if (message != null) {Toast.makeText(mContext, message, 0).show();}
								// The dialog is hidden on a server error so the user can edit the
								// fields and retry.
								mProgress_Dialog.hide();
							}

						});
			}
		});
	}

	@Override
	protected void onResume() {
		// Both branches resume; ShowExitDialog is cleared only when isExit() returns false.
		if(UAreIn_Application.isExit()){
			super.onResume();
		}else{
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissed here so the dialog does not outlive the activity.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

}
