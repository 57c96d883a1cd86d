/*
 * Second step of the profile-completion guide. It shows the industry and interests already stored
 * in the user config. Each row opens a picker for result: industry (10017), interests (10018) or
 * work location (10019). The picked ids go into the r_ fields, and submitting posts them to
 * "user-stepTow". Success shows a toast and finishes with RESULT_OK, which Guide_info_1_A's 10020
 * handler uses to close itself. Only values picked in this session are sent, and fields that were
 * never picked stay null.
 */
package com.zg.cq.yhy.uarein.ui.guide.a;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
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
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.dialog.Camera_Publish_Dialog;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.ui.didian.a.Didian_A;
import com.zg.cq.yhy.uarein.ui.hangye.a.HangYe_A;
import com.zg.cq.yhy.uarein.ui.user.a.User_Info_XQ_A;
import com.zg.cq.yhy.uarein.ui.user.d.Interest_O;
import com.zg.cq.yhy.uarein.ui.user.d.XQ_O;

import java.util.ArrayList;

@ContentView(R.layout.a_guide_info_2)
public class Guide_info_2_A extends Base_A {

	// 行业
	@ViewInject(R.id.a_guide_info_2_hy_tv)
	private TextView m_hy_tv;
	// 兴趣
	@ViewInject(R.id.a_guide_info_2_xq_tv)
	private TextView m_xq_tv;
	// 工作地址
	@ViewInject(R.id.a_guide_info_2_gzdz_tv)
	private TextView m_gzdz_tv;

	// dialog
	private Progress_Dialog mProgress_Dialog;

	// 提交数据
	private String r_iid, r_office_address, r_office_address_country_id,
			r_industry_tow, r_industry_one;

