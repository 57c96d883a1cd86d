/*
 * Second step of a password reset: shows the account from the "account" extra, runs a 60-second
 * cooldown on the resend button, and checks the code the user types. The right header button posts
 * code and account to accountFindPwd-FindPwdTow and on success opens Login_WJMM_3_A with both
 * under request code 10022. The resend button posts the account to accountFindPwd-FindPwdOne again
 * and restarts the cooldown on success. The timer is made and first started in InitView, so the
 * button starts locked, and is cancelled in onDestroy; a RESULT_OK from the next step is passed
 * back up unchanged.
 */
package com.zg.cq.yhy.uarein.ui.login.a;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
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
 * desc: 登录 - 忘记密码 - 2
 *
 * ============================================================
 **/
@ContentView(R.layout.a_login_wjmm_2)
public class Login_WJMM_2_A extends Base_A {

	@ViewInject(R.id.a_login_wjmm_2_xet)
	private XEditText m_xet;
	@ViewInject(R.id.a_login_wjmm_2_zh_tv)
	private TextView m_zh_tv;
	@ViewInject(R.id.a_login_wjmm_2_ts_tv)
	private TextView m_ts_tv;
	@ViewInject(R.id.a_login_wjmm_2_btn)
	private Button m_2_btn;

	private Progress_Dialog mProgress_Dialog;
	/**
	 * Account from the first step; sent with both requests and forwarded to the third step.
	 */
	private String r_account;

	@OnClick({ R.id.common_left, R.id.common_right, R.id.a_login_wjmm_2_btn })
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
			run_accountFindPwd_FindPwdTow();
			break;
		case R.id.a_login_wjmm_2_btn:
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
		// Read before BuildCreate because InitView displays it and calls contains on it, so the
		// extra must be present.
		r_account = getIntent().getStringExtra("account");
		BuildCreate();
	}

	private void BuildCreate() {

		InitView();
		LoadData();
	}

	// 初始化
	private void InitView() {
		m_xet.setDrawableRightListener(new XEditText.DrawableRightListener() {

			@Override
			public void onDrawableRightClick(View view) {
				m_xet.setText("");
			}
		});

		m_zh_tv.setText(getString(R.string.login_zhmm_ndsjhm) + r_account);
		// An account containing "@" selects the first prompt string, any other account the second.
		m_ts_tv.setText(r_account.contains("@") ? R.string.login_zhmm_fsdaqyx : R.string.login_zhmm_fsdsjhm);

		// 创建倒计时实例
		timecount = new TimeCount(60000, 1000);
		// 开始倒计时
		timecount.start();
	}

	// 加载数据
	private void LoadData() {

	}

	// 忘记密码 - 发送验证码接口
	private void run_accountFindPwd_FindPwdOne() {
		final String method = "accountFindPwd-FindPwdOne";
		mProgress_Dialog.show();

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
				Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {

					@Override
					public void onSuccess(String result) {
						Toast.makeText(mContext, R.string.api_net_send_success, Toast.LENGTH_SHORT).show();
						// The resend button is only clickable after onFinish, so this starts a
						// fresh 60-second countdown that locks it again from the next tick.
						timecount.start();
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

	private void run_accountFindPwd_FindPwdTow() {
		final String method = "accountFindPwd-FindPwdTow";
		mProgress_Dialog.show();

		final String r_code;
		// Kept in a final local so the success callback forwards the same code that the server
		// accepted.
		r_code = m_xet.getText().toString();

		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "code", r_code);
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
				Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {

					@Override
					public void onSuccess(String result) {
						Intent intent = new Intent(mContext, Login_WJMM_3_A.class);
						intent.putExtra("account", r_account);
						intent.putExtra("code", r_code);
						startActivityForResult(intent, 10022);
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

	/**
	 * Null until InitView runs, which is why onDestroy checks it before cancelling.
	 */
	private TimeCount timecount = null;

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
		if (timecount != null)
			timecount.cancel(); // 取消CountDownTimer
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 10022:
			switch (resultCode) {
			case RESULT_OK:
				// Forwards Login_WJMM_3_A's result intent, holding the account and new password,
				// on to Login_WJMM_1_A.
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

	// 定义一个倒计时的内部类
	private class TimeCount extends CountDownTimer {

		/**
		 * Ticks once per countDownInterval until millisInFuture has passed; the 60000 and 1000
		 * used here give roughly sixty ticks.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval); // 倒计时总的时间 . 每次递减的时间间隔
		}

		// 完成，结束
		@Override
		public void onFinish() {
			// Countdown over: the button shows its resend text, gets its enabled background and
			// becomes clickable again.
			m_2_btn.setText(R.string.login_cxfs);
			m_2_btn.setBackgroundResource(R.drawable.com_ok_btn);
			m_2_btn.setClickable(true);
		}

		// 倒计时中
		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick keeps the button locked and shows the whole seconds left; integer division
			// turns 42700 ms into "42S".
			m_2_btn.setClickable(false);
			m_2_btn.setBackgroundResource(R.color.com_bg_shuise);
			m_2_btn.setText(millisUntilFinished / 1000 + "S");
			// 计算出秒即可。
		}
	}

}
