/*
 * Screen that shows the current version and links to notices, feedback, terms of use and a contact
 * screen, and checks for a new version when asked. onCreate builds the progress dialog.
 * BuildCreate then copies the inherited versionCode into oldver and r_V and shows versionName.
 * Tapping the version row calls run_software_lastversiondown, which posts r_V to the server. The
 * reply is decoded as Uarein_Version_R, and checkVersion picks one of three dialogs from is_force
 * and from the server's V compared with oldver.
 */
package com.zg.cq.yhy.uarein.ui.guanyu.a;

import android.content.DialogInterface;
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
import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.ui.gonggao.a.GongGao_A;
import com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_FanKui_A;
import com.zg.cq.yhy.uarein.ui.shezhi.r.Uarein_Version_R;
import com.zg.cq.yhy.uarein.ui.webview.a.UAreIn_Rule_A;

import net.arnx.jsonic.JSON;

@ContentView(R.layout.a_guanyu)
public class GuanYu_A extends Base_A {

	@ViewInject(R.id.a_guanyu_bbxx_tv)
	private TextView m_dqbb_tv;// 当前版本

	private Progress_Dialog mProgress_Dialog;
	/**
	 * Local version code as text, set in BuildCreate and sent as the V parameter of the version
	 * request.
	 */
	private String r_V = null; // 版本号

	/**
	 * Local version code compared with the server's V; the initial 1 is replaced in BuildCreate
	 * before any check can run.
	 */
	private int oldver = 1;// 本地版本号

	@OnClick({ R.id.common_left, R.id.a_guanyu_gfgg_ll, R.id.a_guanyu_yjfk_ll, R.id.a_guanyu_bbxx_ll, R.id.a_guanyu_syxy_ll,
			R.id.a_guanyu_lxwm_ll })
	private void onClick(View v) {
		try {
			// Logs the view id name cut from the view's string form, the text after app:id/
			// without the last character, e.g. ...app:id/common_left} gives common_left; any
			// exception is swallowed so logging cannot stop the click from being handled.
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1));
		} catch (Exception e) {
		}

		switch (v.getId()) {
		case R.id.common_left:
			finish(0, getIntent());
			break;
		case R.id.a_guanyu_gfgg_ll:// 官方公告
			// Every child screen is started with the same request code 10009.
			startActivityForResult(new Intent(mContext, GongGao_A.class), 10009);
			break;
		case R.id.a_guanyu_yjfk_ll:// 意见反馈
			startActivityForResult(new Intent(mContext, SheZhi_FanKui_A.class), 10009);
			break;
		case R.id.a_guanyu_bbxx_ll:// 版本信息
			run_software_lastversiondown();
			break;
		case R.id.a_guanyu_syxy_ll:// 使用协议
			startActivityForResult(new Intent(mContext, UAreIn_Rule_A.class), 10009);
			break;
		case R.id.a_guanyu_lxwm_ll:// 联系我们
			startActivityForResult(new Intent(mContext, GuanYu_Uarein_A.class), 10009);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before BuildCreate, so the dialog exists by the time a version check can start;
		// back-cancel is turned off.
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		BuildCreate();
	}

	/**
	 * 所需回去数据，发送
	 */
	private void BuildCreate() {

		// Both r_V and oldver are set from the same inherited versionCode, so the value sent and
		// the value compared agree.
		oldver = versionCode;
		r_V = oldver + "";

		String name = versionName;

		String text = String.format(getString(R.string.shezhi_dqbb), name);
		m_dqbb_tv.setText(text);

		InitView();
		LoadData();
	}

	/**
	 * 初始化控件
	 */
	private void InitView() {

	}

	/**
	 * 数据请求
	 */
	private void LoadData() {
	}

	/**
	 * 版本信息
	 */
	private void run_software_lastversiondown() {

		String method = "software-LastVersionDown";

		mProgress_Dialog.show();
		String baseurl = Base_R.getUrl(method);

		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "V", r_V);
		// Type is always 1 for this request; V carries the local version code.
		Base_R.getParam(params, "Type", "1");

		// onFailure hides the progress dialog itself, because Base_R.setListener is not reached on
		// that path.
		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, baseurl, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
				mProgress_Dialog.hide();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);

				Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {

					@Override
					public void onSuccess(String result) {

						checkVersion(result);

					}

					private void checkVersion(String result) {
						Uarein_Version_R mdata = JSON.decode(result, Uarein_Version_R.class);
						// An is_force of "2" takes this branch whatever the version numbers are: a
						// one-button update dialog that passes false where the other branches pass
						// true.
						if (JavaUtil.compareStr("2", mdata.getData().getList().getIs_force())) {
							String title = String.format(getString(R.string.guanyu_uarein_bbgx_title), mdata.getData()
									.getList().getVersion_string());
							String message = mdata.getData().getList().getDescscript();
							AndroidUtil.showOneButton(mContext, false, R.drawable.ic_launcher, title, message,
									getString(R.string.guanyu_uarein_bbgx_qdgx), new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog, int which) {
											Toast.makeText(mContext, "假装在升级。。。", Toast.LENGTH_LONG).show();
										}
									});
						} else {
							// The server's V is converted to an int, with 1 given to toInteger as
							// its second argument.
							int newver = JavaUtil.toInteger(mdata.getData().getList().getV(), 1);
							// Only a strictly newer server version offers an update, e.g. V 5
							// against oldver 3; an equal or older one falls to the current-version
							// dialog.
							if (newver > oldver) {
								String title = String.format(getString(R.string.guanyu_uarein_bbgx_title), mdata
										.getData().getList().getVersion_string());
								String message = mdata.getData().getList().getDescscript();
								// Two buttons: cancel has no listener, confirm has one.
								AndroidUtil.showTowButton(mContext, true, R.drawable.ic_launcher, title, message,
										getString(R.string.common_qx), getString(R.string.guanyu_uarein_bbgx_qdgx),
										null, new DialogInterface.OnClickListener() {

											@Override
											public void onClick(DialogInterface dialog, int which) {
												Toast.makeText(mContext, "假装在升级。。。", Toast.LENGTH_LONG).show();
											}
										});
							} else {
								String title = String.format(getString(R.string.guanyu_uarein_dqszx_title), mdata
										.getData().getList().getVersion_string());
								String message = mdata.getData().getList().getDescscript();
								AndroidUtil.showOneButton(mContext, true, R.drawable.ic_launcher, title, message,
										getString(R.string.common_qd), new DialogInterface.OnClickListener() {

											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										});
							}
						}
					}

					@Override
					public void onError(String message, Base_O mbase) {
						if (message != null) {
							Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
						}
					}
				});

				// Runs after setListener returns, whichever listener method was called.
				mProgress_Dialog.hide();
			}
		});
	}

	@Override
	protected void onResume() {
		// super.onResume runs in both branches; ShowExitDialog is cleared only when isExit() is
		// false.
		if (UAreIn_Application.isExit())
			super.onResume();
		else {
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog does not outlive the activity.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}
}
