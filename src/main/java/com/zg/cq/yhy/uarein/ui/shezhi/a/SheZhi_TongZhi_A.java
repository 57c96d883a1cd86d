/*
 * Shows a notification settings screen with three switches (message details, sound, vibration) and
 * a read-only label for the do-not-disturb switch, all read from the settings object shared
 * through SheZhi_A.mConfig_WR_O. LoadData copies the stored "1"/"2" values into the views while
 * isOk is false, so the listener ignores those programmatic changes. When the user flips a switch,
 * the listener writes the new value into the shared settings and posts only that field to the
 * userConfig-updateConfig endpoint. Tapping the do-not-disturb row opens SheZhi_TongZhi_WRSD_A,
 * and LoadData runs again when it returns so the label reflects any change made there.
 */
package com.zg.cq.yhy.uarein.ui.shezhi.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.kyleduo.switchbutton.SwitchButton;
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
import com.zg.cq.yhy.uarein.ui.shezhi.d.WRSD_O;

@ContentView(R.layout.a_shezhi_tongzhi)
public class SheZhi_TongZhi_A extends Base_A {

	@ViewInject(R.id.a_shezhi_tongzhi_xstznrxx_sb)
	// 显示通知内容详情
	private SwitchButton m_xstznrxx_sb;
	@ViewInject(R.id.a_shezhi_tongzhi_sy_sb)
	// 声音
	private SwitchButton m_sy_sb;
	@ViewInject(R.id.a_shezhi_tongzhi_zd_sb)
	// 震动
	private SwitchButton m_zd_sb;

	@ViewInject(R.id.a_shezhi_tongzhi_wrsdkg_tv)
	// 显示: 对应开关
	private TextView a_shezhi_tongzhi_wrsdkg_tv;

	/**
	 * Values posted by run_userConfig_updateConfig; at most one is non-null after a toggle, "1"
	 * for on and "2" for off.
	 */
	private String r_kg_message;
	private String r_kg_voice;
	private String r_kg_shake;

	/**
	 * Guard that is false while LoadData sets switches programmatically, so setChecked calls do
	 * not trigger server updates.
	 */
	private boolean isOk;

	/**
	 * Reference taken from SheZhi_A.mConfig_WR_O in InitView; LoadData reads all four flags from
	 * it.
	 */
	private WRSD_O settings;

	private Progress_Dialog mProgress_Dialog;

