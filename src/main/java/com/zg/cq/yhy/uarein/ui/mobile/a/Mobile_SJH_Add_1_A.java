/*
 * First step of adding a phone number: the user types a number, a verification code is requested
 * for it, and Mobile_SJH_Add_2_A is opened to continue. No extras are read, so onCreate only
 * builds the progress dialog and the empty view setup. The right header button sends the request
 * only for an 11-character input. The second screen gets the number in "phone" under request code
 * 10028. Its RESULT_OK ends this screen with the same result and data; any other result keeps it
 * open for another try.
 */
package com.zg.cq.yhy.uarein.ui.mobile.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

@ContentView(R.layout.a_mobile_sjh_add_1)
public class Mobile_SJH_Add_1_A extends Base_A {
	/** a_mobile_add_et */
	@ViewInject(R.id.a_mobile_add_et)
	private EditText a_mobile_add_et;

	@OnClick({ R.id.common_right, R.id.common_left })
	private void onClick(View view) {
		try {
			// Logs the view's id name, taken after "app:id/" in View.toString() with the last
			// character dropped. Exceptions are swallowed.
			String view_id = view.toString().substring(view.toString().indexOf("app:id/") + 7, view.toString().length() - 1);
			LogUtils.v(view_id);
		} catch (Exception e) {

		}

		switch (view.getId()) {
		case R.id.common_left:
			finish(Activity.RESULT_CANCELED, getIntent());
			break;
		// The right button requests the code; the left button cancels with the launching intent.
		case R.id.common_right:
			run_account_send_phone_verify();
			break;
		}
	}

	/** 输入的手机号 */
	String r_phone;
	/** 进度条 */
	private Progress_Dialog mProgress_Dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*** 创建一个进度条,并设置不会返回删除 ****/
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		BuildCreate();
	}

	@Override
	protected void onResume() {
		// While the application reports an exit, only the base resume runs. Otherwise the
		// exit-dialog flag is cleared after it.
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			LoadData();
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	/** createView */
	private void BuildCreate() {
		InitView();
	}

	private void InitView() {

	}

	private void LoadData() {

	}

	/** 获取验证码 **/
	private void run_account_send_phone_verify() {
		/******** ========= 第一步: 加载网路状态框==========================********/
		// 在进行调用
		String method = "account-send_phone_verify";
		/*** 获取值 */
		r_phone = a_mobile_add_et.getText().toString();
		// Input of any other length does nothing and shows no message.
		if (r_phone.length() == 11) {
			/** ========= 显示进度框 ==========================** */
			mProgress_Dialog.show();
			/******** ========= 第二步: 组装基本参数==========================********/
			// 此方法可获得地址 直接粘帖参数的名字 (参数都为默认值)
			String url = Base_R.getUrl(method);
			RequestParams params = new RequestParams();
			Base_R.getBaseParam(params);
			// Only the common parameters and the typed number are posted.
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
							// The second screen receives just the number, since no record id
							// exists on this screen.
							Intent ss_mIntent = new Intent(mContext, Mobile_SJH_Add_2_A.class);
							ss_mIntent.putExtra("phone", r_phone);
							startActivityForResult(ss_mIntent, 10028);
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
					// Network failure shows a fixed message, hides the dialog and keeps the screen
					// open.
					Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
					mProgress_Dialog.hide();
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialog created in onCreate before the base teardown.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 10028:
			if (resultCode == RESULT_OK) {
				// Passes the second screen's returned intent up to this screen's caller.
				finish(RESULT_OK, data);
			}
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

}
