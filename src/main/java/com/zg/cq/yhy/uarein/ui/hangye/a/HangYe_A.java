/*
 * Runs a two-level picker: onCreate prepares the progress dialog, wires both lists, then posts
 * system-GetIndustry and puts the decoded HangYe_O list into the left adapter. A tap on the left
 * marks that row and gives its child list to the right adapter. A tap on the right writes name, id
 * and pid into the launching intent and finishes with RESULT_OK, while common_left finishes with
 * RESULT_CANCELED. Each request callback branch shown here hides the shared dialog.
 */
package com.zg.cq.yhy.uarein.ui.hangye.a;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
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
import com.zg.cq.yhy.uarein.ui.hangye.ad.HangYe_1_AD;
import com.zg.cq.yhy.uarein.ui.hangye.ad.HangYe_2_AD;
import com.zg.cq.yhy.uarein.ui.hangye.r.HangYe_R;

import net.arnx.jsonic.JSON;

@ContentView(R.layout.a_hangye)
public class HangYe_A extends Base_A {

	// /////////////////////////////////////////////////////////////////////////////////////
	// //////////////////////////////////// UI 控件区
	// //////////////////////////////////////////

	@ViewInject(R.id.a_hangye_1_lv)
	private ListView m_1_lv;// 列表
	private HangYe_1_AD mHangYe_1_AD;

	@ViewInject(R.id.a_hangye_2_lv)
	private ListView m_2_lv;// 列表
	private HangYe_2_AD mHangYe_2_AD;

	// /////////////////////////////////////////////////////////////////////////////////////
	// ////////////////////////////////// 自定义控件区
	// ////////////////////////////////////////

	@OnClick({ R.id.common_left })
	private void onClick(View v) {
		try {
			// Logs the part of the view's string form after "app:id/", minus its last character;
			// the empty catch keeps a slicing error from skipping the switch below.
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (v.getId()) {
		case R.id.common_left:// 返回
			// Returns RESULT_CANCELED through Base_A's finish with the launching intent, adding no
			// extras.
			finish(RESULT_CANCELED, getIntent());
			break;
		default:
			break;
		}
	}

	private Progress_Dialog mProgress_Dialog;

	// /////////////////////////////////////////////////////////////////////////////////////
	// ////////////////////////////////// 方法执行区 ////////////////////////////////////////

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must exist before BuildCreate, since LoadData shows it straight away.
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);// 加载框处理
		BuildCreate();
	}

	/**
	 * 基本框架搭建启动
	 */
	private void BuildCreate() {
		// Runs before LoadData because the request callback writes into mHangYe_1_AD.
		InitView();// 执行UI 动作实现类
		LoadData();// 加载数据
	}

	/**
	 * UI 动作实现类
	 */
	private void InitView() {
		mHangYe_1_AD = new HangYe_1_AD(mContext);
		m_1_lv.setAdapter(mHangYe_1_AD);
		m_1_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 更新点击位置
				mHangYe_1_AD.setClickPostion(position);
				// Redraws the left list so getView moves the highlight from the old row to the
				// tapped one.
				mHangYe_1_AD.notifyDataSetChanged();
				// 更新右边
				mHangYe_2_AD.mDataList = mHangYe_1_AD.mDataList.get(position).getChild();
				// mHangYe_2_AD is created lower in InitView, but this listener reads it only on a
				// tap, after it has been assigned.
				mHangYe_2_AD.notifyDataSetChanged();
			}
		});

		mHangYe_2_AD = new HangYe_2_AD(mContext);
		m_2_lv.setAdapter(mHangYe_2_AD);

		m_2_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The chosen child's name, id and pid go back to the caller as the extras "name",
				// "id" and "pid".
				strname = mHangYe_2_AD.mDataList.get(position).getName();
				strid = mHangYe_2_AD.mDataList.get(position).getId();
				strpid = mHangYe_2_AD.mDataList.get(position).getPid();
				getIntent().putExtra("name", strname);
				getIntent().putExtra("id", strid);
				getIntent().putExtra("pid", strpid);
				finish(RESULT_OK, getIntent());
			}
		});

	}

	private String strname;
	private String strid;
	private String strpid;

	/**
	 * 加载数据
	 */
	private void LoadData() {
		run_system_GetIndustry();
	}

	private void run_system_GetIndustry() {
		String method = "system-GetIndustry";
		mProgress_Dialog.show();
		String url = Base_R.getUrl(method);
		// Sends a POST with no parameters to the URL Base_R derives from the method name, and sets
		// HttpHelp's cache size to 1.
		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				// On network failure the api_net_error toast is shown and the dialog hidden.
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
				mProgress_Dialog.hide();
			}

			@Override
			public void onSuccess(ResponseInfo<String> resposnseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + resposnseInfo.result);
				Base_R.setListener(mContext, mProgress_Dialog, resposnseInfo.result, new Base_R.ResultListener() {
					@Override
					public void onSuccess(String strResult) {
						HangYe_R data = JSON.decode(strResult, HangYe_R.class);
						// Written straight to the field rather than through setList; getCount
						// counts a null list as zero rows.
						mHangYe_1_AD.mDataList = data.getData().getList();
						mHangYe_1_AD.notifyDataSetChanged();
						mProgress_Dialog.hide();
					}

					@Override
					public void onError(String msg, Base_O mbase) {
						// A null message skips the toast, but the dialog is still hidden.
						if (null != msg) {
							Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
						}
						mProgress_Dialog.hide();
					}
				});
			}
		});
	}

	@Override
	protected void onResume() {
		// super.onResume() runs either way; ShowExitDialog is reset to false only when isExit() is
		// false.
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog's window is not left on a destroyed
		// activity.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

}
