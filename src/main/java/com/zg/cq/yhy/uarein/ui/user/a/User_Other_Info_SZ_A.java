/*
 * Activity showing one other user's per-contact settings, for the user passed in the "userobj"
 * extra. onCreate reads that object and wires the four switches to one shared listener; each
 * onResume rebuilds section visibility and switch states from it through LoadData. A user toggle
 * updates the matching field on userobj, stores the request value in r_type or r_kg_txl, and posts
 * one request. The delete button posts a friend deletion and, on success, clears local chat
 * records. The isOk flag keeps LoadData's own setChecked calls from sending requests.
 */
package com.zg.cq.yhy.uarein.ui.user.a;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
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
import com.zg.cq.yhy.uarein.tools.xmpp.db.dao.Xmpp_DBHelp;
import com.zg.cq.yhy.uarein.ui.chat.a.Chat_JuBao_A;
import com.zg.cq.yhy.uarein.ui.user.d.Other_O;

/**
 * 其他人的设置
 * 
 */
@ContentView(R.layout.a_user_other_info_sz)
public class User_Other_Info_SZ_A extends Base_A {
	// 数据管理
	private Other_O userobj;

	/**
	 * Shown at the start of every request and hidden by every callback path; it is created with
	 * setBackCanncel(false) and dismissed in onDestroy.
	 */
	private Progress_Dialog mProgress_Dialog;

	@ViewInject(R.id.a_user_other_info_sz_info_ll)
	private LinearLayout a_user_other_info_sz_info_ll;
	@ViewInject(R.id.a_user_other_info_sz_jrhmd_ll)
	private LinearLayout a_user_other_info_sz_jrhmd_ll;
	@ViewInject(R.id.a_user_other_info_sz_dqkqtxlzdtbgx_tv)
	private TextView a_user_other_info_sz_dqkqtxlzdtbgx_tv;
	@ViewInject(R.id.a_user_other_info_sz_dqkqtxlzdtbgx_sb)
	private SwitchButton a_user_other_info_sz_dqkqtxlzdtbgx_sb;
	@ViewInject(R.id.a_user_other_info_sz_sq_tv)
	private TextView a_user_other_info_sz_sq_tv;
	@ViewInject(R.id.a_user_other_info_sz_brtkwdfxq_sb)
	private SwitchButton a_user_other_info_sz_brtkwdfxq_sb;
	@ViewInject(R.id.a_user_other_info_sz_bktdfxq_sb)
	private SwitchButton a_user_other_info_sz_bktdfxq_sb;
	@ViewInject(R.id.a_user_other_info_sz_jrhmd_sb)
	private SwitchButton a_user_other_info_sz_jrhmd_sb;

	/**
	 * False while LoadData pushes values into the switches, so onChecked ignores those changes.
	 * Example: LoadData calling setChecked(true) on an unchecked switch fires the listener, but no
	 * request is sent; only toggles made after LoadData ends reach the server.
	 */
	private boolean isOk;

	/**
	 * Holds "1" or "2", set by onChecked just before one of the three shareNoLook requests; all
	 * three read it, so it carries the value of the latest toggle.
	 */
	private String r_type;

