/*
 * Builds the requests sent to the UAreIn server and handles its JSON replies. getUrl and
 * getCustomUrl join a base address, a run name and dash-separated path values; getBaseParam adds
 * the shared device, version and tokenkey fields to each request. setListener decodes each reply
 * into Base_O and sends it to a ResultListener as success or error. A code 20029 reply starts a
 * chain of three POST requests: fetch a new tokenkey, reload the user profile into
 * Base_A.mUser_Config_O, then reload friend requests to set the circle red-point flag. Each step
 * starts the next only on success, and any failure hides the shared progress dialog.
 */
package com.zg.cq.yhy.uarein.base.r;

import android.content.Context;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.util.LogUtils;
import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.constant.Constant;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.d.User_Config_O;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.tools.xmpp.blogic.XmppHelp;
import com.zg.cq.yhy.uarein.tools.xmpp.message.MessageType;
import com.zg.cq.yhy.uarein.ui.login.r.Login_Tokenkey_R;
import com.zg.cq.yhy.uarein.ui.quanzi.d.Add_O;
import com.zg.cq.yhy.uarein.ui.quanzi.f.QuanZi_F;
import com.zg.cq.yhy.uarein.ui.quanzi.r.QuanZi_Add_R;
import com.zg.cq.yhy.uarein.ui.table.a.Home_Main_A;
import com.zg.cq.yhy.uarein.ui.user.r.User_Info_R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import net.arnx.jsonic.JSON;

public class Base_R {
	/**
	 * Callback for setListener: onSuccess gets the raw JSON again so the caller can decode it into
	 * its own reply type; onError may get a null message and a null Base_O.
	 */
	public interface ResultListener {
		void onSuccess(String result);

		void onError(String message, Base_O mBase_O);

	}

	/**
	 * Adds a body field only when the name passes JavaUtil.isNull and the value is not null, so a
	 * null value is dropped without error; it returns the same object so calls can be chained.
	 */
	public static RequestParams getParam(RequestParams mRequestParams,
			String param_name, String param_value) {
		if (!JavaUtil.isNull(param_name) && param_value != null) {
			mRequestParams.addBodyParameter(param_name, param_value);
		}
		return mRequestParams;
	}

	public static String getUrl(String run, String... param_url) {
		return getCustomUrl(Constant.getUAreInUrl(), run, param_url);
	}

	/**
	 * Returns null, and logs nothing, when the base or run fails JavaUtil.isNull; otherwise
	 * appends each path value with a dash, e.g. base B, run "user-extInfo", values "5", "", "7"
	 * gives "Buser-extInfo-5-7".
	 */
	public static String getCustomUrl(String base_OnLineUrl, String run,
			String... param_url) {
		String mUrl = null;
		if (!JavaUtil.isNull(base_OnLineUrl) && !JavaUtil.isNull(run)) {
			mUrl = base_OnLineUrl + run;
			final String connector = "-";
			// Values that JavaUtil.isNull flags are skipped, so they leave no empty "--" segment
			// in the URL.
			for (int i = 0; i < param_url.length; i++) {
				if (!JavaUtil.isNull(param_url[i])) {
					mUrl += connector + param_url[i];
				}
			}
		} else {
			return mUrl;
		}
		LogUtils.v(mUrl);
		return mUrl;
	}

	/**
	 * 获取服务器通信基础参数
	 */
	public static RequestParams getBaseParam(RequestParams mRequestParams) {
		getParam(mRequestParams, "serverid", "1");
		getParam(mRequestParams, "appname", "UAreIn");
		getParam(mRequestParams, "device_number", AndroidUtil.getDeviceId(null));
		getParam(mRequestParams, "deveice", "2");
		getParam(mRequestParams, "deivce_os", "4.4.4");
		getParam(mRequestParams, "device_model", "P8");
		getParam(mRequestParams, "version", Base_A.versionCode + "");
		// The tokenkey is read from the shared config each time this runs, so requests built after
		// run_system_gettokenkey stores a new one carry it.
		getParam(mRequestParams, "tokenkey", Base_A.mBase_Config_O.getTokenkey());
		getParam(mRequestParams, "debug", "1");
		getParam(mRequestParams, "langpack", "1");
		getParam(mRequestParams, "gpsaddr", "重庆市");
		getParam(mRequestParams, "gpslatitude", "29.11");
		getParam(mRequestParams, "gpslongitude", "106.23");
		getParam(mRequestParams, "channelId", Base_A.baidu_ChannelId);
		return mRequestParams;
	}

