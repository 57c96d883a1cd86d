/*
 * Completes a phone-number change. It receives the new number and a record id, takes the typed
 * verification code, and posts number, code and id to account-change_phone. A 60-second TimeCount
 * starts as soon as the screen is built, so the resend button is blocked for the first minute; a
 * successful resend restarts it. On server success the new number is written into the launching
 * intent, and the screen finishes with RESULT_OK so its caller can read the number. onDestroy
 * cancels the timer and dismisses the progress dialog.
 */
package com.zg.cq.yhy.uarein.ui.mobile.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

@ContentView(R.layout.a_mobile_main_ghsjh_2)
public class Mobile_Main_GHSJH_2_A extends Base_A {
	/** a_mobile_main_ghsjh_2_et */
	@ViewInject(R.id.a_mobile_main_ghsjh_2_et)
	private EditText a_mobile_main_ghsjh_2_et;

	/** a_mobile_main_ghsjh_2_btn */
	@ViewInject(R.id.a_mobile_main_ghsjh_2_btn)
	private Button a_mobile_main_ghsjh_2_btn;

	@OnClick({ R.id.common_right, R.id.common_left, R.id.a_mobile_main_ghsjh_2_btn })
	private void onClick(View view) {
		try {
			// Logs the clicked view's id name: everything after "app:id/" in View.toString(),
			// minus the final character. Exceptions are caught, so the switch still runs.
			String view_id = view.toString().substring(view.toString().indexOf("app:id/") + 7, view.toString().length() - 1);
			LogUtils.v(view_id);
		} catch (Exception e) {

		}

		// The right header button submits the code. The inline button asks for another code for
		// the same number.
		switch (view.getId()) {
		case R.id.common_left:
			finish(Activity.RESULT_CANCELED, getIntent());
			break;
		case R.id.common_right:
			run_account_change_phone();
			break;
		case R.id.a_mobile_main_ghsjh_2_btn:
			run_account_send_phone_verify();
			break;
		}
	}

	/** 新手机号 */
	String r_phone;
	/** r_id */
	String r_id;
	/** 验证码 */
	String r_code;
	/** 进度条 */
	private Progress_Dialog mProgress_Dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*** 创建一个进度条,并设置不会返回删除 ****/
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		/*** 获取得到的TAG */
		r_phone = getIntent().getStringExtra("phone");
		/*** 获取得到的TAG */
		r_id = getIntent().getStringExtra("id");

		/*** 判断 */
		if (r_phone.length() != 11) {
			finish(Activity.RESULT_CANCELED, getIntent());
		} else {
			BuildCreate();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the application-wide exit-dialog flag each time this screen comes to the front.
		UAreIn_Application.ShowExitDialog = false;
	}

	/** createView */
	private void BuildCreate() {
		InitView();
		LoadData();
	}

	/** 初始组件 */
	private void InitView() {
		// 60000 ms in total with a 1000 ms interval gives one onTick per second for about a
		// minute.
		timecount = new TimeCount(60000, 1000);
		timecount.start();
	}

	private void LoadData() {

	}

