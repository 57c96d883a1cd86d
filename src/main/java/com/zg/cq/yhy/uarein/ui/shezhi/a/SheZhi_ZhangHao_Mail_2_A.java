/*
 * Lets the user confirm binding or unbinding an email address with a verification code. The mode
 * comes from mUser_Config_O.getEmail_status(): "1" picks the bind title, button, send endpoint and
 * confirm endpoint, and any other value picks the unbind ones. On create, the email from the
 * intent is shown and a 60-second countdown starts that keeps the resend button locked; each
 * successful send restarts it. Confirming posts the email and a 4-character code, and on server
 * success the user config is updated, saved and the activity finishes with RESULT_OK. All four
 * requests share one progress dialog, shown in onStart and hidden once a response arrives.
 */
package com.zg.cq.yhy.uarein.ui.shezhi.a;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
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
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;

@ContentView(R.layout.a_shezhi_zhanghao_mail_2)
public class SheZhi_ZhangHao_Mail_2_A extends Base_A{

	// 绑定邮箱的提示
	@ViewInject(R.id.a_shezhi_zh_aqyx_2_mail_tv)
	private TextView m_mail_tv;

	// 标题
	@ViewInject(R.id.common_centre)
	private TextView m_title_tv;
	
	// 验证码
	@ViewInject(R.id.a_shezhi_zh_aqyx_2_yzm_et)
	private EditText m_yzm_et;
	// 确定按钮
	@ViewInject(R.id.a_shezhi_zhanghao_aqyx_mail_2_ok_btn)
	private Button m_ok_btn;
	// 验证码按钮
	@ViewInject(R.id.a_shezhi_zh_aqyx_2_yzm_btn)
	private Button m_yzm_btn; /* 验证码按钮 */
	
	/**
	 * Countdown that drives the resend button. It is created and started in InitView, restarted
	 * after each successful send, and cancelled in onDestroy.
	 */
	private TimeCount timecount = null;
	/**
	 * r_email comes from the intent and goes with every request; r_code is read from m_yzm_et only
	 * when confirming.
	 */
	private String r_email, r_code;/* 发送或绑定 的邮箱 */
	/**
	 * Back cannot cancel this dialog (setBackCanncel(false)); it is shared by all requests and
	 * dismissed in onDestroy.
	 */
	private Progress_Dialog mProgress_Dialog;

