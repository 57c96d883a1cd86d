/*
 * Routes header and row clicks through one annotated handler. Back finishes with RESULT_CANCELED.
 * Logout asks for confirmation before calling the application's quit routine. The password row
 * opens SheZhi_ZhangHao_XGMM_A, and the cache row clears the inherited bitmap cache.
 */
package com.zg.cq.yhy.uarein.ui.shezhi.a;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;

/**
 * Account settings screen: logout, clearing the image cache, and an entry into password change.
 */
@ContentView(R.layout.a_shezhi_zhanghao)
public class SheZhi_ZhangHao_A extends Base_A {

	@OnClick({ R.id.common_left, R.id.a_shezhi_zhanghao_zxzh_btn,
			R.id.a_shezhi_zh_xgmm_ll, R.id.a_shezhi_zh_qkhc_ll })
	private void onClick(View v) {
		try {
			// logs the resource id name of the clicked view
			LogUtils.v(v.toString().substring(
					v.toString().indexOf("app:id/") + 7,
					v.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (v.getId()) {
		case R.id.common_left:
			finish(RESULT_CANCELED, getIntent());
			break;
		case R.id.a_shezhi_zhanghao_zxzh_btn:
			// The dialog's second listener runs on confirm: it shows the progress dialog and
			// starts UAreIn_Application.run_user_quit.
			AndroidUtil.showTowButton(mContext, true, R.drawable.ic_launcher,
					getString(R.string.common_wxts),
					getString(R.string.shezhi_zh_tcdl),
					getString(R.string.common_qx),
					getString(R.string.common_qd), null,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							mProgress_Dialog.show();
							UAreIn_Application
									.run_user_quit(mContext);
						}
					});
			break;
		case R.id.a_shezhi_zh_xgmm_ll:
			Intent intent = new Intent(mContext,SheZhi_ZhangHao_XGMM_A.class); // 实例化意图对象
			// Request code 10009. onActivityResult only delegates to super, so this screen does
			// nothing with the result.
			startActivityForResult(intent, 10009);
			break;
		case R.id.a_shezhi_zh_qkhc_ll:
			// bitmapUtils comes from Base_A. The success toast is shown right after the call, with
			// no check of its outcome.
			bitmapUtils.clearCache();
			Toast.makeText(mContext, R.string.api_net_operation_success, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	private Progress_Dialog mProgress_Dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		BuildCreate();
	}

	private void BuildCreate() {
		InitView();
	}

	private void InitView() {
	}

	private void LoadData() {
		
	}

	@Override
	protected void onResume() {
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			// LoadData is empty, so a resume that is not exiting only clears ShowExitDialog.
			LoadData();
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog window from outliving the destroyed activity.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