	/**
	 * 获取服务器通信基础参数
	 */
	public static MultipartEntity getBaseParam(MultipartEntity mRequestParams)
			throws UnsupportedEncodingException {
		// Multipart form of the same shared fields; StringBody can throw
		// UnsupportedEncodingException, which the caller must handle.
		mRequestParams.addPart("serverid", new StringBody("1"));
		mRequestParams.addPart("appname", new StringBody("UAreIn"));
		mRequestParams.addPart("device_number",
				new StringBody(AndroidUtil.getDeviceId(null)));
		mRequestParams.addPart("deveice", new StringBody("2"));
		mRequestParams.addPart("deivce_os", new StringBody("4.4.4"));
		mRequestParams.addPart("device_model", new StringBody("P8"));
		mRequestParams.addPart("version", new StringBody(Base_A.versionCode
				+ ""));
		mRequestParams.addPart("tokenkey", new StringBody(Base_A.mBase_Config_O
				.getTokenkey()));
		mRequestParams.addPart("debug", new StringBody("1"));
		mRequestParams.addPart("langpack", new StringBody("1"));
		mRequestParams.addPart("gpsaddr", new StringBody("重庆市"));
		mRequestParams.addPart("gpslatitude",
				new StringBody("29.11"));
		mRequestParams.addPart("gpslongitude", new StringBody(
				"106.23"));
		return mRequestParams;
	}

	/**
	 * 设置服务器是结果返回监听
	 */
	public static void setListener(Context mContext,
			Progress_Dialog mProgress_Dialog, String param_result,
			ResultListener mResultListener) {
		// With a null or empty reply, neither callback runs, so a caller's progress dialog is left
		// as it is.
		if (JavaUtil.isNull(param_result)) {
			return;
		}
		Base_O mBase_O = null;
		try {
			mBase_O = JSON.decode(param_result, Base_O.class);
		} catch (Exception e) {
			// If decoding throws, onError gets a fallback network-error text and a null Base_O, so
			// listeners must not dereference it.
			if (mContext != null) {
				mResultListener.onError(
						mContext.getResources().getString(
								R.string.api_net_error), mBase_O);
			} else {
				mResultListener.onError(
						"网络异常，请稍后再试！", mBase_O);
			}
			return;
		}
		// Only code "1" counts as success; the listener gets the undecoded string, not the Base_O.
		if (JavaUtil.compareStr(mBase_O.getCode(), "1")) {
			mResultListener.onSuccess(param_result);
		} else {
			if (JavaUtil.compareStr(mBase_O.getCode(), "20029")) {
				// fetch a new tokenkey and reload the user data
				reConnect(mContext, mProgress_Dialog);
				// Nulling mBase_O here makes the onError call below pass a null message, so the
				// listeners in this class show no toast for this code.
				mBase_O = null;
				XmppHelp.ExitMode = 0;
			} else if (JavaUtil.compareStr(mBase_O.getCode(), "10017")) {
				// log the user out and stop further requests
				UAreIn_Application.run_user_quit(mContext);
				mBase_O = null;
				XmppHelp.ExitMode = 3;
				// Stops HttpHelp from doing further work after the user-quit path; nothing in this
				// class sets it back to true.
				HttpHelp.setCanWork(false);
			}
			// Every code other than "1" reaches onError, with the server's code_str as the message
			// unless one of the two branches above cleared it.
			mResultListener.onError(
					mBase_O != null ? mBase_O.getCode_str() : null, mBase_O);
		}
	}

