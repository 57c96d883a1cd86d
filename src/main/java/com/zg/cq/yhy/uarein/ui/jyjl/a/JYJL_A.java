/*
 * Shows the user's education entries and opens JYJL_Edit_A for adding or editing one. Each
 * onResume, unless the app is exiting, posts "userExperienceEdu-getList" and hands the raw reply
 * to Base_R.setListener. That call reports back through onError or onSuccess. onSuccess decodes
 * User_JYJL_R, clears m_ll and inflates one row per JYJL_O, showing school, major and time span.
 * mProgress_Dialog is shown at the start of each request, hidden on every outcome and dismissed in
 * onDestroy.
 */
package com.zg.cq.yhy.uarein.ui.jyjl.a;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.ui.user.d.JYJL_O;
import com.zg.cq.yhy.uarein.ui.user.r.User_JYJL_R;
import com.zg.cq.yhy.uarein.utils.JavaUtil;

import net.arnx.jsonic.JSON;

/**
 * 我的教育经历列表：点一条进入编辑，右上角添加
 */
@ContentView(R.layout.a_jyjl)
public class JYJL_A extends Base_A {

	@ViewInject(R.id.a_jyjl_ll)
	private LinearLayout m_ll;// 经历列表
	/**
	 * Created in onCreate before the first onResume, because LoadData shows it straight away.
	 */
	private Progress_Dialog mProgress_Dialog;

	@OnClick({ R.id.common_left, R.id.common_right })
	private void onClick(View v) {
		try {
			// Logs the clicked view's id name cut out of toString after "app:id/". Any exception
			// is ignored so the click still works.
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (v.getId()) {
		case R.id.common_left:
			// Hands back RESULT_CANCELED and the original intent through Base_A's finish helper.
			finish(RESULT_CANCELED, getIntent());
			break;
		case R.id.common_right:// 添加
			// Add and edit both use request code 10009; the list is refreshed by onResume anyway.
			startActivityForResult(new Intent(mContext, JYJL_Edit_A.class), 10009);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
	}

	@Override
	protected void onResume() {
		// 每次回到本页都重新加载，编辑页的增删改在返回后显示
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			// Runs before super.onResume, so returning from JYJL_Edit_A shows its changes. Nothing
			// is requested while isExit() reports true.
			LoadData();
			super.onResume();
			// Reset after each reload.
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	private void LoadData() {
		run_userExperienceEdu_getList();
	}

	private void run_userExperienceEdu_getList() {
		final String method = "userExperienceEdu-getList";
		mProgress_Dialog.show();
		// The URL comes from the method name, and the POST body carries only Base_R's common
		// parameters.
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e("msg ==> " + msg);
						// A network failure shows a generic toast and hides the dialog; the
						// current rows are kept.
						Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
						mProgress_Dialog.hide();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);
						// Base_R.setListener also receives the dialog; both callbacks hide it here
						// as well.
						Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {

							@Override
							public void onError(String message, Base_O mbase) {
								// With a null message there is no toast, but the dialog is still
								// hidden.
								if (message != null) {
									Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
								}
								mProgress_Dialog.hide();
							}

							@Override
							@SuppressLint("InflateParams")
							public void onSuccess(String result) {
								User_JYJL_R data = JSON.decode(result, User_JYJL_R.class);
								// Clearing first keeps repeated reloads from duplicating rows. A
								// null data or empty list leaves the list blank.
								m_ll.removeAllViews();
								if (data.getData() != null && !JavaUtil.isNull(data.getData().getList())) {
									for (final JYJL_O temp : data.getData().getList()) {
										// Inflated with no parent, so the row gets no layout
										// params from m_ll.
										View view = LayoutInflater.from(mContext).inflate(R.layout.ad_user_info_jyjl, null);
										((TextView) view.findViewById(R.id.ad_user_info_jyjl_xx_tv)).setText(temp.getSchool_name());
										((TextView) view.findViewById(R.id.ad_user_info_jyjl_zy_tv)).setText(temp.getProfessional());
										((TextView) view.findViewById(R.id.ad_user_info_jyjl_sj_tv))
												.setText(temp.getStart_time() + "-" + temp.getEnd_time());
										view.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												Intent intent = new Intent(mContext, JYJL_Edit_A.class);
												// Sends the tapped JYJL_O under "item", which
												// requires it to be Serializable or Parcelable.
												intent.putExtra("item", temp);
												startActivityForResult(intent, 10009);
											}
										});
										m_ll.addView(view);
									}
								}
								// Hidden once every row has been added.
								mProgress_Dialog.hide();
							}
						});
					}
				});
	}

	@Override
	protected void onDestroy() {
		// Dismissed so the dialog window closes together with the activity.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}
}
