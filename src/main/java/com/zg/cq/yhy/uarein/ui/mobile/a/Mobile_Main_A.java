/*
 * Shows the primary phone number passed in as the "phone" extra and offers one button to change
 * it. The phone and id go on to Mobile_Main_GHSJH_1_A. When that screen returns RESULT_OK, this
 * screen finishes with RESULT_OK and hands the returned intent straight back to its caller. A
 * missing phone, or one whose length is not 11, closes the screen during onCreate.
 */
package com.zg.cq.yhy.uarein.ui.mobile.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;

/**
* <br>功能简述:手机主号码处理
* <br>功能详细描述:手机主号码处理
* 
*/
@ContentView(R.layout.a_mobile_main)
public class Mobile_Main_A extends Base_A
{

	@ViewInject(R.id.a_mobile_main_zjhm_tv)
	private TextView a_mobile_main_zjhm_tv;

	/**
	 * Copied from the incoming intent in onCreate and forwarded unchanged to the change screen.
	 */
	private String r_phone, r_id;

	// ======================================================
	// listener
	// ======================================================
	@OnClick(
	{ R.id.common_left, R.id.a_mobile_main_ghsjh_btn })
	private void onClick(View view)
	{
		try
		{
			LogUtils.v(view.toString().substring(view.toString().indexOf("app:id/") + 7, view.toString().length() - 1));
		} catch (Exception e)
		{
		}
		switch (view.getId())
		{
		case R.id.common_left:
			finish(0, getIntent());
			break;
		case R.id.a_mobile_main_ghsjh_btn:
			Intent mgi_intent = new Intent(mContext, Mobile_Main_GHSJH_1_A.class);
			mgi_intent.putExtra("phone", r_phone);
			mgi_intent.putExtra("id", r_id);
			// Uses the same request code value as Mobile_A's primary row, and the returned data is
			// passed through to Mobile_A unchanged.
			startActivityForResult(mgi_intent, 0x272B);
			break;
		}
	}

	private Progress_Dialog mProgress_Dialog;

	// ======================================================
	// create
	// ======================================================
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Created before the length check so that onDestroy can dismiss it even when the screen
		// closes at once.
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		r_phone = getIntent().getStringExtra("phone");
		r_id = getIntent().getStringExtra("id");
		// Only an 11-character value continues: null or a 10-character value calls finish with
		// code 0 and skips BuildCreate.
		if (r_phone == null || r_phone.length() != 11)
		{
			finish(0, getIntent());
		} else
		{
			BuildCreate();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		UAreIn_Application.ShowExitDialog = false;
	}

	// ======================================================
	// build
	// ======================================================

	/**
	 * 创建时候调用
	 */
	private void BuildCreate()
	{
		InitView();
		LoadData();
	}

	/**
	 * 初始化view
	 * 
	 *
	 */
	private void InitView()
	{
		a_mobile_main_zjhm_tv.setText(r_phone);
	}

	/**
	 * 加载数据
	 */
	private void LoadData()
	{

	}

	@Override
	protected void onDestroy()
	{
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

	// ======================================================
	// 以下跳转到其他Activity用到的回调
	// ======================================================
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		case 0x272B:
			// 修改主手机号码 返回来
			if (Activity.RESULT_OK == resultCode)
			{
				// Passes the change screen's intent on unchanged, so its "phone" extra reaches
				// Mobile_A.
				finish(Activity.RESULT_OK, data);
			}
			break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