	/**
	 * 重新连接服务器
	 */
	private static void reConnect(final Context mContext,
			final Progress_Dialog mProgress_Dialog) {
		run_system_gettokenkey(mContext, mProgress_Dialog);
	}
	/**
	 * First step of the reconnect chain; it signs in again with the account and pwd stored in
	 * Base_A.mBase_Config_O to get a fresh tokenkey.
	 */
	private static void run_system_gettokenkey(final Context mContext,final Progress_Dialog mProgress_Dialog){
		final String run = "system-gettokenkey";
		Toast.makeText(mContext, R.string.api_net_reconnect, Toast.LENGTH_SHORT).show();
		String url = getUrl(run);
		RequestParams mRequestParams = new RequestParams();
		// getBaseParam runs before the new token arrives, so it sends the old tokenkey.
		getBaseParam(mRequestParams);
		getParam(mRequestParams, "account", Base_A.mBase_Config_O.getAccount());
		getParam(mRequestParams, "pwd", Base_A.mBase_Config_O.getPwd());
		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST,
				url, mRequestParams, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e("msg ==> " + msg);
						Toast.makeText(mContext,
								R.string.api_net_reconnect_failure,
								Toast.LENGTH_SHORT).show();
						// The dialog is hidden on every failure path of the chain, since no later
						// step runs to hide it.
						if (mProgress_Dialog != null) {
							mProgress_Dialog.hide();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> resposnseInfo) {
						// the response carries the tokenkey, so its body is not logged
						LogUtils.v("resposnseInfo.result received");
						// The reply goes back through setListener, so a 20029 reply here would
						// start the reconnect chain again.
						setListener(mContext, mProgress_Dialog,
								resposnseInfo.result,
								new ResultListener() {
									@Override
									public void onSuccess(String result) {
										Login_Tokenkey_R mData = JSON
												.decode(result, Login_Tokenkey_R.class);
										// The new tokenkey is stored in memory and then saved
										// before the profile request is built, so that request
										// carries it.
										Base_A.mBase_Config_O.setTokenkey(mData
												.getData().getTokenkey());
										Base_A.SavaBaseConfig(mContext);
										// Starts the second step only after the token is saved.
										run_user_extInfo(mContext, mProgress_Dialog);
									}
									@Override
									public void onError(String message, Base_O mBase_O) {
										if (message != null) {
											Toast.makeText(mContext, message,
													Toast.LENGTH_SHORT).show();
										}
										if (mProgress_Dialog != null) {
											mProgress_Dialog.hide();
										}
									}
								});
					}
				});
	}
	/**
	 * 獲取用戶信息
	 */
	static void run_user_extInfo(final Context mContext,
			final Progress_Dialog mProgress_Dialog) {
		final String run = "user-extInfo";
		String url = getUrl(run);
		RequestParams mRequestParams = new RequestParams();
		getBaseParam(mRequestParams);
		// The uid comes from the stored user config, which must already hold it.
		getParam(mRequestParams, "uid", Base_A.mUser_Config_O.getUid());
		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST,
				url, mRequestParams, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e("msg ==> " + msg);
						Toast.makeText(mContext,
								R.string.api_net_reconnect_failure,
								Toast.LENGTH_SHORT).show();
						if (mProgress_Dialog != null) {
							mProgress_Dialog.hide();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> resposnseInfo) {
						LogUtils.v("resposnseInfo.result ==> "
								+ resposnseInfo.result);
						setListener(mContext, mProgress_Dialog,
								resposnseInfo.result,
								new ResultListener() {
									@Override
									public void onSuccess(String result) {
										User_Info_R mdata = JSON.decode(result,
												User_Info_R.class);
										// Updates the shared user config object in place, field by
										// field, so other code holding Base_A.mUser_Config_O sees
										// the new values.
										User_Config_O mUser_Config_O = Base_A.mUser_Config_O;
										mUser_Config_O.setHeader_img(mdata.getData()
												.getHeader_img());
										mUser_Config_O.setBirthday(mdata.getData()
												.getBirthday());
										mUser_Config_O.setBirthday_str(mdata.getData()
												.getBirthday_str());
										mUser_Config_O.setHometown_city_id(mdata
												.getData().getHometown_city_id());
										mUser_Config_O
												.setHometown_city_id_str(mdata
														.getData()
														.getHometown_city_id_str());
										mUser_Config_O.setName(mdata.getData().getName());
										mUser_Config_O
												.setNowlive_city_id(mdata.getData()
														.getNowlive_city_id());
										mUser_Config_O
												.setNowlive_city_id_str(mdata.getData()
														.getNowlive_city_id_str());
										mUser_Config_O.setSex(mdata.getData().getSex());
										mUser_Config_O.setShengxiao_id(mdata.getData()
												.getShengxiao_id());
										mUser_Config_O.setSketch(mdata.getData().getSketch());
										mUser_Config_O.setUid(mdata.getData().getUid());
										mUser_Config_O.setXingzuo_id(mdata.getData()
												.getXingzuo_id());
										mUser_Config_O.setCalling_str(mdata
												.getData().getCalling_str());
										mUser_Config_O.setIndustry_one(mdata.getData()
												.getIndustry_one());
										mUser_Config_O.setIndustry_tow(mdata.getData()
												.getIndustry_tow());
										mUser_Config_O.setIndustry_str(mdata.getData()
												.getIndustry_str());
										mUser_Config_O.setCompany_name(mdata.getData()
												.getCompany_name());
										mUser_Config_O.setStep(mdata.getData().getStep());
										mUser_Config_O.setEmail(mdata.getData().getEmail());
										mUser_Config_O.setEmail_status(mdata.getData()
												.getEmail_status());
										// The stored user config is deleted before the updated
										// object is saved.
										Base_A.DeleteUserConfig(mContext);
										Base_A.SavaUserConfig(mContext);
										// Starts the last step after the profile is saved.
										run_userFriendPolicy_ListFriendPolicy(mContext, mProgress_Dialog);
									}

									@Override
									public void onError(String message, Base_O mBase_O) {
										if (message != null) {
											Toast.makeText(mContext, message,
													Toast.LENGTH_SHORT).show();
										}
										if (mProgress_Dialog != null) {
											mProgress_Dialog.hide();
										}
									}
								});
					}
				});
	}
	/**
	 * 執行獲取好友申請列表
	 */
	static void run_userFriendPolicy_ListFriendPolicy(final Context mContext,
			final Progress_Dialog mProgress_Dialog) {
		final String run = "userFriendPolicy-ListFriendPolicy";
		String url = getUrl(run);
		RequestParams mRequestParams = new RequestParams();
		getBaseParam(mRequestParams);
		// Asks for only the first page of 10 friend requests, so the red-point check sees at most
		// those entries.
		getParam(mRequestParams, "page", "1");
		getParam(mRequestParams, "pageSize", "10");
		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST,
				url, mRequestParams, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e("msg ==> " + msg);
						// Unlike the two earlier steps, this failure shows the general
						// network-error text rather than the reconnect-failure text.
						Toast.makeText(mContext,
								R.string.api_net_error,
								Toast.LENGTH_SHORT).show();
						if (mProgress_Dialog != null) {
							mProgress_Dialog.hide();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> resposnseInfo) {
						LogUtils.v("resposnseInfo.result ==> "
								+ resposnseInfo.result);
						setListener(mContext, mProgress_Dialog,
								resposnseInfo.result,
								new ResultListener() {
									@Override
									public void onSuccess(String result) {
										QuanZi_Add_R mdata = JSON.decode(result,
												QuanZi_Add_R.class);
										// The dialog is hidden on success only here, in the last
										// step of the chain.
										if (mProgress_Dialog != null) {
											mProgress_Dialog.hide();
										}
										ArrayList<Add_O> templist = mdata.getData().getList();
										// Cleared first, then set true at the first entry whose
										// status is "1"; an empty or null list leaves it false.
										MessageType.Show_RedPoint = false;
										if (!JavaUtil.isNull(templist)) {
											for (Add_O mAdd_O : templist) {
												if (JavaUtil.compareStr(mAdd_O.getStatus(),"1")) {
													MessageType.Show_RedPoint = true;
													break;
												}
											}
										}else {
											MessageType.Show_RedPoint = false;
										}
										// Both screens redraw their circle red point from the flag
										// just set.
										QuanZi_F.UpdateQuanZiPoint();
										Home_Main_A.UpdateQuanZiPoint();
										// The reconnect-success toast appears only after all three
										// requests succeed.
										Toast.makeText(mContext, R.string.api_net_reconnect_success,Toast.LENGTH_SHORT).show();
									}

									@Override
									public void onError(String message, Base_O mBase_O) {
										if (message != null) {
											Toast.makeText(mContext, message,
													Toast.LENGTH_SHORT).show();
										}
										if (mProgress_Dialog != null) {
											mProgress_Dialog.hide();
										}
									}
								});
					}
				});
	}
}
