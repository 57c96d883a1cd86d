/*
 * Shows another user's profile and the actions that can be taken on it. onCreate reads the target
 * uid and ftype extras. Each onResume that is not part of an app exit calls
 * run_userSearch_SearchByFid, which POSTs the uid as fid and fills the header, contact, personal
 * and interest views from the decoded Other_O kept in userobj. It then starts the work-experience
 * and education requests, which run on their own and each rebuild a collapsible list whose rows
 * are tied to their data objects through setView. Clicks read userobj to open chat, settings or
 * add-friend screens, or to dial.
 */
package com.zg.cq.yhy.uarein.ui.user.a;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.dialog.Camera_Publish_Dialog;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.tools.xcflowlayout.XCFlowLayout;
import com.zg.cq.yhy.uarein.tools.xmpp.db.bean.Message;
import com.zg.cq.yhy.uarein.ui.chat.a.Chat_Record_A;
import com.zg.cq.yhy.uarein.ui.quanzi.a.QuanZi_Add_Send_A;
import com.zg.cq.yhy.uarein.ui.user.d.CYJL_O;
import com.zg.cq.yhy.uarein.ui.user.d.JYJL_O;
import com.zg.cq.yhy.uarein.ui.user.d.Other_O;
import com.zg.cq.yhy.uarein.ui.user.r.User_CYJL_R;
import com.zg.cq.yhy.uarein.ui.user.r.User_JYJL_R;
import com.zg.cq.yhy.uarein.ui.user.r.User_Other_R;

import net.arnx.jsonic.JSON;

@ContentView(R.layout.a_user_other_info)
public class User_Other_Info_A extends Base_A {
	/**
	 * Starts as a freshly constructed Other_O and is replaced on every successful profile load, so
	 * clicks before the first load read its unset values.
	 */
	private Other_O userobj=new Other_O();
	/**
	 * Settings entry: hidden at the start of every successful load and shown again only when
	 * is_friend is "1".
	 */
	@ViewInject(R.id.common_right)
	private View common_right_v;
	@ViewInject(R.id.a_user_other_info_hy_tv)
	private TextView a_user_other_info_hy_tv;
	@ViewInject(R.id.a_user_other_info_gs_tv)
	private TextView a_user_other_info_gs_tv;
	@ViewInject(R.id.a_user_other_info_zw_tv)
	private TextView a_user_other_info_zw_tv;
	@ViewInject(R.id.a_user_other_info_dz_tv)
	private TextView a_user_other_info_dz_tv;
	@ViewInject(R.id.a_user_other_info_yx_tv)
	private TextView a_user_other_info_yx_tv;
	/**
	 * The first phone row holds phones one and two, and the second row below holds phones three
	 * and four; both rows are hidden on each load and reopened by the phone switch.
	 */
	@ViewInject(R.id.a_user_other_info_dh_1_ll)
	private LinearLayout a_user_other_info_dh_1_ll;
	@ViewInject(R.id.a_user_other_info_dh_1_dh_1_tv)
	private TextView a_user_other_info_dh_1_dh_1_tv;
	@ViewInject(R.id.a_user_other_info_dh_1_dh_2_tv)
	private TextView a_user_other_info_dh_1_dh_2_tv;
	@ViewInject(R.id.a_user_other_info_dh_2_ll)
	private LinearLayout a_user_other_info_dh_2_ll;
	@ViewInject(R.id.a_user_other_info_dh_2_dh_1_tv)
	private TextView a_user_other_info_dh_2_dh_1_tv;
	@ViewInject(R.id.a_user_other_info_dh_2_dh_2_tv)
	private TextView a_user_other_info_dh_2_dh_2_tv;
	
