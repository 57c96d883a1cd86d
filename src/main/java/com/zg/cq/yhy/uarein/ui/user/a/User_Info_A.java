/*
 * Shows the signed-in user's profile screen and refreshes it from the server each time the
 * activity resumes. LoadData posts a profile request for the stored uid. On success it copies the
 * returned fields into the shared mUser_Config_O, persists them with UpdateUserConfig and fills
 * the header, phone and detail views. It then fires three further requests (interests, work list,
 * education list), and each one rebuilds its own container. One progress dialog, created in
 * onCreate, is shown when the profile request starts and is hidden by the profile error paths and
 * by the interest handler.
 */
package com.zg.cq.yhy.uarein.ui.user.a;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.d.User_Config_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.tools.xcflowlayout.XCFlowLayout;
import com.zg.cq.yhy.uarein.ui.user.d.CYJL_O;
import com.zg.cq.yhy.uarein.ui.user.d.JYJL_O;
import com.zg.cq.yhy.uarein.ui.user.r.User_CYJL_R;
import com.zg.cq.yhy.uarein.ui.user.r.User_Info_R;
import com.zg.cq.yhy.uarein.ui.user.r.User_Interest_R;
import com.zg.cq.yhy.uarein.ui.user.r.User_JYJL_R;

import net.arnx.jsonic.JSON;

/**
 * Activity bound to the a_user_info layout. mContext, mUser_Config_O, UpdateUserConfig and
 * finish(int, Intent) are inherited from Base_A and are used throughout the request callbacks.
 */
@ContentView(R.layout.a_user_info)
public class User_Info_A extends Base_A {

	// XML======================

	@ViewInject(R.id.a_user_info_mz_tv)
	private TextView a_user_info_mz_tv;

	@ViewInject(R.id.a_user_info_xb_iv)
	private ImageView a_user_info_xb_iv;

	@ViewInject(R.id.a_user_info_hy_tv)
	private TextView a_user_info_hy_tv;

	@ViewInject(R.id.a_user_info_gs_tv)
	private TextView a_user_info_gs_tv;

	@ViewInject(R.id.a_user_info_zw_tv)
	private TextView a_user_info_zw_tv;

	/**
	 * First phone row; hidden until the phone list has one to four entries.
	 */
	@ViewInject(R.id.a_user_info_dh_1_ll)
	private LinearLayout a_user_info_dh_1_ll;
	/**
	 * Holds the first number, with a trailing comma when a second number follows.
	 */
	@ViewInject(R.id.a_user_info_dh_1_dh_1_tv)
	private TextView a_user_info_dh_1_dh_1_tv;

	@ViewInject(R.id.a_user_info_dh_1_dh_2_tv)
	private TextView a_user_info_dh_1_dh_2_tv;

	/**
	 * Second phone row; only made visible when the list has three or four entries.
	 */
	@ViewInject(R.id.a_user_info_dh_2_ll)
	private LinearLayout a_user_info_dh_2_ll;
	@ViewInject(R.id.a_user_info_dh_2_dh_1_tv)
	private TextView a_user_info_dh_2_dh_1_tv;

	@ViewInject(R.id.a_user_info_dh_2_dh_2_tv)
	private TextView a_user_info_dh_2_dh_2_tv;

	@ViewInject(R.id.a_user_info_yx_tv)
	private TextView a_user_info_yx_tv;

	@ViewInject(R.id.a_user_info_dz_tv)
	private TextView a_user_info_dz_tv;

	@ViewInject(R.id.a_user_info_age_tv)
	private TextView a_user_info_age_tv;

	@ViewInject(R.id.a_user_info_xz_tv)
	private TextView a_user_info_xz_tv;

	@ViewInject(R.id.a_user_info_sx_tv)
	private TextView a_user_info_sx_tv;

	@ViewInject(R.id.a_user_info_guxiang_tv)
	private TextView a_user_info_guxiang_tv;

	@ViewInject(R.id.a_user_info_grjs_tv)
	private TextView a_user_info_grjs_tv;

	/**
	 * Flow layout holding one coloured chip per interest, or a single placeholder chip when the
	 * list is empty.
	 */
	@ViewInject(R.id.a_user_info_xqah_xcfll)
	private XCFlowLayout m_xqah_xcfll;

