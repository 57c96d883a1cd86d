/*
 * Final step of a password reset: takes the account and verification code from the intent extras,
 * lets the user type the new password twice, and posts all four values to
 * accountFindPwd-FindPwdThree when the right header button is pressed. On success it writes the
 * account and new password into its own launching intent and finishes with RESULT_OK, which
 * Login_WJMM_2_A and Login_WJMM_1_A pass upward unchanged. The progress dialog is shown for the
 * request, hidden in every callback path and dismissed in onDestroy.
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
 * desc: 登录 - 忘记密码 - 3
 *
 * ============================================================
 **/
@ContentView(R.layout.a_login_wjmm_3)
public class Login_WJMM_3_A extends Base_A {

	@ViewInject(R.id.a_login_wjmm_3_1_xet)
	private XEditText m_1_xet;
	@ViewInject(R.id.a_login_wjmm_3_2_xet)
	private XEditText m_2_xet;

	private Progress_Dialog mProgress_Dialog;
	/**
	 * Both come from the previous step and are sent unchanged together with the new password.
	 */
	private String r_account;
	private String r_code;

	@OnClick({ R.id.common_left, R.id.common_right })
	private void onClick(View view) {
		try {
			LogUtils.v(view.toString().substring(view.toString().indexOf("app:id/") + 7, view.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (view.getId()) {
		case R.id.common_left:
			finish(RESULT_CANCELED, getIntent());
			break;
		case R.id.common_right:
			run_accountFindPwd_FindPwdThree();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		r_account = getIntent().getStringExtra("account");
		r_code = getIntent().getStringExtra("code");
		BuildCreate();
	}

	private void BuildCreate() {

		InitView();
		LoadData();
	}

	// 初始化
	private void InitView() {
		// Each input's right-side drawable clears only its own field.
		m_1_xet.setDrawableRightListener(new XEditText.DrawableRightListener() {

			@Override
			public void onDrawableRightClick(View view) {
				m_1_xet.setText("");
			}
		});
		m_2_xet.setDrawableRightListener(new XEditText.DrawableRightListener() {

			@Override
			public void onDrawableRightClick(View view) {
				m_2_xet.setText("");
			}
		});
	}

	// 加载数据
	private void LoadData() {

	}

	private void run_accountFindPwd_FindPwdThree() {
		final String method = "accountFindPwd-FindPwdThree";
		mProgress_Dialog.show();

		final String r_pwd;
		// Only the first entry is kept, for returning to the caller; the second entry is read
		// straight into the pwd_tow parameter.
		r_pwd = m_1_xet.getText().toString();

		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "account", r_account);
		Base_R.getParam(params, "code", r_code);
		Base_R.getParam(params, "pwd_one", r_pwd);
		// No local comparison of the two entries happens here; both go to the server as pwd_one
		// and pwd_tow.
		Base_R.getParam(params, "pwd_tow", m_2_xet.getText().toString());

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
				Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {

					@Override
					public void onSuccess(String result) {
						Toast.makeText(mContext, R.string.api_net_change_success, Toast.LENGTH_SHORT).show();
						// The results are written into getIntent() itself, which finish then
						// returns, so the caller reads the account under "account" and the new
						// password under "pwd".
						getIntent().putExtra("account", r_account);
						getIntent().putExtra("pwd", r_pwd);
						finish(RESULT_OK, getIntent());
						// The dialog is hidden after finish is requested; onDestroy dismisses it
						// as well.
						mProgress_Dialog.hide();
					}

					@Override
					public void onError(String message, Base_O mbase) {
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
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			super.onResume();
			// Cleared only when isExit() is false; the super call happens on both paths.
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
		case 10000:
			switch (resultCode) {
			case RESULT_OK:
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
