/*
 * Manages the do-not-disturb feature: one switch turns it on or off, and a list shows the
 * configured quiet periods while it is on. The switch writes kg_disturb into the shared
 * SheZhi_A.mConfig_WR_O settings and posts it to userConfig-updateConfig. On success LoadData runs
 * again, and when the flag is "1" it fetches the periods from userConfigDisturb-GetList into the
 * adapter. Tapping a row opens SheZhi_TongZhi_WRSD_Add_A with that row's item, and the list is
 * reloaded when that screen returns. isOk stops the programmatic setChecked in LoadData from
 * triggering another update.
 */
package com.zg.cq.yhy.uarein.ui.shezhi.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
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
import com.zg.cq.yhy.uarein.ui.shezhi.ad.SheZhi_TongZhi_WRSD_AD;
import com.zg.cq.yhy.uarein.ui.shezhi.d.WRSD_O;
import com.zg.cq.yhy.uarein.ui.shezhi.d.WRSD_Time_O;
import com.zg.cq.yhy.uarein.ui.shezhi.r.WRSD_Times_R;

import java.util.ArrayList;

import net.arnx.jsonic.JSON;

@ContentView(R.layout.a_shezhi_tongzhi_wrsd)
public class SheZhi_TongZhi_WRSD_A extends Base_A {

	@ViewInject(R.id.a_shezhi_tongzhi_xstznrxx_sb)
	// 对应开关
	private SwitchButton m_xstznrxx_sb;
	@ViewInject(R.id.a_shezhi_tongzhi_wrsd_lv)
	// 免扰时段列表
	private ListView m_wrsd_lv;

	/**
	 * Holds "1" when the switch is on and "2" when it is off; it is the only field sent by this
	 * screen's update request.
	 */
	private String r_kg_disturb;

	/**
	 * False only while LoadData is syncing the switch, so the listener skips the server call for
	 * that change.
	 */
	private boolean isOk;

	private WRSD_O settings;

	private Progress_Dialog mProgress_Dialog;

	private SheZhi_TongZhi_WRSD_AD mSheZhi_TongZhi_WRSD_AD;

	private CompoundButton.OnCheckedChangeListener onChecked = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isOk) {
				switch (buttonView.getId()) {
				case R.id.a_shezhi_tongzhi_xstznrxx_sb:// 对应开关
					// The shared settings are changed before the request is sent and are not
					// rolled back if the request fails.
					r_kg_disturb = isChecked ? "1" : "2";
					SheZhi_A.mConfig_WR_O.getSettings().setKg_disturb(r_kg_disturb);
					break;
				}
				// 更新用户配置信息
				run_userConfig_updateConfig();
			}
		}
	};

	@OnClick({ R.id.common_left, R.id.a_shezhi_tongzhi_wrsd_lv_tj_tv, R.id.a_shezhi_tongzhi_wrsd_lv_qc_tv, R.id.a_shezhi_tongzhi_wrsd_lv_15_tv,
			R.id.a_shezhi_tongzhi_wrsd_lv_18_tv, R.id.a_shezhi_tongzhi_wrsd_lv_22_tv, R.id.a_shezhi_tongzhi_wrsd_lv_5_tv,
			R.id.a_shezhi_tongzhi_wrsdkg_ll })
	private void onClick(View v) {
		// Extracts the id name after "app:id/" from the view's text for logging; exceptions are
		// ignored so a differently formatted toString cannot break the click.
		try {
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1));
		} catch (Exception e) {
		}
		// Of the ids bound above, only the back button has a branch here; the rest reach no case.
		switch (v.getId()) {
		case R.id.common_left:// 返回
			finish(Activity.RESULT_CANCELED, getIntent());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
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
		// Same shared settings object the parent notification screen reads, so changes made here
		// are visible there after it reloads.
		this.settings = SheZhi_A.mConfig_WR_O.getSettings();
		m_xstznrxx_sb.setOnCheckedChangeListener(onChecked);
		mSheZhi_TongZhi_WRSD_AD = new SheZhi_TongZhi_WRSD_AD(mContext);
		m_wrsd_lv.setAdapter(mSheZhi_TongZhi_WRSD_AD);
		m_wrsd_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(mContext, SheZhi_TongZhi_WRSD_Add_A.class);
				// Passes the adapter item at the tapped position, which may be the trailing empty
				// WRSD_Time_O appended after the fetch.
				i.putExtra("item", mSheZhi_TongZhi_WRSD_AD.getItem(position));
				// Request code 10032 triggers LoadData in onActivityResult, so edits made in the
				// add screen are refetched.
				startActivityForResult(i, 10032);
			}
		});
	}

	/**
	 * 加载数据
	 */
	private void LoadData() {
		// The list is fetched only when the flag is "1"; otherwise it is hidden and no request is
		// made, so the adapter keeps any earlier rows.
		isOk = false;
		if (JavaUtil.compareStr(settings.getKg_disturb(), "1")) {
			m_xstznrxx_sb.setChecked(true);
			m_wrsd_lv.setVisibility(View.VISIBLE);
			// 获取免扰时间段
			run_userConfigDisturb_GetList();
		} else {
			m_xstznrxx_sb.setChecked(false);
			m_wrsd_lv.setVisibility(View.GONE);
		}
		isOk = true;
	}

	/****************************************************************************************
	 * WEB-API接口调用
	 ****************************************************************************************/
	/**
	 * 
	 * @Title: run_userConfigDisturb_GetList
	 * @Description: 获取免扰时间段
	 */
	private void run_userConfigDisturb_GetList() {
		final String method = "userConfigDisturb-GetList";
		mProgress_Dialog.show();
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		// The page and size are sent as decimal strings built from the paging values r_page and
		// r_pageSize.
		Base_R.getParam(params, "page", r_page + "");
		Base_R.getParam(params, "pageSize", r_pageSize + "");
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
								// Decodes the JSON body with JSONIC into WRSD_Times_R and takes
								// the list from its data section.
								WRSD_Times_R mdata = JSON.decode(result, WRSD_Times_R.class);
								ArrayList<WRSD_Time_O> list = mdata.getData().getList();
								// 未满24条时末尾追加一个空项
								if (list.size() < 24) {
									list.add(list.size(), new WRSD_Time_O());
								}
								mSheZhi_TongZhi_WRSD_AD.setList(list);
								mProgress_Dialog.hide();
							}
						});
					}
				});
	}

	/**
	 * 
	 * @Title: run_userConfig_updateConfig
	 * @Description: 更新用户配置信息
	 */
	private void run_userConfig_updateConfig() {
		final String method = "userConfig-updateConfig";
		mProgress_Dialog.show();
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		// Only kg_disturb is posted; the notification switches are updated by the parent screen.
		Base_R.getParam(params, "kg_disturb", r_kg_disturb);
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
								// Rebuilds the view from the updated shared settings; when the
								// flag is now "1" this also fetches the period list.
								LoadData();
								mProgress_Dialog.hide();
							}
						});
					}
				});
	}

	// ======================================================================
	// ---- 基础方法 ----
	// =======================================================================
	/**
	 * 
	 * @Title: onResume
	 * @Description: 界面绘制时调用
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			// super.onResume runs on both paths; ShowExitDialog is reset only when isExit()
			// returns false.
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	/**
	 * 
	 * @Title: onDestroy
	 * @Description: 销毁Activity
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// Closing the dialog before the activity is destroyed keeps its window from being leaked.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 10032:
			// Reloads for any result code, including a cancelled return from the add screen.
			LoadData();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