	/**
	 * Receives getTotalSize() of the userExperienceEdu-getList response as text, which can differ
	 * from the number of rows actually added.
	 */
	@ViewInject(R.id.a_user_info_jyjl_nub_tv)
	private TextView a_user_info_jyjl_nub_tv;

	/**
	 * Rebuilt on every response: old rows are removed and one inflated ad_user_info_jyjl row is
	 * added per list entry.
	 */
	@ViewInject(R.id.a_user_info_jyjl_ll)
	private LinearLayout a_user_info_jyjl_ll;

	/**
	 * Receives getTotalSize() of the userExperience-getList response as text.
	 */
	@ViewInject(R.id.a_user_info_cyjl_nub_tv)
	private TextView a_user_info_cyjl_nub_tv;

	/**
	 * Rebuilt on every response with one inflated ad_user_info_cyjl row per entry.
	 */
	@ViewInject(R.id.a_user_info_cyjl_ll)
	private LinearLayout a_user_info_cyjl_ll;

	// HTTP======================
	// =========================
	private Progress_Dialog mProgress_Dialog; // 进度条
	// =========================

	// 函数===========================
	// onCreate(Bundle savedInstanceState)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog is created once and reused by every request in this screen; onDestroy
		// dismisses it.
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		BuildCreate();
	}

	@Override
	protected void onResume() {

		// While the app is exiting, only the superclass runs, so no requests start on a screen
		// that is being closed.
		if (UAreIn_Application.isExit()) {
			// 查看是否已随应用退出关闭该Activity页面
			super.onResume();
		} else {
			// Data reloads on every resume, not only in onCreate, so returning from the edit
			// screen shows the saved changes.
			LoadData();// 初始化数据
			super.onResume();
			// The flag is cleared after super.onResume, so it is already false once this resume
			// has finished.
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	// onCreate配置方法
	private void BuildCreate() {
		// InitView is currently empty, so all visible content comes from the network handlers.
		InitView();
	}

	// 执行InitView方法后显示基础界面
	private void InitView() {

	}

	// 执行LoadData方法后显示加载数据
	private void LoadData() {
		// Starts the request chain. The interest, work and education requests only run after this
		// profile request succeeds.
		run_user_extInfo();
	}

	private void run_user_extInfo() {
		final String method = "user-extInfo";
		// Shown before sending. The success path does not hide it here; the interest handler hides
		// it later.
		mProgress_Dialog.show();
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params); // 添加BaseParam
		// The uid comes from the stored config; a successful response overwrites it with the
		// server's value further down.
		Base_R.getParam(params, "uid", mUser_Config_O.getUid());
		new HttpHelp().configHttpCacheSize(0x01)
		.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			// 请求失败后执行该方法
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				// On network failure the follow-up requests are never sent, so the lists keep
				// whatever they showed before.
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
				mProgress_Dialog.hide();
			}

			// 请求成功后执行该方法
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);
				// The raw body goes through Base_R.setListener, which calls back onError or
				// onSuccess; onSuccess receives the string that is decoded below.
				Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {// Base_R的结果监听

					@Override
					public void onError(String message, Base_O mbase) {
						// A null message skips the toast, but the dialog is still hidden.
						if (message != null) {
							Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
						}
						mProgress_Dialog.hide();
					}

					@Override
					public void onSuccess(String result) {

						// LoadData---------------
						// 1.解析返回的数据对象
						User_Info_R data = JSON.decode(result, User_Info_R.class);
						// 赋值给常量UserConfig
						User_Config_O config_O = mUser_Config_O;
						// config_O is the same object as mUser_Config_O, so these setters change
						// the shared config in place before it is saved.
						config_O.setHeader_img(data.getData().getHeader_img());
						config_O.setBirthday(data.getData().getBirthday());
						config_O.setBirthday_str(data.getData().getBirthday_str());
						config_O.setHometown_city_id(data.getData().getHometown_city_id());
						config_O.setHometown_city_id_str(data.getData().getHometown_city_id_str());
						config_O.setName(data.getData().getName());
						config_O.setNowlive_city_id(data.getData().getNowlive_city_id());
						config_O.setNowlive_city_id_str(data.getData().getNowlive_city_id_str());
						config_O.setSex(data.getData().getSex());
						config_O.setShengxiao_id(data.getData().getShengxiao_id());
						config_O.setSketch(data.getData().getSketch());
						config_O.setUid(data.getData().getUid());
						config_O.setXingzuo_id(data.getData().getXingzuo_id());

						config_O.setCalling_str(data.getData().getCalling_str());
						config_O.setIndustry_one(data.getData().getIndustry_one());
						config_O.setIndustry_tow(data.getData().getIndustry_tow());
						config_O.setIndustry_str(data.getData().getIndustry_str());
						config_O.setCompany_name(data.getData().getCompany_name());
						config_O.setStep(data.getData().getStep());
						config_O.setEmail(data.getData().getEmail());
						config_O.setEmail_status(data.getData().getEmail_status());
						config_O.setAge(data.getData().getAge());

						// The whole phone list is replaced, so the switch below reflects only this
						// response.
						config_O.setPhone_list(data.getData().getPhone_list());

						// 保存UserConfig
						UpdateUserConfig(mContext);

						// 填充值========================
						a_user_info_mz_tv.setText(config_O.getName());
						// Sex "1" selects the man icon; any other value selects the woman icon.
						if (JavaUtil.compareStr(config_O.getSex(), "1")) {
							a_user_info_xb_iv.setImageResource(R.drawable.a_user_home_man);
						} else {
							a_user_info_xb_iv.setImageResource(R.drawable.a_user_home_woman);
						}
						a_user_info_hy_tv.setText(config_O.getIndustry_str());
						a_user_info_gs_tv.setText(config_O.getCompany_name());
						a_user_info_zw_tv.setText(config_O.getCalling_str());
						// Both rows are hidden and the second-column texts are cleared first, so a
						// shorter list on reload leaves no stale numbers. The first-column texts
						// are only overwritten when their row is shown.
						a_user_info_dh_1_ll.setVisibility(View.GONE);
						a_user_info_dh_2_ll.setVisibility(View.GONE);
						a_user_info_dh_1_dh_2_tv.setText("");
						a_user_info_dh_2_dh_2_tv.setText("");
						if (!JavaUtil.isNull(config_O.getPhone_list())) {
							String band = "";
							// The cases fall through on purpose. For size 3: row 2 gets phone[2]
							// with band still "", then phone[1] goes to row 1's second slot, band
							// becomes "," and row 1 shows "phone[0],". For size 4, phone[3] is set
							// first, so phone[2] also gets a comma. Sizes 0 or above 4 match no
							// case, and both rows stay hidden.
							switch (config_O.getPhone_list().size()) {
							case 4:
								a_user_info_dh_2_dh_2_tv.setText(config_O.getPhone_list().get(3).getPhone());
								band = ",";
							case 3:
								a_user_info_dh_2_ll.setVisibility(View.VISIBLE);
								a_user_info_dh_2_dh_1_tv.setText(config_O.getPhone_list().get(2).getPhone() + band);
							case 2:
								a_user_info_dh_1_dh_2_tv.setText(config_O.getPhone_list().get(1).getPhone());
								band = ",";
							case 1:
								a_user_info_dh_1_ll.setVisibility(View.VISIBLE);
								a_user_info_dh_1_dh_1_tv.setText(config_O.getPhone_list().get(0).getPhone() + band);
								break;
							}

						}
						a_user_info_yx_tv.setText(config_O.getEmail());
						a_user_info_dz_tv.setText(config_O.getNowlive_city_id_str());
						a_user_info_age_tv.setText(config_O.getAge());
						a_user_info_xz_tv.setText(config_O.getXingzuo_id());
						a_user_info_sx_tv.setText(config_O.getShengxiao_id());
						a_user_info_guxiang_tv.setText(config_O.getHometown_city_id_str());
						a_user_info_grjs_tv.setText(config_O.getSketch());
						// --------------------------------
						run_user_interest();
						run_userExperience_getList();
						run_userExperienceEdu_getList();

					}
				});
			}
		});
	}

	/**
	 * Fetches the education list using only the base params, with no uid. Its failure and error
	 * paths do not touch the dialog.
	 */
	private void run_userExperienceEdu_getList() {
		final String method = "userExperienceEdu-getList";
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params); // 添加BaseParam
		new HttpHelp().configHttpCacheSize(0x01)
		.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			// 请求失败后执行该方法
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
			}

			// 请求成功后执行该方法
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);
				Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {// Base_R的结果监听

					@Override
					public void onError(String message, Base_O mbase) {
						if (message != null) {
							Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					@SuppressLint("InflateParams")
					public void onSuccess(String result) {

						// LoadData---------------
						// 1.解析返回的数据对象
						final User_JYJL_R data = JSON.decode(result, User_JYJL_R.class);

						// 填充值========================
						a_user_info_jyjl_nub_tv.setText(data.getData().getTotalSize() + "");
						// After the loop this holds the last inflated row, which is kept visible
						// as the toggle row.
						View view = null;
						// Clearing first stops a reload on resume from appending duplicate rows.
						a_user_info_jyjl_ll.removeAllViews();
						// These end up pointing at the last row's icon and divider, because each
						// loop pass overwrites them.
						ImageView ad_user_info_jyjl_more_iv = null;
						View ad_user_info_jyjl_line_v = null;
						for (JYJL_O temp : data.getData().getList()) {
							// Inflated with a null parent; addView later applies the container's
							// default layout params.
							view = LayoutInflater.from(mContext).inflate(R.layout.ad_user_info_jyjl, null);
							TextView ad_user_info_jyjl_xx_tv = (TextView) view
									.findViewById(R.id.ad_user_info_jyjl_xx_tv);
							TextView ad_user_info_jyjl_zy_tv = (TextView) view
									.findViewById(R.id.ad_user_info_jyjl_zy_tv);
							TextView ad_user_info_jyjl_sj_tv = (TextView) view
									.findViewById(R.id.ad_user_info_jyjl_sj_tv);
							ad_user_info_jyjl_more_iv = (ImageView) view.findViewById(R.id.ad_user_info_jyjl_more_iv);
							ad_user_info_jyjl_line_v = view.findViewById(R.id.ad_user_info_jyjl_line_v);

							ad_user_info_jyjl_xx_tv.setText(temp.getSchool_name());
							ad_user_info_jyjl_zy_tv.setText(temp.getProfessional());
							ad_user_info_jyjl_sj_tv.setText(temp.getStart_time() + "-" + temp.getEnd_time());
							a_user_info_jyjl_ll.addView(view);
							// Every row starts hidden. Storing the view on the entry lets the
							// click handler show or hide all rows later.
							view.setVisibility(View.GONE);
							temp.setView(view);
						}
						// Non-null only when the list had at least one entry. With three entries,
						// rows one and two stay hidden and row three is shown with its toggle
						// icon.
						if (ad_user_info_jyjl_more_iv != null) {
							ad_user_info_jyjl_more_iv.setImageResource(R.drawable.a_user_info_xx);
							// The tag records the drawable currently shown and acts as the toggle
							// state that onClick reads.
							ad_user_info_jyjl_more_iv.setTag(R.drawable.a_user_info_xx);
							ad_user_info_jyjl_more_iv.setVisibility(View.VISIBLE);
							ad_user_info_jyjl_more_iv.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									int viewMode = View.VISIBLE;
									// If the tag is a_user_info_xx, the icon switches to xs and
									// all rows become visible; otherwise the icon switches back
									// and all rows are hidden.
									if ((int) v.getTag() == R.drawable.a_user_info_xx) {
										((ImageView) v).setImageResource(R.drawable.a_user_info_xs);
										v.setTag(R.drawable.a_user_info_xs);
									} else {
										((ImageView) v).setImageResource(R.drawable.a_user_info_xx);
										v.setTag(R.drawable.a_user_info_xx);
										viewMode = View.GONE;
									}
									// After the loop, view is the last row that has a stored view.
									View view = null;
									for (JYJL_O temp : data.getData().getList()) {
										if(temp.getView()!=null){
											temp.getView().setVisibility(viewMode);
											view= temp.getView();
										}										
									}
									// The last row is re-shown even when collapsing, so the toggle
									// icon never disappears.
									view.setVisibility(View.VISIBLE);
								}
			
								
							});
							// Outside the loop, view is the last inflated row, the same row that
							// owns the toggle icon.
							view.setVisibility(View.VISIBLE);
							// Hides the divider under the final row only.
							ad_user_info_jyjl_line_v.setVisibility(View.GONE);
						}
					}
				});
			}
		});
	}

	/**
	 * Fetches the work list with the base params only. It uses the same build-hidden-rows and
	 * last-row-toggle scheme as the education list, with four text fields per row.
	 */
	private void run_userExperience_getList() {
		final String method = "userExperience-getList";
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params); // 添加BaseParam
		new HttpHelp().configHttpCacheSize(0x01)
		.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			// 请求失败后执行该方法
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
			}

			// 请求成功后执行该方法
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);
				Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {// Base_R的结果监听

					@Override
					public void onError(String message, Base_O mbase) {
						if (message != null) {
							Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					@SuppressLint("InflateParams")
					public void onSuccess(String result) {

						// LoadData---------------
						// 1.解析返回的数据对象
						final User_CYJL_R data = JSON.decode(result, User_CYJL_R.class);

						// 填充值========================
						a_user_info_cyjl_nub_tv.setText((data.getData().getTotalSize()) + "");
						View view = null;
						a_user_info_cyjl_ll.removeAllViews();
						ImageView ad_user_info_cyjl_more_iv = null;
						View ad_user_info_cyjl_line_v=null;
						// temp is read only inside this loop; the click handler iterates the list
						// again itself.
						for (final CYJL_O temp : data.getData().getList()) {
							view = LayoutInflater.from(mContext).inflate(R.layout.ad_user_info_cyjl, null);
							TextView ad_user_info_cyjl_gs_tv = (TextView) view
									.findViewById(R.id.ad_user_info_cyjl_gs_tv);
							TextView ad_user_info_cyjl_zw_tv = (TextView) view
									.findViewById(R.id.ad_user_info_cyjl_zw_tv);
							TextView ad_user_info_cyjl_hy_tv = (TextView) view
									.findViewById(R.id.ad_user_info_cyjl_hy_tv);
							TextView ad_user_info_cyjl_sj_tv = (TextView) view
									.findViewById(R.id.ad_user_info_cyjl_sj_tv);
							ad_user_info_cyjl_more_iv = (ImageView) view.findViewById(R.id.ad_user_info_cyjl_more_iv);
							ad_user_info_cyjl_line_v = view.findViewById(R.id.ad_user_info_cyjl_line_v);

							ad_user_info_cyjl_gs_tv.setText(temp.getCompany_name());
							ad_user_info_cyjl_zw_tv.setText(temp.getCalling());
							ad_user_info_cyjl_hy_tv.setText(temp.getIndustry_str());
							ad_user_info_cyjl_sj_tv.setText(temp.getStart_time() + "-" + temp.getEnd_time());
							a_user_info_cyjl_ll.addView(view);
							view.setVisibility(View.GONE);
							temp.setView(view);
						}
						// Reached only when at least one row was inflated, so the toggle and
						// divider references are non-null here.
						if (ad_user_info_cyjl_more_iv != null) {
							ad_user_info_cyjl_more_iv.setImageResource(R.drawable.a_user_info_xx);
							ad_user_info_cyjl_more_iv.setTag(R.drawable.a_user_info_xx);
							ad_user_info_cyjl_more_iv.setVisibility(View.VISIBLE);
							ad_user_info_cyjl_more_iv.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									int viewMode = View.VISIBLE;
									// The same tag-based toggle as the education list: xx means
									// collapsed and expands on click; xs means expanded and
									// collapses.
									if ((int) v.getTag() == R.drawable.a_user_info_xx) {
										((ImageView) v).setImageResource(R.drawable.a_user_info_xs);
										v.setTag(R.drawable.a_user_info_xs);
									} else {
										((ImageView) v).setImageResource(R.drawable.a_user_info_xx);
										v.setTag(R.drawable.a_user_info_xx);
										viewMode = View.GONE;
									}
									View view = null;
									for (CYJL_O temp : data.getData().getList()) {
										if(temp.getView()!=null){
											temp.getView().setVisibility(viewMode);
											view= temp.getView();
										}										
									}
									view.setVisibility(View.VISIBLE);
								}
								
							});
							// Leaves the last row visible as the handle for expanding the others.
							view.setVisibility(View.VISIBLE);
							ad_user_info_cyjl_more_iv.setVisibility(View.VISIBLE);
							ad_user_info_cyjl_line_v.setVisibility(View.GONE);
						}
						
					}
				});
			}
		});
	}

	/**
	 * Fetches interests for the stored uid. Its success and error paths both hide the progress
	 * dialog shown by the profile request.
	 */
	private void run_user_interest() {
		final String method = "user-interest";
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params); // 添加BaseParam
		Base_R.getParam(params, "uid", mUser_Config_O.getUid());
		new HttpHelp().configHttpCacheSize(0x01)
		.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			// 请求失败后执行该方法
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
				mProgress_Dialog.hide();
			}

			// 请求成功后执行该方法
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);
				Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {// Base_R的结果监听

					@Override
					public void onError(String message, Base_O mbase) {
						if (message != null) {
							Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
						}
						mProgress_Dialog.hide();
					}

					@Override
					public void onSuccess(String result) {

						// LoadData---------------
						// 1.解析返回的数据对象
						User_Interest_R data = JSON.decode(result, User_Interest_R.class);
						// 赋值给常量UserConfig
						User_Config_O config_O = mUser_Config_O;
						// The list is stored in the shared config first, and the chips below are
						// built from that stored copy.
						config_O.setInterest(data.getData().getList());
						m_xqah_xcfll.removeAllViews();
						// One params instance is shared by all chips. MarginLayoutParams margins
						// are raw pixels, so 5 does not scale with density.
						ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						lp.leftMargin = 5;
						lp.rightMargin = 5;
						lp.topMargin = 5;
						lp.bottomMargin = 5;
						// An empty list produces a single chip with the user_info_noxqah text
						// instead of leaving the layout blank.
						if (mUser_Config_O.getInterest().size() != 0) {
							TextView text;
							for (int i = 0; i < mUser_Config_O.getInterest().size(); i++) {
								text = new TextView(mContext);
								text.setText(mUser_Config_O.getInterest().get(i).getName());
								text.setTextColor(getResources().getColor(R.color.com_baise));
								text.setBackgroundResource(R.color.bg_user_theme);
								// Padding is also in raw pixels: 5 left and right, 4 top and
								// bottom.
								text.setPadding(5, 4, 5, 4);

								m_xqah_xcfll.addView(text, lp);
							}
						} else {
							TextView noname = new TextView(mContext);
							noname.setText(getString(R.string.user_info_noxqah));
							noname.setTextColor(getResources().getColor(R.color.com_baise));
							noname.setBackgroundResource(R.color.bg_user_theme);
							noname.setPadding(5, 4, 5, 4);
							m_xqah_xcfll.addView(noname, lp);
						}
						// The dialog is hidden only after the chips are built, ending the loading
						// shown since the profile request.
						m_xqah_xcfll.refreshDrawableState();
						mProgress_Dialog.hide();
					}
				});
			}
		});
	}

	/**
	 * xUtils routes clicks on both title-bar buttons to this method.
	 */
	@OnClick({ R.id.common_left, R.id.common_right })
	private void onClick(View v) {
		try {
			// Logs the view's id name by cutting View.toString() after "app:id/" (7 characters)
			// and dropping the final character, so "...app:id/common_left}" logs common_left. Any
			// exception, such as a toString without an id, is swallowed so logging cannot block
			// the click.
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1));
		} catch (Exception e) {

		}
		switch (v.getId()) {

		case R.id.common_left:

			// Uses Base_A's finish overload with 0 and the launching intent.
			finish(0, getIntent());
			break;
		case R.id.common_right:
			// Opens the edit screen. The changes show up through the reload in onResume, because
			// onActivityResult does not check request code 10009.
			startActivityForResult(new Intent(mContext, User_Info_BJ_A.class), 10009);
			break;

		default:
			break;
		}
	}

	// 函数===========================
	// onDestroy()
	@Override
	protected void onDestroy() {
		// The dialog is dismissed before the activity is torn down, so its window is not left
		// attached.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

	// 函数===========================
	// onActivityResult
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// No result handling beyond the superclass; refreshing after edits relies on onResume.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