	@OnClick({ R.id.common_right,
			R.id.a_guide_info_2_hy_ll, R.id.a_guide_info_2_xq_ll,
			R.id.a_guide_info_2_gzdz_ll })
	private void onClick(View v) {

		// Same id-name logging as step one, with errors ignored.
		try {
			// 获取id的名称
			LogUtils.v(v.toString().substring(
					v.toString().indexOf("app:id/") + "app:id/".length(),
					v.toString().length() - 1));
		} catch (Exception e) {
		}

		switch (v.getId()) {
		case R.id.common_right:
			run_user_stepTow();
			break;
		case R.id.a_guide_info_2_hy_ll:
			// The picker results come back in onActivityResult under these request codes.
			startActivityForResult(new Intent(mContext, HangYe_A.class),
					10017);

			break;
		case R.id.a_guide_info_2_xq_ll:
			startActivityForResult(
					new Intent(mContext, User_Info_XQ_A.class),
					10018);

			break;
		case R.id.a_guide_info_2_gzdz_ll:
			startActivityForResult(new Intent(mContext, Didian_A.class),
					10019);

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// dialog初始化
		mProgress_Dialog = Progress_Dialog.createDialog(mContext)
				.setBackCanncel(false);

		// 照相设置
		mCamera_Publish_Dialog = Camera_Publish_Dialog.createDialog(mContext);
		initCamera(this, mCamera_Publish_Dialog);

		BuildCreate();
	}

	private void BuildCreate() {
		// 首先从用户配置里获取相关信息，然后再加载
		InitView();
		LoadData();
	}

	private void InitView() {

	}

	private void LoadData() {
		m_hy_tv.setText(mUser_Config_O.getIndustry_str());

		// The interests are shown only when the list is non-null and non-empty. Otherwise the
		// no-interests string is shown.
		if (!JavaUtil.isNull(mUser_Config_O.getInterest())
				&& mUser_Config_O.getInterest().size() != 0) {
			String[] strs = new String[mUser_Config_O.getInterest().size()];

			for (int i = 0; i < mUser_Config_O.getInterest().size(); i++) {
				// Each name is padded with a space on both sides, and the padded names are joined
				// with one space. For example, "A" and "B" become " A " + " " + " B ", which gives
				// seven characters.
				strs[i] = " "
						+ ((Interest_O) mUser_Config_O.getInterest().get(i)).getName() + " ";
			}
			String str = "";

			for (int i = 0; i < strs.length; i++) {
				if (str.equals("")) {
					str = strs[i];
				} else {
					str = str + " " + strs[i];
				}
			}

			SpannableStringBuilder style = new SpannableStringBuilder(str);

			int bstart = 0;
			int bend = 0;
			int colorid = R.color.bg_user_theme;

			for (int i = 0; i < strs.length; i++) {
				bend = bstart + strs[i].length();
				style.setSpan(new BackgroundColorSpan(getResources().getColor(
						colorid)), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置指定位置textview的背景颜色
				// Skipping one character steps over the joining space, so the gaps stay
				// uncoloured. For the " A " and " B " example the spans are [0,3) and [4,7). This
				// depends on the separator being exactly one space.
				bstart = bend + 1;
			}

			m_xq_tv.setText(style);
		} else {
			m_xq_tv.setText(R.string.user_info_noxqah);
		}
	}

	/**
	 * 完善信息第二步 ====== user-stepTow
	 */
	private void run_user_stepTow() {
		String method = "user-stepTow";
		// There is no field check before the request, so null values for unpicked fields go
		// straight to Base_R.getParam.
		mProgress_Dialog.show();
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();

		// 参数赋值
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "iid", r_iid);
		Base_R.getParam(params, "office_address", r_office_address);
		Base_R.getParam(params, "industry_tow", r_industry_tow);
		Base_R.getParam(params, "industry_one", r_industry_one);
		Base_R.getParam(params, "office_address_country_id",
				r_office_address_country_id);

		HttpHelp httpHelp = new HttpHelp();
		httpHelp.configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url,
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e("msg ==> " + msg);
						Toast.makeText(mContext, R.string.api_net_error,
								Toast.LENGTH_SHORT).show();
						mProgress_Dialog.hide();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.v("resposnseInfo.result ==> "
								+ responseInfo.result);
						Base_R.setListener(mContext, mProgress_Dialog,
								responseInfo.result,
								new Base_R.ResultListener() {
									@Override
									public void onSuccess(String result) {
										Toast.makeText(mContext,
												R.string.api_net_set_success,
												Toast.LENGTH_SHORT).show();
										// Finishing with RESULT_OK lets Guide_info_1_A finish too,
										// and onDestroy also dismisses the dialog.
										finish(RESULT_OK, getIntent());
										mProgress_Dialog.hide();
									}

									@Override
									public void onError(String result,
											Base_O mBase) {
										if (result != null) {
											Toast.makeText(mContext, result,
													Toast.LENGTH_SHORT).show();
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
			// Unlike step one, this step sets ShowExitDialog to false when isExit() is false.
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	@Override
	protected void onDestroy() {
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 10017: // 行业
			if (resultCode == RESULT_OK) {
				String strhyname = data.getStringExtra("name");
				// The picker's "id" becomes the second-level industry and its "pid" becomes the
				// first-level industry.
				r_industry_tow = data.getStringExtra("id");
				r_industry_one = data.getStringExtra("pid");
				m_hy_tv.setText(strhyname);
			}
			break;
		case 10018: // 兴趣
			// Only RESULT_OK is handled here, so a cancelled picker keeps the previous selection
			// and text.
			switch (resultCode) {
			case RESULT_OK:
				// The iid string is submitted as it comes. The object list is used only for
				// display, built the same way as in LoadData but set as plain text without the
				// colour spans.
				r_iid = data.getStringExtra("iid");
				@SuppressWarnings("unchecked")
				ArrayList<XQ_O> iidobj = (ArrayList<XQ_O>) data
						.getSerializableExtra("iidobj");

				if (iidobj.size() != 0) {
					String[] strs = new String[iidobj.size()];

					for (int i = 0; i < iidobj.size(); i++) {
						strs[i] = " " + iidobj.get(i).getName() + " ";
					}
					String str = "";

					for (int i = 0; i < strs.length; i++) {
						if (str.equals("")) {
							str = strs[i];
						} else {
							str = str + " " + strs[i];
						}
					}

					m_xq_tv.setText(str);

				} else {
					m_xq_tv.setText(R.string.user_info_noxqah);
				}
				break;
			}

			break;
		case 10019: // 地点
			switch (resultCode) {
			case RESULT_OK:
				String sheng_code = data.getStringExtra("sheng_code");
				String sheng_name = data.getStringExtra("sheng_name");
				String shi_code = data.getStringExtra("shi_code");
				String shi_name = data.getStringExtra("shi_name");
				String xian_code = data.getStringExtra("xian_code");
				String xian_name = data.getStringExtra("xian_name");
				r_office_address_country_id = data.getStringExtra("country_id");
				// The address starts as the country id and is then replaced by the code of the
				// most specific level that has a name: county, then city, then province. For
				// example, with an empty xian_name and a set shi_name the text is "sheng shi" and
				// the address is shi_code. If all three names are empty, country_name is shown and
				// the country id is kept.
				r_office_address = r_office_address_country_id;
				String country_name = data.getStringExtra("country_name");
				String xjzdstr;

				if (!JavaUtil.isNull(xian_name)) {
					xjzdstr = sheng_name + " " + shi_name + " " + xian_name;
					m_gzdz_tv.setText(xjzdstr);
					r_office_address = xian_code;
				} else if (!JavaUtil.isNull(shi_name)) {
					xjzdstr = sheng_name + " " + shi_name;
					m_gzdz_tv.setText(xjzdstr);
					r_office_address = shi_code;
				} else if (!JavaUtil.isNull(sheng_name)) {
					xjzdstr = sheng_name;
					m_gzdz_tv.setText(xjzdstr);
					r_office_address = sheng_code;
				} else {
					m_gzdz_tv.setText(country_name);
				}

				break;
			}
			break;
		}

		// The base class sees every result, including the ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