	/**
	 * The click ids here are raw numbers, so a view reaches this method only if its id is in this
	 * list; the cases below compare against R.id names.
	 */
	@OnClick({ 2131296284, 2131296659, 2131296669, 2131296660, 2131296668,
			2131296663 })
	private void onClick(View view) {
		// Logs the view's id name by cutting view.toString() after "app:id/" up to its last
		// character; any exception from an unexpected string shape is swallowed, so logging never
		// stops the click.
		try {
			LogUtils.v(view
					.toString()
					.substring(view.toString().indexOf("app:id/") + 7,
							view.toString().length() - 1));
		} catch (Exception e) {
		}
		Intent intent;
		switch (view.getId()) {
		case R.id.common_left:
			finish(0, getIntent());
			break;
		case R.id.a_user_other_info_sz_szbz_ll:
			// The result comes back in onActivityResult under 10034, replacing userobj; the
			// onResume that follows then rebuilds the switches from the returned object.
			intent = new Intent(mContext, User_Other_Info_SZBZ_A.class);
			intent.putExtra("userobj", userobj);
			startActivityForResult(intent, 10034);
			break;
		case R.id.a_user_other_info_sz_sq_tv:
			AndroidUtil.showTowButton(mContext, true, R.drawable.ic_launcher,
					getString(R.string.common_wxts),
					getString(R.string.jike_fjdr_sqckgyhlxfs),
					getString(R.string.common_qx),
					getString(R.string.jike_fjdr_sq), null,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			break;

		case R.id.a_user_other_info_sz_jb_ll:
			// Only the uid is passed; onActivityResult has no case for 10009, so that result falls
			// to default.
			intent = new Intent(mContext, Chat_JuBao_A.class);
			intent.putExtra("uid", userobj.getUid());
			startActivityForResult(intent, 10009);
			break;
		case R.id.a_user_other_info_sz_btn:
			// The request is sent as soon as the view is clicked.
			run_userFriendPolicy_deleteFriend();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both dialogs are built before BuildCreate, so the progress dialog exists before any
		// request can be sent.
		mProgress_Dialog = Progress_Dialog.createDialog(mContext)
				.setBackCanncel(false);
		mCamera_Publish_Dialog = Camera_Publish_Dialog.createDialog(mContext);
		initCamera(this, mCamera_Publish_Dialog);
		// Must run in onCreate because LoadData, called from onResume, dereferences userobj.
		BuildCreate();
	}

	@Override
	protected void onResume() {
		// When isExit() is true, the refresh is skipped. Otherwise LoadData runs before
		// super.onResume, and ShowExitDialog is then cleared.
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			LoadData();
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}

	}

	/**
	 * 创建数据
	 */
	private void BuildCreate() {
		// The caller must supply this extra; LoadData and every request read userobj without a
		// null check.
		userobj = (Other_O) getIntent().getSerializableExtra("userobj");
		InitView();
	}

	/**
	 * 初始化视图
	 */
	private void InitView() {
		// All four switches share one listener, which dispatches on the view id.
		a_user_other_info_sz_dqkqtxlzdtbgx_sb.setOnCheckedChangeListener(onChecked);
		a_user_other_info_sz_brtkwdfxq_sb.setOnCheckedChangeListener(onChecked);
		a_user_other_info_sz_bktdfxq_sb.setOnCheckedChangeListener(onChecked);
		a_user_other_info_sz_jrhmd_sb.setOnCheckedChangeListener(onChecked);
	}

	/**
	 * 加载数据
	 */
	private void LoadData() {
		isOk = false;
		// Ranges: 1–8 shows the switch with its label; 9–11 hides the switch and shows sq_tv;
		// 12–14 hides the info section; 15 hides the blacklist section; any other value leaves
		// both sections visible and the label untouched. Example: auth_type "10" gives 8 < 10 <
		// 12, so the switch is hidden and sq_tv is shown.
		int typeid = JavaUtil.toInteger(userobj.getAuth_type());
		// Both sections are reset to visible on every call, so a section hidden on an earlier pass
		// shows again if auth_type has changed.
		a_user_other_info_sz_info_ll.setVisibility(View.VISIBLE);
		a_user_other_info_sz_jrhmd_ll.setVisibility(View.VISIBLE);
		if (typeid > 0 && typeid < 9) {
			a_user_other_info_sz_dqkqtxlzdtbgx_tv
					.setText(R.string.jike_fjdr_dqkqtxlzdtbgx);
			a_user_other_info_sz_dqkqtxlzdtbgx_sb.setVisibility(View.VISIBLE);
			a_user_other_info_sz_sq_tv.setVisibility(View.GONE);
		} else if (8 < typeid && typeid < 12) {
			a_user_other_info_sz_dqkqtxlzdtbgx_tv
					.setText(R.string.jike_fjdr_sqcklxfs);
			a_user_other_info_sz_dqkqtxlzdtbgx_sb.setVisibility(View.GONE);
			a_user_other_info_sz_sq_tv.setVisibility(View.VISIBLE);
		} else if (typeid == 12 || typeid == 13 || typeid == 14) {
			a_user_other_info_sz_info_ll.setVisibility(View.GONE);
		} else if (typeid == 15) {
			a_user_other_info_sz_jrhmd_ll.setVisibility(View.GONE);
		}
		// 加入黑名单
		if (JavaUtil.compareStr(userobj.getIs_hei_ming_dan(), "1")) {
			a_user_other_info_sz_jrhmd_sb.setChecked(false);
		} else {
			a_user_other_info_sz_jrhmd_sb.setChecked(true);
		}
		// 不接受他的分享
		if (JavaUtil.compareStr(userobj.getIs_me_no_look(), "1")) {
			a_user_other_info_sz_bktdfxq_sb.setChecked(false);
		} else {
			a_user_other_info_sz_bktdfxq_sb.setChecked(true);
		}
		// 不让他看我的分享
		if (JavaUtil.compareStr(userobj.getIs_no_look_me(), "1")) {
			a_user_other_info_sz_brtkwdfxq_sb.setChecked(false);
		} else {
			a_user_other_info_sz_brtkwdfxq_sb.setChecked(true);
		}
		if (JavaUtil.compareStr(userobj.getKg_txl(), "1")) {
			a_user_other_info_sz_dqkqtxlzdtbgx_sb.setChecked(false);
		} else {
			a_user_other_info_sz_dqkqtxlzdtbgx_sb.setChecked(true);
		}
		// Set only after every setChecked call, so later changes count as user toggles.
		isOk = true;
	}

	/**
	 * 将对方加入黑名单
	 */
	private void run_shareNoLook_AddHeiMingDan() {
		// Same steps as the other requests: show the dialog, build the URL from the method name,
		// add the base params, the target uid and r_type, then POST through HttpHelp with a cache
		// size of 1.
		String method = "shareNoLook-AddHeiMingDan";
		mProgress_Dialog.show();

		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "hei_ming_dan_id", userobj.getUid());
		Base_R.getParam(params, "type", r_type);

		// A network failure toasts api_net_error. A received body goes to Base_R.setListener,
		// which routes it to onSuccess or onError; every path hides the dialog.
		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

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
										Toast.makeText(
												mContext,
												R.string.api_net_operation_success,
												Toast.LENGTH_SHORT).show();
										mProgress_Dialog.hide();
									}