	/** 提交 **/
	private void run_account_change_phone() {
		/******** ========= 第一步: 加载网路状态框==========================********/
		// 在进行调用
		String method = "account-change_phone";
		/*** 获取值 */
		r_code = a_mobile_main_ghsjh_2_et.getText().toString();
		/** ========= 显示进度框 ==========================** */
		mProgress_Dialog.show();
		/******** ========= 第二步: 组装基本参数==========================********/
		// 此方法可获得地址 直接粘帖参数的名字 (参数都为默认值)
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		// All three values go in one request; r_id is the value received in the "id" extra.
		Base_R.getParam(params, "phone", r_phone);
		Base_R.getParam(params, "code", r_code);
		Base_R.getParam(params, "id", r_id);
		// HttpMethod 参数POST./GET.
		/******** ========= 第三步: 走网络==========================********/
		HttpHelp http = new HttpHelp().configHttpCacheSize(1);
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			/** **= 成功走ResponseInfo （取值resposnseInfo.result)***/
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				/**** 成功获取值简单数据 **/
				LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);
				/******** ========= 第四步: 解析JSON 拿到解析后来进行处理==========************ */
				Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {

					/**** 成功获取值 + data数据 **/
					@Override
					public void onSuccess(String msg) {
						// The caller gets the launching intent back as result data, now holding
						// the new "phone".
						getIntent().putExtra("phone", r_phone);
						finish(RESULT_OK, getIntent());
						mProgress_Dialog.hide();

					}

					/**** 返回错误消息 **/
					@Override
					public void onError(String msg, Base_O bo) {
						// A null message only hides the dialog.
						if (msg != null) {
							Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
						}
						mProgress_Dialog.hide();
					}
				});
			}

			/**** 失败走HttpException，msg(取值: msg) **/
			@Override
			public void onFailure(HttpException error, String msg) {
				/**** Toast错误消息 **/
				LogUtils.e("msg ==> " + msg);
				// Network failures show a fixed string and hide the dialog so the user can try
				// again.
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
				mProgress_Dialog.hide();
			}
		});
	}

	/** 获取验证码 **/
	private void run_account_send_phone_verify() {
		/******** ========= 第一步: 加载网路状态框==========================********/
		// 在进行调用
		String method = "account-send_phone_verify";
		/** ========= 显示进度框 ==========================** */
		mProgress_Dialog.show();
		/******** ========= 第二步: 组装基本参数==========================********/
		// 此方法可获得地址 直接粘帖参数的名字 (参数都为默认值)
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		// A resend uses the number received at start, not anything typed on this screen.
		Base_R.getParam(params, "phone", r_phone);
		// HttpMethod 参数POST./GET.
		/******** ========= 第三步: 走网络==========================********/
		HttpHelp http = new HttpHelp().configHttpCacheSize(1);
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			/** **= 成功走ResponseInfo （取值resposnseInfo.result)***/
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				/**** 成功获取值简单数据 **/
				LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);
				/******** ========= 第四步: 解析JSON 拿到解析后来进行处理==========************ */
				Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {

					/**** 成功获取值 + data数据 **/
					@Override
					public void onSuccess(String msg) {
						// The countdown restarts only after the server accepts the resend; on a
						// failed resend the button stays as it was.
						timecount.start();
						mProgress_Dialog.hide();

					}

					/**** 返回错误消息 **/
					@Override
					public void onError(String msg, Base_O bo) {
						if (msg != null) {
							Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
						}
						mProgress_Dialog.hide();
					}
				});
			}

			/**** 失败走HttpException，msg(取值: msg) **/
			@Override
			public void onFailure(HttpException error, String msg) {
				/**** Toast错误消息 **/
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
				mProgress_Dialog.hide();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The null check covers a screen closed by the length check in onCreate, where no timer
		// was made. Cancelling stops ticks from touching the button after the activity is gone.
		if (timecount != null) {
			timecount.cancel();
		}
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 验证码倒计时 */
	private TimeCount timecount = null;

	/**
	 * A CountDownTimer subclass that drives the resend button: not clickable and counting down
	 * while running, clickable again when done.
	 */
	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Restores the resend text and the normal background, and makes the button clickable
			// again.
			a_mobile_main_ghsjh_2_btn.setText(R.string.shezhi_zhanghao_aqyx_bd_2_cxfsyzyj);
			a_mobile_main_ghsjh_2_btn.setBackgroundResource(R.drawable.com_ok_btn);
			a_mobile_main_ghsjh_2_btn.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Each tick reapplies the blocked state and shows whole seconds left by integer
			// division: 42500 ms left shows "42S".
			a_mobile_main_ghsjh_2_btn.setClickable(false);
			a_mobile_main_ghsjh_2_btn.setBackgroundResource(R.color.com_bg_shuise);
			a_mobile_main_ghsjh_2_btn.setText(millisUntilFinished / 1000 + "S");
		}
	}
}
