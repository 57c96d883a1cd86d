/*
 * Shows a settings screen with a back control and one row, wired through xUtils annotations: the
 * layout comes from @ContentView and onClick receives taps on both ids. Back finishes with
 * RESULT_CANCELED and hands back the launching intent. The row opens SheZhi_TongYong_LTBJ_A for a
 * result under request code 10009. A progress dialog that the back key cannot cancel is built in
 * onCreate and dismissed in onDestroy.
 */
package com.zg.cq.yhy.uarein.ui.shezhi.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;

@ContentView(R.layout.a_shezhi_tongyong)
public class SheZhi_TongYong_A extends Base_A {
//---------------------------------------------------------------------------------------------控件
	private Progress_Dialog mProgress_Dialog;

//--------------------------------------------------------------------------------------------监听事件

	@OnClick({R.id.common_left, R.id.a_shezhi_tongyong_ltbj_ll})
	private void onClick(View v) {
		try {
			// Logs the view's id name, cut out of its toString text: for example
			// "...app:id/common_left}" yields "common_left". Any exception is swallowed so logging
			// can never stop the switch below.
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (v.getId()) {
			case R.id.common_left:
				finish(Activity.RESULT_CANCELED, getIntent());
				break;
			case R.id.a_shezhi_tongyong_ltbj_ll:
				startActivityForResult(new Intent(mContext, SheZhi_TongYong_LTBJ_A.class), 10009);
				break;
			default:
				break;
		}
	}

//--------------------------------------------------------------------------------------------生命周期

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		BuildCreate();
	}

	private void BuildCreate() {
		InitView();
		LoadData();
	}

	private void InitView() {

	}

	private void LoadData() {


	}

	@Override
	protected void onResume() {
		// Both branches resume normally; the shared ShowExitDialog flag is cleared only when
		// isExit() returns false.
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}


	@Override
	protected void onDestroy() {
		mProgress_Dialog.dismiss();

		super.onDestroy();
	}

}
