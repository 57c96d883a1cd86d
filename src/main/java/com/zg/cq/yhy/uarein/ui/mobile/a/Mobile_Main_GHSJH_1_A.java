/*
 * Lets the user type a new number to replace the one in the "phone" extra, requests a verification
 * code for it, and hands off to Mobile_Main_GHSJH_2_A to finish. onCreate reads the "phone" and
 * "id" extras. If the current number is 11 characters it is shown; otherwise the screen closes as
 * cancelled. When the server accepts the request, the second screen starts under request code
 * 10027. Its RESULT_OK ends this screen with the same result and data, so the new number reaches
 * this screen's caller.
 */
package com.zg.cq.yhy.uarein.ui.mobile.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

@ContentView(R.layout.a_mobile_main_ghsjh_1)
public class Mobile_Main_GHSJH_1_A extends Base_A {
	/** a_mobile_main_ghsjh_1_tv */
	@ViewInject(R.id.a_mobile_main_ghsjh_1_tv)
	private TextView a_mobile_main_ghsjh_1_tv;
	/** a_mobile_main_ghsjh_1_et */
	@ViewInject(R.id.a_mobile_main_ghsjh_1_et)
	private EditText a_mobile_main_ghsjh_1_et;

	@OnClick({ R.id.common_right, R.id.common_left })
	private void onClick(View view) {
		try {
			// Logs the clicked view's resource name from View.toString(), which ends in
			// "app:id/<name>}": the text after the 7-character marker, minus the closing brace,
			// gives "common_left". Exceptions are swallowed, so the switch below still runs.
			String view_id = view.toString().substring(view.toString().indexOf("app:id/") + 7, view.toString().length() - 1);
			LogUtils.v(view_id);
		} catch (Exception e) {

		}

		// The left header button cancels with the launching intent. The right one requests a code
		// for the typed number.
		switch (view.getId()) {
		case R.id.common_left:
			finish(Activity.RESULT_CANCELED, getIntent());
			break;
		case R.id.common_right:
			run_account_send_phone_verify();
			break;
		}
	}

	/** 当前手机号 */
	String str_phone;
	/** 跳过去的值 */
	String r_phone;
	/** r_id */
	String r_id;
	/** 进度条 */
	private Progress_Dialog mProgress_Dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*** 创建一个进度条,并设置不会返回删除 ****/
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		/*** 获取得到的TAG */
		str_phone = getIntent().getStringExtra("phone");
		r_id = getIntent().getStringExtra("id");
		/*** 判断 */
		if (str_phone.length() != 11) {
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
		a_mobile_main_ghsjh_1_tv.setText(str_phone);
	}

	private void LoadData() {

	}

	/** 获取验证码 **/
	private void run_account_send_phone_verify() {
		/******** ========= 第一步: 加载网路状态框==========================********/
		// 在进行调用
		String method = "account-send_phone_verify";
		/*** 获取值 */
		r_phone = a_mobile_main_ghsjh_1_et.getText().toString();
		// Input of any other length is ignored: no request is sent and no message is shown.
		if (r_phone.length() == 11) {
			/** ========= 显示进度框 ==========================** */
			mProgress_Dialog.show();
			/******** ========= 第二步: 组装基本参数==========================********/
			// 此方法可获得地址 直接粘帖参数的名字 (参数都为默认值)
			String url = Base_R.getUrl(method);
			RequestParams params = new RequestParams();
			Base_R.getBaseParam(params);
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
							// The typed number goes on as "phone" and the unchanged record id as
							// "id". 10027 must match the case in onActivityResult so the result is
							// recognised.
							Intent ss_mIntent = new Intent(mContext, Mobile_Main_GHSJH_2_A.class);
							ss_mIntent.putExtra("phone", r_phone);
							ss_mIntent.putExtra("id", r_id);
							startActivityForResult(ss_mIntent, 10027);
							mProgress_Dialog.hide();

						}

						/**** 返回错误消息 **/
						@Override
						public void onError(String error, Base_O bo) {
							// A null message skips the toast but still hides the dialog.
							if (error != null) {
								Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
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
					// Network failures show a fixed string instead of a server message, and the
					// dialog is hidden so the user can retry.
					Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
					mProgress_Dialog.hide();
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialog built in onCreate before the base teardown.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 10027:
			if (resultCode == RESULT_OK) {
				// The returned intent carries the new "phone" and is forwarded to this screen's
				// caller. Any other result code leaves this screen open so another number can be
				// tried.
				finish(RESULT_OK, data);
			}
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

}