	/**
	 * Shared by all three switches and dispatched on the view id, so one toggle produces exactly
	 * one update request.
	 */
	private CompoundButton.OnCheckedChangeListener onChecked = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isOk) {
				switch (buttonView.getId()) {
				case R.id.a_shezhi_tongzhi_xstznrxx_sb:
					r_kg_message = isChecked ? "1" : "2";
					SheZhi_A.mConfig_WR_O.getSettings().setKg_message(r_kg_message);
					// The other two fields are cleared so a value left from an earlier toggle is
					// not passed to getParam again.
					r_kg_voice = null;
					r_kg_shake = null;
					break;
				case R.id.a_shezhi_tongzhi_sy_sb:
					r_kg_voice = isChecked ? "1" : "2";
					SheZhi_A.mConfig_WR_O.getSettings().setKg_voice(r_kg_voice);
					r_kg_message = null;
					r_kg_shake = null;
					break;
				case R.id.a_shezhi_tongzhi_zd_sb:
					r_kg_shake = isChecked ? "1" : "2";
					SheZhi_A.mConfig_WR_O.getSettings().setKg_shake(r_kg_shake);
					r_kg_message = null;
					r_kg_voice = null;
					break;
				}
				// 更新用户配置信息
				run_userConfig_updateConfig();
			}
		}
	};

	@OnClick({ R.id.common_left, R.id.a_shezhi_tongzhi_wrsdkg_ll })
	private void onClick(View v) {
		try {
			// Logs the view's id name by cutting the text after "app:id/" up to the last
			// character, e.g. "...app:id/common_left}" gives "common_left"; any failure is
			// swallowed so logging never stops the click.
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (v.getId()) {
		case R.id.common_left:// 返回
			finish(Activity.RESULT_CANCELED, getIntent());
			break;
		case R.id.a_shezhi_tongzhi_wrsdkg_ll:// 免扰时段开关
			// Request code 10031 is matched in onActivityResult to refresh the screen on return.
			startActivityForResult(new Intent(mContext, SheZhi_TongZhi_WRSD_A.class), 10031);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		// InitView must run first because LoadData reads the settings reference that InitView
		// assigns.
		BuildCreate();
	}

	/**
	 * 
	 * @Title: BuildCreate
	 * @Description: 初始创建
	 */
	private void BuildCreate() {
		InitView();
		LoadData();
	}

	/**
	 * 初始化View
	 */
	private void InitView() {
		this.settings = SheZhi_A.mConfig_WR_O.getSettings();
		m_xstznrxx_sb.setOnCheckedChangeListener(onChecked);
		m_sy_sb.setOnCheckedChangeListener(onChecked);
		m_zd_sb.setOnCheckedChangeListener(onChecked);
	}

	/**
	 * 加载数据
	 */
	private void LoadData() {
		isOk = false;
		if (JavaUtil.compareStr(settings.getKg_message(), "1")) {
			m_xstznrxx_sb.setChecked(true);
		} else {
			m_xstznrxx_sb.setChecked(false);
		}
		if (JavaUtil.compareStr(settings.getKg_voice(), "1")) {
			m_sy_sb.setChecked(true);
		} else {
			m_sy_sb.setChecked(false);
		}
		if (JavaUtil.compareStr(settings.getKg_shake(), "1")) {
			m_zd_sb.setChecked(true);
		} else {
			m_zd_sb.setChecked(false);
		}
		// The do-not-disturb flag is only displayed here; the label gets one of two string and
		// color pairs depending on whether kg_disturb equals "1".
		if (JavaUtil.compareStr(settings.getKg_disturb(), "1")) {
			a_shezhi_tongzhi_wrsdkg_tv.setText(R.string.common_kq);
			a_shezhi_tongzhi_wrsdkg_tv.setTextColor(getResources().getColor(R.color.zt_uarein_lanse));
		} else {
			a_shezhi_tongzhi_wrsdkg_tv.setText(R.string.common_gb);
			a_shezhi_tongzhi_wrsdkg_tv.setTextColor(getResources().getColor(R.color.zt_uarein_huise));
		}
		// Set last so later user toggles reach the listener's update branch.
		isOk = true;
	}

	/****************************************************************************************
	 * WEB-API接口调用
	 ****************************************************************************************/
	/**
	 * 
	 * @Title: run_userConfig_updateConfig
	 * @Description: 更新用户配置信息
	 */
	private void run_userConfig_updateConfig() {
		final String method = "userConfig-updateConfig";
		// The dialog stays up until one of the three callbacks below hides it.
		mProgress_Dialog.show();
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "kg_message", r_kg_message);
		Base_R.getParam(params, "kg_voice", r_kg_voice);
		Base_R.getParam(params, "kg_shake", r_kg_shake);
		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e("msg ==> " + msg);
						Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
						mProgress_Dialog.hide();
					}

					@Override
					public void onSuccess(ResponseInfo<String> resposnseInfo) {
						LogUtils.v("resposnseInfo.result ==> " + resposnseInfo.result);
						// Base_R.setListener parses the response and routes it to onError or
						// onSuccess; a null message gives no toast, but the dialog is still
						// hidden.
						Base_R.setListener(mContext, mProgress_Dialog, resposnseInfo.result, new Base_R.ResultListener() {

							@Override
							public void onError(String message, Base_O mbase) {
								if (message != null) {
									Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
								}
								mProgress_Dialog.hide();
							}

							@Override
							public void onSuccess(String result) {
								mProgress_Dialog.hide();
							}
						});
					}
				});
	}

	@Override
	protected void onResume() {
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			super.onResume();
			// Both branches resume the activity; only when isExit() is false is the exit-dialog
			// flag cleared.
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog window does not outlive the activity.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 10031:// 免扰时段设置Activity
			// Reloads from the shared settings, which the do-not-disturb screen updates through
			// the same SheZhi_A.mConfig_WR_O, for any result code.
			LoadData();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