	@ViewInject(R.id.a_user_other_info_age_tv)
	private TextView a_user_other_info_age_tv;
	@ViewInject(R.id.a_user_other_info_xz_tv)
	private TextView a_user_other_info_xz_tv;
	@ViewInject(R.id.a_user_other_info_sx_tv)
	private TextView a_user_other_info_sx_tv;
	@ViewInject(R.id.a_user_other_info_guxiang_tv)
	private TextView a_user_other_info_guxiang_tv;
	@ViewInject(R.id.a_user_other_info_grjs_tv)
	private TextView a_user_other_info_grjs_tv;
	@ViewInject(R.id.a_user_other_info_cyjl_nub_tv)
	private TextView a_user_other_info_cyjl_nub_tv;
	@ViewInject(R.id.a_user_other_info_cyjl_ll)
	private LinearLayout a_user_other_info_cyjl_ll;
	@ViewInject(R.id.a_user_other_info_jyjl_nub_tv)
	private TextView a_user_other_info_jyjl_nub_tv;
	@ViewInject(R.id.a_user_other_info_jyjl_ll)
	private LinearLayout a_user_other_info_jyjl_ll;
	@ViewInject(R.id.a_user_other_info_xb_iv)
	private ImageView a_user_other_info_xb_iv;
	@ViewInject(R.id.a_user_other_info_mz_tv)
	private TextView a_user_other_info_mz_tv;
	/**
	 * Its tag holds a drawable id used as state: null before the first load, then com_ok_btn
	 * (dial) or com_no_btn (ask to add a friend).
	 */
	@ViewInject(R.id.a_user_other_info_ddh_btn)
	private Button a_user_other_info_ddh_btn;
	/**
	 * This divider and the add-friend button are hidden when is_friend is "1".
	 */
	@ViewInject(R.id.a_user_other_info_jhy_v)
	private View a_user_other_info_jhy_v;
	@ViewInject(R.id.a_user_other_info_jhy_btn)
	private Button a_user_other_info_jhy_btn;
	/**
	 * Interest chips; setXQAH empties and refills it from userobj.getInterest().
	 */
	@ViewInject(R.id.a_user_other_info_xqah_xcfll)
	private XCFlowLayout m_xqah_xcfll;
	