	@OnClick({
		R.id.common_left,
		R.id.a_shezhi_zh_aqyx_2_yzm_btn,
		R.id.a_shezhi_zhanghao_aqyx_mail_2_ok_btn})
	private void onClick(View view){
		try {
			// Logs the id name after "app:id/" in the view's string form; any exception is
			// swallowed so logging never stops the click handling.
			String _view = view.toString();
			_view = _view.substring(_view.indexOf("app:id/") + 7,	_view.length() - 1);
			LogUtils.v(_view);
		} catch (Exception e) {
		}
		switch (view.getId()) {
		case R.id.common_left:
			finish(RESULT_CANCELED, getIntent());
			break;
		case R.id.a_shezhi_zhanghao_aqyx_mail_2_ok_btn:
			// 确定并完成正确操作测试
			r_code = m_yzm_et.getText().toString();
			// Any length other than 4 is rejected locally with no request; for example "123"
			// (length 3) only shows the toast.
			if (r_code.length() != 4) {
				Toast.makeText(mContext, R.string.login_qsrzqdyzm, 0).show();
			} else if (JavaUtil.compareStr(mUser_Config_O.getEmail_status(), "1")) {
				run_account_bindMail();
			} else {
				run_account_unbindMail();
			}
			break;
		case R.id.a_shezhi_zh_aqyx_2_yzm_btn:
			// 发送验证码
			if (JavaUtil.compareStr(mUser_Config_O.getEmail_status(), "1")) {
				run_account_sendBindMail();
			} else {
				run_account_sendUnBindMail();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before BuildCreate so it exists before any click can start a request.
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		BuildCreate();
	}

	// 构造 数据 初始化
	private void BuildCreate() {

		// The email is passed in by the caller under the "email" extra.
		r_email = getIntent().getStringExtra("email");
		InitView();
		LoadData();
	}

	// 初始化 控件
	private void InitView() {
		// 创建对象，并且开始时间和计时
		timecount = new TimeCount(60000, 1000);
		// Starts right away, so the resend button is locked for the first 60 seconds, updated
		// every 1000 ms.
		timecount.start();
	}

	// 加载相关展示数据
	private void LoadData() {
		m_mail_tv.setText(r_email);
		// The bind mode uses the normal ok drawable and the unbind mode the warning drawable,
		// matching the endpoints chosen in onClick.
		if (JavaUtil.compareStr(mUser_Config_O.getEmail_status(), "1")) {
			m_title_tv.setText(R.string.shezhi_zhanghao_aqyx_bd_2_title);
			m_ok_btn.setText(R.string.common_wc);
			m_ok_btn.setBackgroundResource(R.drawable.com_ok_btn);
		} else {
			m_title_tv.setText(R.string.shezhi_zhanghao_aqyx_un_2_title);
			m_ok_btn.setText(R.string.shezhi_zhanghao_aqyx_un_2_qdjc);
			m_ok_btn.setBackgroundResource(R.drawable.com_warn_btn);
		}
	}

	/** account-unbindMail 解除绑定邮箱 接口 **/
	private void run_account_unbindMail() {
		String method = "account-unbindMail";
		
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		
		Base_R.getBaseParam(params);
		// The base params from Base_R.getBaseParam plus email and code are sent as query
		// parameters on a POST.
		params.addQueryStringParameter("email", r_email);
		params.addQueryStringParameter("code", r_code);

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
				// Base_R.setListener reads the server result and calls onSuccess or onError below;
				// the dialog is hidden afterwards either way.
				Base_R.setListener(mContext,mProgress_Dialog,responseInfo.result,
						new Base_R.ResultListener() {

							@Override
							public void onSuccess(String result) {
								Toast.makeText(mContext, R.string.shezhi_zhanghao_aqyx_un_2_jccg, 0).show();
								// After unbinding, the status becomes "1", so the next visit takes
								// the bind path.
								mUser_Config_O.setEmail(r_email);
								mUser_Config_O.setEmail_status("1");
								// Saved before finishing so the change is persisted when the
								// caller regains control.
								SavaUserConfig(mContext);
								finish(RESULT_OK, getIntent());
							}

							@Override
							public void onError(String message, Base_O mbase) {
								// A null message shows no toast; the dialog is still hidden after
								// setListener returns.
								if (message != null) {Toast.makeText(mContext, message, 0).show();}
							}


						});
				mProgress_Dialog.hide();
			}

			@Override
			public void onStart() {
				// Shown when the request begins, so every send and confirm blocks further input
				// until a response or failure.
				mProgress_Dialog.show();
				super.onStart();
			}

		});
	}

	/** account-bindMail 绑定邮箱 接口 **/
	private void run_account_bindMail() {
		String method = "account-bindMail";
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		
		Base_R.getBaseParam(params);
		params.addQueryStringParameter("email", r_email);
		params.addQueryStringParameter("code", r_code);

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
								Toast.makeText(mContext, R.string.shezhi_zhanghao_aqyx_bd_2_bdcg, 0).show();
								mUser_Config_O.setEmail(r_email);
								// After binding, the status becomes "2", which fails the "1" test,
								// so later visits take the unbind path.
								mUser_Config_O.setEmail_status("2");
								SavaUserConfig(mContext);
								finish(RESULT_OK, getIntent());
							}

							@Override
							public void onError(String message, Base_O mbase) {
								if (message != null) {Toast.makeText(mContext, message, 0).show();}
							}


						});
				mProgress_Dialog.hide();
			}

			@Override
			public void onStart() {
				mProgress_Dialog.show();
				super.onStart();
			}

		});
	}

	/** account-sendBindMail 发送绑定邮箱 接口 **/
	private void run_account_sendBindMail() {
		String method = "account-sendBindMail";
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		// Only the email is sent here; the code is entered afterwards and sent by the confirm
		// request.
		params.addQueryStringParameter("email", r_email);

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
								Toast.makeText(mContext, R.string.api_net_send_success, 0).show();
								// Restarts the 60-second lock on the resend button only when the
								// server accepted the send.
								timecount.start();
							}

							@Override
							public void onError(String message, Base_O mbase) {
								if (message != null) {Toast.makeText(mContext, message, 0).show();}
							}


						});
				mProgress_Dialog.hide();
			}

			@Override
			public void onStart() {
				mProgress_Dialog.show();
				super.onStart();
			}
		});
	}

	/** account-sendUnBindMail 发送解除绑定邮箱 接口 **/
	private void run_account_sendUnBindMail() {
		
		String method = "account-sendUnBindMail";
		
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		
		Base_R.getBaseParam(params);
		// Same request shape as the bind send, aimed at the unbind endpoint.
		params.addQueryStringParameter("email", r_email);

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
								Toast.makeText(mContext, R.string.api_net_send_success, 0).show();
								// As with the bind send, the countdown restarts only after a
								// successful send.
								timecount.start();
							}

							@Override
							public void onError(String message, Base_O mbase) {
								if (message != null) {Toast.makeText(mContext, message, 0).show();}
							}


						});
				mProgress_Dialog.hide();
			}

			@Override
			public void onStart() {
				mProgress_Dialog.show();
				super.onStart();
			}
		});
	}

	/* 定时器 */
	private class TimeCount extends CountDownTimer {
		/**
		 * A CountDownTimer whose ticks and finish update m_yzm_btn on the UI thread.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// When the countdown ends, the button gets its resend label, the ok drawable and
			// becomes clickable again.
			m_yzm_btn.setText(R.string.shezhi_zhanghao_aqyx_bd_2_cxfsyzyj);
			m_yzm_btn.setBackgroundResource(R.drawable.com_ok_btn);
			m_yzm_btn.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Each tick keeps the button disabled and shows the whole seconds left; for example
			// 42500 ms gives 42500 / 1000 = 42 followed by the suffix string.
			m_yzm_btn.setClickable(false);
			m_yzm_btn.setBackgroundResource(R.color.com_bg_shuise);
			m_yzm_btn.setText(new StringBuilder().append(millisUntilFinished / 1000).append(getString(R.string.shezhi_zhanghao_aqyx_bd_2_mzhcxfs)).toString());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The application-wide ShowExitDialog flag is cleared every time this screen resumes.
		UAreIn_Application.ShowExitDialog = false;
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further onTick/onFinish calls from touching views of a destroyed
		// activity.
		if(timecount != null){
			timecount.cancel();
		}
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

}