									@Override
									public void onError(String meaage,
											Base_O mbase) {
										// With a null message no toast is shown, but the dialog is
										// still hidden.
										if (meaage != null)
											Toast.makeText(mContext, meaage,
													Toast.LENGTH_SHORT).show();
										mProgress_Dialog.hide();
									}
								});
					}
				});
	}

	/**
	 * 我不看对方的分享
	 */
	private void run_shareNoLook_AddMeNoLook() {
		// Sends the same r_type as the other share requests, keyed as me_no_look_id.
		String method = "shareNoLook-AddMeNoLook";
		mProgress_Dialog.show();
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "me_no_look_id", userobj.getUid());
		Base_R.getParam(params, "type", r_type);

		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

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
										Toast.makeText(
												mContext,
												R.string.api_net_operation_success,
												Toast.LENGTH_SHORT).show();
										mProgress_Dialog.hide();
									}

									@Override
									public void onError(String meaage,
											Base_O mbase) {
										if (meaage != null)
											Toast.makeText(mContext, meaage,
													Toast.LENGTH_SHORT).show();
										mProgress_Dialog.hide();
									}
								});
					}
				});
	}

	/**
	 * 不让对方看我的分享
	 */
	private void run_shareNoLook_AddNoLookMe() {
		// Keyed as no_look_me_id. The field on userobj was already changed in onChecked, so on any
		// failure the switch and userobj keep the new value.
		String method = "shareNoLook-AddNoLookMe";
		mProgress_Dialog.show();

		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "no_look_me_id", userobj.getUid());
		Base_R.getParam(params, "type", r_type);

		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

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
										Toast.makeText(
												mContext,
												R.string.api_net_operation_success,
												Toast.LENGTH_SHORT).show();
										mProgress_Dialog.hide();
									}

									@Override
									public void onError(String meaage,
											Base_O mbase) {
										if (meaage != null)
											Toast.makeText(mContext, meaage,
													Toast.LENGTH_SHORT).show();
										mProgress_Dialog.hide();
									}
								});
					}
				});
	}

	/**
	 * API：当勾起时同步我的联系记到对方
	 */
	private String r_kg_txl;

	/**
	 * Sends the target uid as fid and r_kg_txl, which onChecked sets just before this call.
	 */
	private void run_userConfig_kgTxlOther() {
		String method = "userConfig-kgTxlOther";
		mProgress_Dialog.show();
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "fid", userobj.getUid());
		Base_R.getParam(params, "kg_txl", r_kg_txl);

		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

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
										Toast.makeText(
												mContext,
												R.string.api_net_operation_success,
												Toast.LENGTH_SHORT).show();
										mProgress_Dialog.hide();
									}

									@Override
									public void onError(String meaage,
											Base_O mbase) {
										if (meaage != null)
											Toast.makeText(mContext, meaage,
													Toast.LENGTH_SHORT).show();
										mProgress_Dialog.hide();
									}
								});
					}
				});
	}

	/**
	 * API：删除好友
	 */
	private void run_userFriendPolicy_deleteFriend() {
		// Sends only friend_id; r_type is not used here.
		String method = "userFriendPolicy-deleteFriend";
		mProgress_Dialog.show();

		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "friend_id", userobj.getUid());

		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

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
										// Runs only after the server reports success. It deletes
										// the stored chat records with this user from the database
										// opened for the signed-in uid; the activity stays open
										// afterwards.
										Xmpp_DBHelp
												.getInstance(
														mContext,
														mUser_Config_O
																.getUid())
												.deleteChatRecord(
														userobj.getUid());
										Toast.makeText(
												mContext,
												R.string.api_net_operation_success,
												Toast.LENGTH_SHORT).show();
										mProgress_Dialog.hide();
									}

									@Override
									public void onError(String meaage,
											Base_O mbase) {
										if (meaage != null)
											Toast.makeText(mContext, meaage,
													Toast.LENGTH_SHORT).show();
										mProgress_Dialog.hide();
									}
								});
					}
				});
	}

	// 监听
	private CompoundButton.OnCheckedChangeListener onChecked = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Ignores changes made while LoadData is running, so only user toggles send requests.
			if (isOk) {
				switch (buttonView.getId()) {
				case R.id.a_user_other_info_sz_dqkqtxlzdtbgx_sb:
					// 当同步我的手机联系人到对方
					r_kg_txl = isChecked ? "1" : "2";
					userobj.setKg_txl(isChecked ? "2" : "1");
					run_userConfig_kgTxlOther();
					break;
				case R.id.a_user_other_info_sz_brtkwdfxq_sb:
					// 不让他看我的分享圈
					r_type = isChecked ? "1" : "2";
					userobj.setIs_no_look_me(isChecked ? "2" : "1");
					run_shareNoLook_AddNoLookMe();
					break;
				case R.id.a_user_other_info_sz_bktdfxq_sb:
					// 不看他的分享圈
					r_type = isChecked ? "1" : "2";
					userobj.setIs_me_no_look(isChecked ? "2" : "1");
					run_shareNoLook_AddMeNoLook();
					break;
				case R.id.a_user_other_info_sz_jrhmd_sb:
					// 加入黑名单
					r_type = isChecked ? "1" : "2";
					userobj.setIs_hei_ming_dan(isChecked ? "2" : "1");
					run_shareNoLook_AddHeiMingDan();
					break;
				}

			}

		}
	};

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so that the dialog window is not left attached to the
		// destroyed activity.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
		// Only 10034 is handled. With RESULT_OK the returned object replaces userobj, and because
		// onResume runs after this method, LoadData redraws the screen from it; other results
		// leave userobj unchanged.
		switch (requestCode) {
		case 10034:
			if (resultCode == RESULT_OK) {
				userobj = (Other_O) data.getSerializableExtra("userobj");
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