	/**
	 * Created in onCreate and shown only by the profile request, which hides it in both callbacks;
	 * the list requests only hand it to Base_R.setListener.
	 */
	private Progress_Dialog mProgress_Dialog;
	/**
	 * Taken from the "uid" extra and sent as the "fid" parameter of all three requests.
	 */
	private String r_fid;
	/**
	 * Taken from the "ftype" extra and passed unchanged to QuanZi_Add_Send_A.
	 */
	private String r_ftype;
	/**
	 * Handles every bound click; the ids are routed by the switch below, and any id without a case
	 * falls to default and does nothing.
	 */
	@OnClick({R.id.common_left,R.id.common_right,R.id.a_user_other_info_fxx_btn,R.id.a_user_other_info_ddh_btn,R.id.a_user_other_info_jhy_btn})
	private void onClick(View v) {
		try {
			// Logs the resource name by slicing View.toString() after "app:id/" and dropping the
			// final character; any exception from this parsing is ignored so logging never blocks
			// the click.
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/")+7, v.toString().length()-1));
		} catch (Exception e) {
		}
		switch (v.getId()) {
		case R.id.common_left:
			// Returns RESULT_CANCELED to the caller along with the intent this screen was started
			// with.
			finish(Activity.RESULT_CANCELED, getIntent());
			break;
		case R.id.common_right:
			// The whole profile object goes to the settings screen. Request 10023 has no handling
			// in onActivityResult, but coming back triggers onResume, which reloads the profile.
			Intent intent1=new Intent(mContext, User_Other_Info_SZ_A.class);
			intent1.putExtra("userobj", userobj);
			startActivityForResult(intent1, 10023);
			break;
		case R.id.a_user_other_info_jhy_btn:
			// Add-friend screen under request 10012; a RESULT_OK from it closes this screen too
			// (see onActivityResult).
			Intent intent = new Intent(mContext, QuanZi_Add_Send_A.class);
			intent.putExtra("uid", userobj.getUid());
			intent.putExtra("ftype", r_ftype);
			intent.putExtra("name", Base_A.mUser_Config_O.getName());
			startActivityForResult(intent, 10012);
			break;
		case R.id.a_user_other_info_fxx_btn:
			Intent intent_fxx = new Intent(mContext, Chat_Record_A.class);
			// The chat screen receives a Message that carries only name, uid and header image
			// copied from the loaded profile.
			Message mUser=new Message();
			mUser.setName(userobj.getName());
			mUser.setUid(userobj.getUid());
			mUser.setHeader_img(userobj.getHeader_img());
			intent_fxx.putExtra("user",mUser);
			startActivityForResult(intent_fxx, 10009);
			
			break;
		case R.id.a_user_other_info_ddh_btn:
			// A null tag means no profile has loaded yet, so the tap is ignored.
			if (a_user_other_info_ddh_btn.getTag() == null) {
				break;
			}
			// com_no_btn is set only for the auth_type codes listed in the profile callback; for
			// those the user is asked to add a friend instead of dialing.
			if (((Integer)a_user_other_info_ddh_btn.getTag())==R.drawable.com_no_btn) {
				AndroidUtil.showTowButton(mContext, false, R.drawable.ic_launcher, getString(R.string.common_wxts),
						getString(R.string.user_info_nhthbshy), getString(R.string.common_qx),
						getString(R.string.user_info_jhy), null, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Same launch as the add-friend button, so its 10012 result is
								// handled the same way.
								Intent intent = new Intent(mContext, QuanZi_Add_Send_A.class);
								intent.putExtra("uid", userobj.getUid());
								intent.putExtra("ftype", r_ftype);
								intent.putExtra("name", Base_A.mUser_Config_O.getName());
								startActivityForResult(intent, 10012);
							}
						});
			} else {
				// Dials only when phone_list has at least one entry.
				if (!JavaUtil.isNull(userobj.getPhone_list())) {
					AndroidUtil.call(mContext, userobj.getPhone_list().get(0).getPhone(), 0);
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built before the first onResume, because LoadData shows it right away.
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		mCamera_Publish_Dialog = Camera_Publish_Dialog.createDialog(mContext);
		initCamera(this, mCamera_Publish_Dialog);
		// Read here because BuildCreate reads only the uid.
		r_ftype=getIntent().getStringExtra("ftype");
		BuildCreate();
	}

	@Override
	protected void onResume() {
		// While the application is exiting, the reload is skipped and only the framework call
		// runs.
		if (UAreIn_Application.isExit()) {
			super.onResume();
		}else {
			// Reloading on every resume refreshes the page after returning from settings, chat or
			// add-friend screens.
			LoadData();
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	private void BuildCreate() {
		// Must run before onResume, because every request sends r_fid.
		r_fid=getIntent().getStringExtra("uid");
		InitView();
	}

	private void InitView() {
	}

	private void LoadData() {
		run_userSearch_SearchByFid();
	}
	/**
	 * @discription 详情
	 */
	private void run_userSearch_SearchByFid() {
		// The endpoint name is turned into a URL by Base_R, and the request carries the shared
		// base parameters plus fid.
		String urlName = "userSearch-SearchByFid";
		mProgress_Dialog.show();
		String url = Base_R.getUrl(urlName);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "fid", r_fid);
		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
				// On a network failure the dialog is hidden and the old views stay as they were.
				mProgress_Dialog.hide();
			}

			@Override
			public void onSuccess(ResponseInfo<String> resposnseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + resposnseInfo.result);
				// The raw response text goes through Base_R.setListener, which calls back either
				// onSuccess with a result string or onError with a message and the decoded Base_O.
				Base_R.setListener(mContext, mProgress_Dialog, resposnseInfo.result, new Base_R.ResultListener() {

					@Override
					public void onSuccess(String result) {
						User_Other_R data = JSON.decode(result, User_Other_R.class);
						// Hidden here and shown again below only for friends, so a reload after
						// the friendship changes updates it.
						common_right_v.setVisibility(View.INVISIBLE);
						// From here on, click handlers and setXQAH read this new object.
						userobj=data.getData().getList();
						a_user_other_info_mz_tv.setText(userobj.getName());
						// Sex "1" shows the man icon; any other value, null included, shows the
						// woman icon.
						if (JavaUtil.compareStr(userobj.getSex(), "1")) {
							a_user_other_info_xb_iv.setImageResource(R.drawable.a_user_home_man);
						} else {
							a_user_other_info_xb_iv.setImageResource(R.drawable.a_user_home_woman);
						}
						a_user_other_info_hy_tv.setText(userobj.getIndustry_str());
						a_user_other_info_gs_tv.setText(userobj.getCompany_name());
						a_user_other_info_zw_tv.setText(userobj.getCalling_str());
						// Both phone rows and their second fields are reset first, because the
						// page reloads on every resume and may show fewer phones than before.
						a_user_other_info_dh_1_ll.setVisibility(View.GONE);
						a_user_other_info_dh_2_ll.setVisibility(View.GONE);
						a_user_other_info_dh_1_dh_2_tv.setText("");
						a_user_other_info_dh_2_dh_2_tv.setText("");
						if (!JavaUtil.isNull(userobj.getPhone_list())) {
							String flag = "";
							// The cases fall through on purpose. With four phones: field 2-2 gets
							// phone 4, field 2-1 gets phone 3 plus ",", field 1-2 gets phone 2,
							// and field 1-1 gets phone 1 plus ",". With three, phone 3 gets no
							// comma because flag is still empty. With one, only phone 1 is shown,
							// with no comma. Any other size matches default and shows no row.
							switch (userobj.getPhone_list().size()) {
							case 4:
								flag = ",";
								a_user_other_info_dh_2_dh_2_tv.setText(userobj.getPhone_list().get(3).getPhone());
							case 3:
								a_user_other_info_dh_2_ll.setVisibility(View.VISIBLE);
								a_user_other_info_dh_2_dh_1_tv.setText(userobj.getPhone_list().get(2).getPhone() + flag);
							case 2:
								flag = ",";
								a_user_other_info_dh_1_dh_2_tv.setText(userobj.getPhone_list().get(1).getPhone());
							case 1:
								a_user_other_info_dh_1_ll.setVisibility(View.VISIBLE);
								a_user_other_info_dh_1_dh_1_tv.setText(userobj.getPhone_list().get(0).getPhone() + flag);
								break;

							default:
								break;
							}
						}
						a_user_other_info_yx_tv.setText(userobj.getEmail());
						a_user_other_info_dz_tv.setText(userobj.getNowlive_city_id_str());

						a_user_other_info_age_tv.setText(userobj.getAge());
						a_user_other_info_xz_tv.setText(userobj.getXingzuo_id());
						a_user_other_info_sx_tv.setText(userobj.getShengxiao_id());
						a_user_other_info_guxiang_tv.setText(userobj.getHometown_city_id_str());
						a_user_other_info_grjs_tv.setText(userobj.getSketch());

						// The friendship check below does not read this tag, and it is set again
						// right after, so the final tag depends only on auth_type.
						a_user_other_info_ddh_btn.setTag(R.drawable.com_no_btn);
						// Only "1" changes the views; "2", "3" and other values leave them as they
						// are.
						if (JavaUtil.compareStr("1", userobj.getIs_friend())) {
							a_user_other_info_jhy_v.setVisibility(View.GONE);
							a_user_other_info_jhy_btn.setVisibility(View.GONE);
							common_right_v.setVisibility(View.VISIBLE);
						} else if (JavaUtil.compareStr("2", userobj.getIs_friend())) {

						} else if (JavaUtil.compareStr("3", userobj.getIs_friend())) {
						} else {
						}
						a_user_other_info_ddh_btn.setBackgroundResource(R.drawable.com_ok_btn);
						a_user_other_info_ddh_btn.setTag(R.drawable.com_ok_btn);
						// auth_type codes 9, 10, 11, 13, 15, 16 and 17 switch the call button to
						// com_no_btn; every other code, null included, keeps com_ok_btn.
						if (JavaUtil.compareStr(userobj.getAuth_type(), "9") || JavaUtil.compareStr(userobj.getAuth_type(), "10")
								|| JavaUtil.compareStr(userobj.getAuth_type(), "11") || JavaUtil.compareStr(userobj.getAuth_type(), "13")
								|| JavaUtil.compareStr(userobj.getAuth_type(), "15") || JavaUtil.compareStr(userobj.getAuth_type(), "16")
								|| JavaUtil.compareStr(userobj.getAuth_type(), "17")) {
							a_user_other_info_ddh_btn.setBackgroundResource(R.drawable.com_no_btn);
							a_user_other_info_ddh_btn.setTag(R.drawable.com_no_btn);
						}
						// The two list requests start only after userobj and the header are
						// filled. The dialog is hidden right away, without waiting for the lists.
						setXQAH();
						run_userExperience_getListFid();
						run_userExperienceEdu_getListFid();
						mProgress_Dialog.hide();
					}

					@Override
					public void onError(String message, Base_O mbase) {
						// A null message hides the dialog without a toast.
						if (message != null)
							Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
						mProgress_Dialog.hide();
					}
				});
			}

		});
	}

	private void setXQAH() {
		// The old chips are removed first, so repeated loads do not pile up duplicates.
		m_xqah_xcfll.removeAllViews();
		// One MarginLayoutParams is shared by every chip. Its 5-pixel margins and the TextView
		// padding are raw pixels, not density-scaled units.
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 5;
		lp.rightMargin = 5;
		lp.topMargin = 5;
		lp.bottomMargin = 5;
		// With no interests, a single placeholder chip with the user_info_noxqah text is shown
		// instead, in the same style.
		if (userobj.getInterest().size()!=0) {
			for (int i = 0; i < userobj.getInterest().size(); i++) {
				TextView tv = new TextView(mContext);
				tv.setText(userobj.getInterest().get(i).getName());
				tv.setTextColor(getResources().getColor(R.color.com_baise));
				tv.setBackgroundResource(R.color.bg_user_theme);
				tv.setPadding(5, 4, 5, 4);
				m_xqah_xcfll.addView(tv,lp);
			}
		}else {
			TextView tv = new TextView(mContext);
			tv.setText(getString(R.string.user_info_noxqah));
			tv.setTextColor(getResources().getColor(R.color.com_baise));
			tv.setBackgroundResource(R.color.bg_user_theme);
			tv.setPadding(5, 4, 5, 4);
			m_xqah_xcfll.addView(tv,lp);
		}
		m_xqah_xcfll.refreshDrawableState();
	}
	/**
	 * @discription 教育经历
	 */
	private void run_userExperienceEdu_getListFid() {
		// Education list for the same fid. It shows no progress dialog of its own and runs
		// alongside the work-experience request.
		String urlName = "userExperienceEdu-getListFid";
		String url = Base_R.getUrl(urlName);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "fid", r_fid);
		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> resposnseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + resposnseInfo.result);
				Base_R.setListener(mContext, mProgress_Dialog, resposnseInfo.result, new Base_R.ResultListener() {

					@Override
					@SuppressLint("InflateParams")
					public void onSuccess(String result) {
						final User_JYJL_R data = JSON.decode(result, User_JYJL_R.class);
						// The count label shows the server's totalSize, not the number of rows
						// built below.
						a_user_other_info_jyjl_nub_tv.setText(data.getData().getTotalSize() + "");
						// The container is cleared so each reload rebuilds the rows from scratch.
						a_user_other_info_jyjl_ll.removeAllViews();
						ImageView ad_user_info_jyjl_more_iv = null;
						View ad_user_info_jyjl_line_v = null,jyjl_v = null;
						// Each entry gets its own inflated row, added hidden. After the loop,
						// these locals point at the last row's view, toggle icon and divider.
						for (JYJL_O temp : data.getData().getList()) {
							jyjl_v = LayoutInflater.from(mContext).inflate(R.layout.ad_user_info_jyjl, null);
							TextView ad_user_info_jyjl_xx_tv = (TextView) jyjl_v
									.findViewById(R.id.ad_user_info_jyjl_xx_tv);
							TextView ad_user_info_jyjl_zy_tv = (TextView) jyjl_v
									.findViewById(R.id.ad_user_info_jyjl_zy_tv);
							TextView ad_user_info_jyjl_sj_tv = (TextView) jyjl_v
									.findViewById(R.id.ad_user_info_jyjl_sj_tv);
							ad_user_info_jyjl_more_iv = (ImageView) jyjl_v
									.findViewById(R.id.ad_user_info_jyjl_more_iv);
							ad_user_info_jyjl_line_v = (View) jyjl_v.findViewById(R.id.ad_user_info_jyjl_line_v);
							ad_user_info_jyjl_xx_tv.setText(temp.getSchool_name());
							ad_user_info_jyjl_zy_tv.setText(temp.getProfessional());
							ad_user_info_jyjl_sj_tv.setText(temp.getStart_time() + "-" + temp.getEnd_time());
							a_user_other_info_jyjl_ll.addView(jyjl_v);
							jyjl_v.setVisibility(View.GONE);
							// The row is stored on its data object, so the toggle handler can
							// reach every row through the captured data list.
							temp.setView(jyjl_v);
						}
						// The icon comes from the last row, so it stays null for an empty list and
						// no toggle is set up.
						if(ad_user_info_jyjl_more_iv!=null){
							ad_user_info_jyjl_more_iv.setImageResource(R.drawable.a_user_info_xx);
							ad_user_info_jyjl_more_iv.setTag(R.drawable.a_user_info_xx);
							ad_user_info_jyjl_more_iv.setVisibility(View.VISIBLE);
							ad_user_info_jyjl_more_iv.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The tag holds the icon's drawable id. a_user_info_xx means
									// collapsed, so a tap expands all rows; a_user_info_xs means
									// expanded, so a tap hides them again.
									int viewMode=View.VISIBLE;
									if ((Integer) v.getTag() == R.drawable.a_user_info_xx) {
										((ImageView) v).setImageResource(R.drawable.a_user_info_xs);
										v.setTag(R.drawable.a_user_info_xs);
									} else {
										((ImageView) v).setImageResource(R.drawable.a_user_info_xx);
										v.setTag(R.drawable.a_user_info_xx);
										viewMode=View.GONE;
									}
									// the last entry, which holds the toggle, always stays visible
									View jyjl_v=null;
									// With three entries: at first only row 3 shows; one tap shows
									// rows 1 to 3, and the next tap leaves only row 3.
									for (JYJL_O temp : data.getData().getList()) {
										if(temp.getView()!=null){
											temp.getView().setVisibility(viewMode);
											jyjl_v=temp.getView();
										}
									}
									jyjl_v.setVisibility(View.VISIBLE);
								}
							});
							// Starting collapsed, only the last row and its toggle are visible,
							// and that row's divider is hidden.
							jyjl_v.setVisibility(View.VISIBLE);
							ad_user_info_jyjl_line_v.setVisibility(View.GONE);
						}
					}

					@Override
					public void onError(String message, Base_O mbase) {
						if (message != null)
							Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
					}
				});
			}

		});
	}

	/**
	 * @discription 从业经历
	 */
	private void run_userExperience_getListFid() {
		// Work-experience list, built the same way as the education list, with company, calling,
		// industry and a start-end time on each row.
		String urlName = "userExperience-getListFid";
		String url = Base_R.getUrl(urlName);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "fid", r_fid);
		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> resposnseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + resposnseInfo.result);
				Base_R.setListener(mContext, mProgress_Dialog, resposnseInfo.result, new Base_R.ResultListener() {

					@Override
					@SuppressLint("InflateParams")
					public void onSuccess(String result) {
						final User_CYJL_R data = JSON.decode(result, User_CYJL_R.class);
						// The label shows totalSize from the response, whatever the list length.
						a_user_other_info_cyjl_nub_tv.setText(data.getData().getTotalSize() + "");
						a_user_other_info_cyjl_ll.removeAllViews();
						ImageView ad_user_info_cyjl_more_iv = null;
						View ad_user_info_cyjl_line_v = null,cyjl_v = null;
						// Rows are inflated, added hidden and linked to their CYJL_O through
						// setView; the last row's view, icon and divider remain in the locals.
						for (CYJL_O temp : data.getData().getList()) {
							cyjl_v = LayoutInflater.from(mContext).inflate(R.layout.ad_user_info_cyjl, null);
							TextView ad_user_info_cyjl_gs_tv = (TextView) cyjl_v
									.findViewById(R.id.ad_user_info_cyjl_gs_tv);
							TextView ad_user_info_cyjl_zw_tv = (TextView) cyjl_v
									.findViewById(R.id.ad_user_info_cyjl_zw_tv);
							TextView ad_user_info_cyjl_hy_tv = (TextView) cyjl_v
									.findViewById(R.id.ad_user_info_cyjl_hy_tv);
							TextView ad_user_info_cyjl_sj_tv = (TextView) cyjl_v
									.findViewById(R.id.ad_user_info_cyjl_sj_tv);
							ad_user_info_cyjl_more_iv = (ImageView) cyjl_v
									.findViewById(R.id.ad_user_info_cyjl_more_iv);
							ad_user_info_cyjl_line_v = (View) cyjl_v.findViewById(R.id.ad_user_info_cyjl_line_v);
							ad_user_info_cyjl_gs_tv.setText(temp.getCompany_name());
							ad_user_info_cyjl_zw_tv.setText(temp.getCalling());
							ad_user_info_cyjl_hy_tv.setText(temp.getIndustry_str());
							ad_user_info_cyjl_sj_tv.setText(temp.getStart_time() + "-" + temp.getEnd_time());
							a_user_other_info_cyjl_ll.addView(cyjl_v);
							cyjl_v.setVisibility(View.GONE);
							temp.setView(cyjl_v);
						}
						// Null only when no row was inflated, so an empty list leaves the
						// container empty with no toggle.
						if(ad_user_info_cyjl_more_iv!=null){
							ad_user_info_cyjl_more_iv.setImageResource(R.drawable.a_user_info_xx);
							ad_user_info_cyjl_more_iv.setTag(R.drawable.a_user_info_xx);
							ad_user_info_cyjl_more_iv.setVisibility(View.VISIBLE);
							ad_user_info_cyjl_more_iv.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									int viewMode=View.VISIBLE;
									// Same drawable-id tag state as the education toggle: xx
									// expands every row, xs collapses back to the last one.
									if ((Integer) v.getTag() == R.drawable.a_user_info_xx) {
										((ImageView) v).setImageResource(R.drawable.a_user_info_xs);
										v.setTag(R.drawable.a_user_info_xs);
									} else {
										((ImageView) v).setImageResource(R.drawable.a_user_info_xx);
										v.setTag(R.drawable.a_user_info_xx);
										viewMode=View.GONE;
									}
									// the last entry, which holds the toggle, always stays visible
									View cyjl_v=null;
									for (CYJL_O temp : data.getData().getList()) {
										if(temp.getView()!=null){
											temp.getView().setVisibility(viewMode);
											cyjl_v=temp.getView();
										}
									}
									cyjl_v.setVisibility(View.VISIBLE);
								}
							});
							// Only the last row starts visible; the icon's visibility is set again
							// and its divider is hidden.
							cyjl_v.setVisibility(View.VISIBLE);
							ad_user_info_cyjl_more_iv.setVisibility(View.VISIBLE);
							ad_user_info_cyjl_line_v.setVisibility(View.GONE);
						}
					}

					@Override
					public void onError(String message, Base_O mbase) {
						if (message != null)
							Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
					}
				});
			}

		});
	}
	@Override
	protected void onDestroy() {
		// Dismissed rather than hidden, so the dialog window is released before the activity is
		// destroyed.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 10012 is acted on: a successful add-friend send also ends this screen with
		// RESULT_OK and its starting intent. Request 10009 from chat and request 10023 from
		// settings do nothing here.
		switch (requestCode) {
		case 10012:
			if (resultCode == Activity.RESULT_OK) {
				finish(Activity.RESULT_OK,getIntent());
			}
			break;
		case 10023:
			
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
