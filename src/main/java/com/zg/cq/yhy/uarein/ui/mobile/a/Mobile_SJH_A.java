/*
 * Shows the phone number from the "phone" extra and offers two actions on it. One button opens
 * Mobile_SJH_GHSJH_1_A with the number and record id under request code 10029; a RESULT_OK from it
 * closes this screen with the same result and data. The other button posts the id to
 * account-del_phone. On server success it shows a success toast and finishes with RESULT_OK. A
 * number in the extra that is not 11 characters closes the screen as cancelled.
 */
package com.zg.cq.yhy.uarein.ui.mobile.a;

import android.app.Activity;
import android.content.Intent;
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

@ContentView(R.layout.a_mobile_sjh)
public class Mobile_SJH_A extends Base_A {
	/** a_mobile_sjh_tv */
	@ViewInject(R.id.a_mobile_sjh_tv)
	private TextView a_mobile_sjh_tv;

	@OnClick({ R.id.common_left, R.id.a_mobile_sjh_ghsjhm_btn, R.id.a_mobile_sjh_sccsjh_btn })
	private void onClick(View view) {
		try {
			// Logs the resource name that View.toString() prints after "app:id/", without its last
			// character. Exceptions are caught so the switch still runs.
			String view_id = view.toString().substring(view.toString().indexOf("app:id/") + 7, view.toString().length() - 1);
			LogUtils.v(view_id);
		} catch (Exception e) {

		}

		switch (view.getId()) {
		case R.id.common_left:
			finish(Activity.RESULT_CANCELED, getIntent());
			break;
		case R.id.a_mobile_sjh_ghsjhm_btn:
			Intent ghsjhm_mIntent = new Intent(mContext, Mobile_SJH_GHSJH_1_A.class);
			// Both extras are forwarded unchanged, and 10029 must equal the case handled in
			// onActivityResult.
			ghsjhm_mIntent.putExtra("phone", r_phone);
			ghsjhm_mIntent.putExtra("id", r_id);
			startActivityForResult(ghsjhm_mIntent, 10029);
			break;
		case R.id.a_mobile_sjh_sccsjh_btn:
			run_account_del_phone();
			break;
		}
	}

	/** 当前手机号 */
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
		// While the application reports an exit, only the base resume runs. Otherwise the
		// exit-dialog flag is cleared after the base resume.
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

	/** 初始组件 */
	private void InitView() {
		a_mobile_sjh_tv.setText(r_phone);
	}

	private void LoadData() {

	}

	private void run_account_del_phone() {
		/******** ========= 第一步: 加载网路状态框==========================********/
		// 在进行调用
		String method = "account-del_phone";

		/** ========= 显示进度框 ==========================** */
		mProgress_Dialog.show();
		/******** ========= 第二步: 组装基本参数==========================********/
		// 此方法可获得地址 直接粘帖参数的名字 (参数都为默认值)
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		// The request carries only the common parameters and the record id; the displayed number
		// is not sent.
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

						// The toast uses a fixed success string rather than the server's msg. The
						// launching intent is returned unchanged as the result data.
						Toast.makeText(mContext, R.string.api_net_operation_success, Toast.LENGTH_SHORT).show();
						// 抛值返回
						finish(RESULT_OK, getIntent());

						mProgress_Dialog.hide();

					}

					/**** 返回错误消息 **/
					@Override
					public void onError(String msg, Base_O bo) {
						// A null message hides the dialog without a toast.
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
				// Network failure shows a fixed message and hides the dialog; the screen stays
				// open.
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
				mProgress_Dialog.hide();
			}
		});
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
		case 10029:
			if (resultCode == RESULT_OK) {
				// Forwards the child's returned intent as this screen's result. Any other result
				// code leaves this screen open.
				finish(RESULT_OK, data);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
