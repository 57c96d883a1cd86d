/*
 * Sends a friend request to one user, with a message the user can edit. The target uid, a display
 * name and an ftype arrive as Intent extras. The message box is prefilled with "你好我是" plus that
 * name. A TextWatcher turns the title's right button on or off as the box fills or empties.
 * Tapping that button posts the request through Base_R and HttpHelp. On server success the screen
 * finishes with -1; on any failure it stays open and shows a toast.
 */
package com.zg.cq.yhy.uarein.ui.quanzi.a;

import android.os.Bundle;
import android.text.Editable;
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
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;

@ContentView(R.layout.a_quanzi_add_send)
public class QuanZi_Add_Send_A extends Base_A {
	@ViewInject(R.id.common_right)
	private TextView common_right_tv;
	/**
	 * Logs the id name cut from View.toString(), from after "app:id/" up to but not including the
	 * last character. Exceptions from the cut are ignored. Only common_left and common_right have
	 * cases in the switch, so the other bound id only logs.
	 */
	@OnClick({ R.id.common_left, R.id.common_right, 2131296607 })
	private void onClick(View v) {
		try {
			LogUtils.v(v.toString().substring(
					v.toString().indexOf("app:id/") + 7,
					v.toString().length() - 1));
		} catch (Exception e) {

		}
		switch (v.getId()) {
		case R.id.common_left:
			this.finish(0, this.getIntent());
			break;
		case R.id.common_right:
			//发送申请
			run_userFriendPolicy_AddFriendPolicy();
			break;
		}
	}

	//传递过来的数据
	private String r_friend_id,namestr,r_ftype;
	//输入框
	@ViewInject(R.id.a_user_info_grjs_et)
	private EditText m_grjs_et;
	private Progress_Dialog mProgress_Dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before BuildCreate, so the dialog exists before any click can reach the request.
		mProgress_Dialog = Progress_Dialog.createDialog(mContext)
				.setBackCanncel(false);
		BuildCreate();
	}

	private void BuildCreate() {
		r_friend_id = this.getIntent().getStringExtra("uid");
		namestr = this.getIntent().getStringExtra("name");
		r_ftype = this.getIntent().getStringExtra("ftype");
		InitView();
		LoadData();
	}

	private void InitView() {
		// The watcher is attached before the setText below, so the prefilled greeting already
		// passes through afterTextChanged.
		m_grjs_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				LogUtils.v("s = " + s);
				// When JavaUtil.isNull accepts the text, the label turns grey and stops taking
				// clicks, while the background set earlier stays. Non-empty text restores the
				// background, the white text and clicks.
				if (JavaUtil.isNull(s.toString())) {
					common_right_tv.setTextColor(getResources().getColor(
							R.color.zt_dd_gj_huise));
					common_right_tv.setClickable(false);
				} else {
					common_right_tv.setBackgroundResource(R.drawable.com_title_btn);
					common_right_tv.setTextColor(getResources().getColor(
							R.color.zt_uarein_baise));
					common_right_tv.setClickable(true);
				}
			}
		});
		m_grjs_et.setText("你好我是" + namestr);
		// Sets the enabled look again, so the button starts clickable with the greeting in place.
		common_right_tv.setBackgroundResource(R.drawable.com_title_btn);
		common_right_tv.setTextColor(getResources().getColor(
				R.color.zt_uarein_baise));
		common_right_tv.setClickable(true);
	}

	private void LoadData() {

	}

	// [加好友请求]
	private void run_userFriendPolicy_AddFriendPolicy() {
		final String method = "userFriendPolicy-AddFriendPolicy";
		// Shown before the request. Each callback path below hides it: network failure, server
		// error and success.
		mProgress_Dialog.show();
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "friend_id", r_friend_id);
		// descript carries the box's current text, including any edits the user made to the
		// greeting.
		Base_R.getParam(params, "descript", m_grjs_et.getText().toString());
		Base_R.getParam(params, "nickname", null);
		Base_R.getParam(params, "ftype", r_ftype);
		
		new HttpHelp().configHttpCacheSize(1)
				.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
				mProgress_Dialog.hide();
			}

			@Override
			public void onSuccess(ResponseInfo<String> resposnseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + resposnseInfo.result);
				// The raw body is handed to Base_R.setListener, which answers through
				// ResultListener. Only onSuccess closes the screen, passing -1 so the opener can
				// react.
				Base_R.setListener(mContext, mProgress_Dialog, resposnseInfo.result, new Base_R.ResultListener() {
					@Override
					public void onSuccess(String result) {
						Toast.makeText(mContext, R.string.api_net_send_success,
								Toast.LENGTH_SHORT).show();
						mProgress_Dialog.hide();
						QuanZi_Add_Send_A.this.finish(
								-1, QuanZi_Add_Send_A.this.getIntent());
					}

					@Override
					public void onError(String string, Base_O mbase) {
						// A null message gets no toast, but the dialog is still hidden.
						if (string != null) {
							Toast.makeText(mContext, string, Toast.LENGTH_SHORT)
									.show();
						}
						mProgress_Dialog.hide();
					}
				});
			}
		});
	}
	
	@Override
	protected void onResume() {
		// Both branches call super.onResume(). The exit-dialog flag is cleared only when isExit()
		// returns false.
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy(), so the dialog does not outlive the activity's
		// window.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}
}
