/*
 * Edits the remark name and phone kept for another user. The Other_O passed as "userobj" fills the
 * two fields. The right button asks for confirmation in a one-button dialog, then posts fid,
 * nick_name and roster_phone to userConfig-setNickName. Only after the server accepts does the
 * screen write the new values into userobj and return it under "userobj" with RESULT_OK; the left
 * button cancels without sending.
 */
package com.zg.cq.yhy.uarein.ui.user.a;

import android.content.DialogInterface;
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
import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.dialog.Camera_Publish_Dialog;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.ui.user.d.Other_O;

@ContentView(R.layout.a_user_other_info_szbz)
public class User_Other_Info_SZBZ_A extends Base_A {

	private Progress_Dialog mProgress_Dialog;
	private Other_O userobj;
	private String r_fid;
	private String r_nick_name;
	private String r_roster_phone;
	@ViewInject(R.id.a_user_other_info_szbz_bzm_et)
	private EditText a_user_other_info_szbz_bzm_et;

	@ViewInject(R.id.a_user_other_info_szbz_dh_et)
	private EditText a_user_other_info_szbz_dh_et;

	@OnClick({ R.id.common_left, R.id.common_right })
	private void onClick(View view) {
		// Logs the clicked view's id name as the other screens do; any exception from the string
		// cut is ignored.
		try {
			LogUtils.v(view
					.toString()
					.substring(view.toString().indexOf("app:id/") + 7,
							view.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (view.getId()) {
		case R.id.common_right:

			AndroidUtil.showOneButton(mContext, false, R.drawable.ic_launcher,
					getString(R.string.common_wxts),
					getString(R.string.jike_fjdr_szbz_gyhwtxlhy),
					getString(R.string.common_qd),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface click,
								int which) {
							// The request is sent only from this confirm button, after the dialog
							// is dismissed.
							click.dismiss();
							run_userConfig_setNickName();
						}
					});
			break;
		case R.id.common_left:
			finish(RESULT_CANCELED, getIntent());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mProgress_Dialog = Progress_Dialog.createDialog(mContext)
				.setBackCanncel(false);
		// A camera dialog is created and handed, with this activity, to initCamera in the base
		// class.
		mCamera_Publish_Dialog = Camera_Publish_Dialog.createDialog(mContext);
		initCamera(this, mCamera_Publish_Dialog);
		BuildCreate();
	}

	@Override
	protected void onResume() {
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			// LoadData runs on every resume unless the app is exiting, in which case the screen
			// only resumes.
			LoadData();
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	private void BuildCreate() {
		// Requires the "userobj" extra. The uid, nick name and phone read from it are kept in
		// fields, because the request and the returned object use them.
		userobj = (Other_O) getIntent().getSerializableExtra("userobj");
		r_fid = userobj.getUid();
		r_nick_name = userobj.getNick_name();
		r_roster_phone = userobj.getNick_phone();

		InitView();

	}

	private void InitView() {
		a_user_other_info_szbz_bzm_et.setText(r_nick_name);
		a_user_other_info_szbz_dh_et.setText(r_roster_phone);
	}

	private void LoadData() {

	}

	private void run_userConfig_setNickName() {
		final String method = "userConfig-setNickName";
		mProgress_Dialog.show();
		// Field values are read at send time, so the request carries whatever the user typed after
		// the initial fill.
		r_nick_name = a_user_other_info_szbz_bzm_et.getText().toString();
		r_roster_phone = a_user_other_info_szbz_dh_et.getText().toString();
		final String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		// Base parameters are added first, then the target user's id and the two edited values.
		Base_R.getParam(params, "fid", r_fid);
		Base_R.getParam(params, "nick_name", r_nick_name);
		Base_R.getParam(params, "roster_phone", r_roster_phone);
		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(mContext, R.string.api_net_error,
						Toast.LENGTH_SHORT).show();
				mProgress_Dialog.hide();
			}

			@Override
			public void onSuccess(final ResponseInfo<String> resposnseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + resposnseInfo.result);
				Base_R.setListener(mContext, mProgress_Dialog,
						resposnseInfo.result, new Base_R.ResultListener() {
							@Override
							public void onError(final String message,
									Base_O mbase) {
								if (message != null) {
									Toast.makeText(mContext, message,
											Toast.LENGTH_SHORT).show();
								}
								mProgress_Dialog.hide();
							}

							@Override
							public void onSuccess(final String result) {

								// userobj is updated only on server success, so a failed or
								// rejected request leaves it unchanged and the screen stays open.
								userobj.setNick_name(r_nick_name);
								userobj.setNick_phone(r_roster_phone);
								getIntent().putExtra("userobj", userobj);
								finish(RESULT_OK, getIntent());
								Toast.makeText(mContext,
										R.string.api_net_operation_success,
										Toast.LENGTH_SHORT).show();
								mProgress_Dialog.hide();
							}
						});
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The progress dialog is dismissed before super.onDestroy so its window does not outlive
		// the activity.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
