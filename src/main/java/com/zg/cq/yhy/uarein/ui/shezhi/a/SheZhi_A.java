package com.zg.cq.yhy.uarein.ui.shezhi.a;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.ui.guanyu.a.GuanYu_A;
import com.zg.cq.yhy.uarein.ui.shezhi.d.Config_WR_O;
import com.zg.cq.yhy.uarein.ui.shezhi.r.WRSD_Times_R;

import net.arnx.jsonic.JSON;

/**
 * 设置：通用、新消息通知、账号与安全、关于。进入时读取通知和勿扰设置，供通知页和勿扰时段页使用
 */
@ContentView(R.layout.a_shezhi)
public class SheZhi_A extends Base_A {

	/**
	 * 通知和勿扰设置；读取完成前是全空的设置
	 */
	public static Config_WR_O mConfig_WR_O = new Config_WR_O();

	private Progress_Dialog mProgress_Dialog;

	@OnClick({ R.id.common_left, R.id.a_shezhi_ty_ll, R.id.a_shezhi_tz_ll, R.id.a_shezhi_zh_ll, R.id.a_shezhi_gy_ll })
	private void onClick(View v) {
		try {
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (v.getId()) {
		case R.id.common_left:
			finish(RESULT_CANCELED, getIntent());
			break;
		case R.id.a_shezhi_ty_ll:// 通用
			startActivityForResult(new Intent(mContext, SheZhi_TongYong_A.class), 10009);
			break;
		case R.id.a_shezhi_tz_ll:// 新消息通知
			startActivityForResult(new Intent(mContext, SheZhi_TongZhi_A.class), 10009);
			break;
		case R.id.a_shezhi_zh_ll:// 账号与安全
			startActivityForResult(new Intent(mContext, SheZhi_ZhangHao_A.class), 10009);
			break;
		case R.id.a_shezhi_gy_ll:// 关于
			startActivityForResult(new Intent(mContext, GuanYu_A.class), 10009);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		LoadData();
	}

	private void LoadData() {
		run_userConfigDisturb_GetList();
	}

	/**
	 * 读取通知开关、勿扰开关和勿扰时段
	 */
	private void run_userConfigDisturb_GetList() {
		final String method = "userConfigDisturb-GetList";
		mProgress_Dialog.show();
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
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
								WRSD_Times_R mdata = JSON.decode(result, WRSD_Times_R.class);
								if (mdata.getData() != null) {
									mConfig_WR_O.setSettings(mdata.getData());
								}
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
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	@Override
	protected void onDestroy() {
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}
}
