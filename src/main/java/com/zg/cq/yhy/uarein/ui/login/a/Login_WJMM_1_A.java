/*
 * First step of a password reset: the user types an account, the right header button posts it to
 * the accountFindPwd-FindPwdOne method, and a successful reply opens Login_WJMM_2_A with that
 * account under request code 10022. The progress dialog made in onCreate is shown before the
 * request, hidden in each failure, error and success path, and dismissed in onDestroy. When the
 * next step reports RESULT_OK this screen finishes with RESULT_OK and forwards the returned intent
 * unchanged, so a completed reset unwinds to whoever started the flow; a cancel leaves the user
 * here.
 */
package com.zg.cq.yhy.uarein.ui.login.a;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.lanrator.bunn.unn.utils.view.xedtitext.XEditText;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;

/**
 * ============================================================
 * 
 * desc: 登录 - 忘记密码 - 1
 *
 * ============================================================
 **/
@ContentView(R.layout.a_login_wjmm_1)
public class Login_WJMM_1_A extends Base_A {

	@ViewInject(R.id.a_login_wjmm_1_xet)
	private XEditText m_xet;

	private Progress_Dialog mProgress_Dialog;

	@OnClick({ R.id.common_left, R.id.common_right })
	private void onClick(View view) {
		// Logs the resource name cut out of the view's string form; any exception from the
		// substring work is swallowed so the switch below still runs.
		try {
			LogUtils.v(view.toString().substring(view.toString().indexOf("app:id/") + 7, view.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (view.getId()) {
		case R.id.common_left:
			// The back button returns RESULT_CANCELED with the launching intent.
			finish(RESULT_CANCELED, getIntent());
			break;
		case R.id.common_right:
			run_accountFindPwd_FindPwdOne();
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

	// 初始化
	private void InitView() {
		// Tapping the input's right-side drawable clears the typed account.
		m_xet.setDrawableRightListener(new XEditText.DrawableRightListener() {

			@Override
			public void onDrawableRightClick(View view) {
				m_xet.setText("");
			}
		});
	}

	// 加载数据
	private void LoadData() {

	}

	// 忘记密码 - 发送验证码接口
	private void run_accountFindPwd_FindPwdOne() {
		final String method = "accountFindPwd-FindPwdOne";
		mProgress_Dialog.show();

		// Held in a final local so the success callback forwards exactly the account text that was
		// sent, even if the field is edited while the request is in flight.
		final String r_account;
		r_account = m_xet.getText().toString();

		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "account", r_account);

		HttpHelp hh = new HttpHelp().configHttpCacheSize(1);
		hh.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
				mProgress_Dialog.hide();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);
				// Base_R.setListener gets the raw response and the dialog and calls back onSuccess
				// or onError; both branches here still hide the dialog themselves.
				Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {

					@Override
					public void onSuccess(String result) {
						Intent intent = new Intent(mContext, Login_WJMM_2_A.class);
						intent.putExtra("account", r_account);
						startActivityForResult(intent, 10022);
						mProgress_Dialog.hide();
					}

					@Override
					public void onError(String message, Base_O mbase) {
						// A null message shows no toast, but the dialog is hidden either way.
						if (message != null)
							Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
						mProgress_Dialog.hide();
					}
				});
			}
		});

	}

	@Override
	protected void onResume() {
		// Both branches resume normally; only when isExit() is false is the shared ShowExitDialog
		// flag cleared.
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 10022:
			switch (resultCode) {
			// Passes the next step's result intent upward; on a finished reset it carries the
			// account and new password set by Login_WJMM_3_A.
			case RESULT_OK:
				finish(RESULT_OK, data);
				break;
			case RESULT_CANCELED:
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
