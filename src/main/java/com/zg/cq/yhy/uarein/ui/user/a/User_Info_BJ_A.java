/*
 * Edits the signed-in user's profile, which is held in the shared Base_A.mUser_Config_O. LoadData
 * copies that object into the views when the screen is created. Picker screens started with
 * startActivityForResult return values that onActivityResult writes into the r_ fields and the
 * views. The right header button runs run_user_update, which sends the edited text fields that
 * differ from the stored profile along with the r_ values. On success it chains run_user_extInfo,
 * which reloads the profile into the shared object and finishes with RESULT_OK. A cropped head
 * image is uploaded separately by run_user_updatehead as soon as the crop returns.
 */
package com.zg.cq.yhy.uarein.ui.user.a;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.lanrator.bunn.unn.utils.common.object.ImageObject;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.constant.Constant;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.d.User_Config_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.dialog.Camera_Publish_Dialog;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.ui.cyjl.a.CYJL_A;
import com.zg.cq.yhy.uarein.ui.didian.a.Didian_A;
import com.zg.cq.yhy.uarein.ui.hangye.a.HangYe_A;
import com.zg.cq.yhy.uarein.ui.jyjl.a.JYJL_A;
import com.zg.cq.yhy.uarein.ui.mobile.a.Mobile_A;
import com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ZhangHao_Mail_1_A;
import com.zg.cq.yhy.uarein.ui.user.d.Interest_O;
import com.zg.cq.yhy.uarein.ui.user.d.Phone_O;
import com.zg.cq.yhy.uarein.ui.user.d.XQ_O;
import com.zg.cq.yhy.uarein.ui.user.r.User_Info_R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.arnx.jsonic.JSON;

/**
 * The r_ fields below hold values waiting to be sent; each stays null until a picker result or
 * run_user_update assigns it.
 */
@ContentView(R.layout.a_user_info_bj)
public class User_Info_BJ_A extends Base_A{
	
	/**
	 * Click events reach this handler only for the ids listed in the annotation, so each value
	 * there must equal one of the R.id constants tested in the switch.
	 */
	@OnClick({2131296284, 2131296286, 2131296627, 2131296628, 2131296604, 2131296607, 2131296609, 2131296613,
		2131296615, 2131296617, 2131296619, 2131296600, 2131296621, 2131296623, 2131296625, 2131296602})
	private void onClick(View view) {
		try {
			// Logs the view's id name by cutting View.toString() after "app:id/" and dropping its
			// last character; any exception is swallowed because this is only logging.
			LogUtils.v(view.toString().substring(view.toString().indexOf("app:id/")+7, view.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (view.getId()) {
		case R.id.common_left:
			// Leaves without any request, so edits and picker values not yet saved are dropped.
			finish(RESULT_CANCELED, getIntent());
			break;
		case R.id.common_right:
			run_user_update();
			break;
		case R.id.a_user_info_bj_head_iv:
			// The image chosen or captured from this dialog comes back through request codes 2, 3
			// and 4 in onActivityResult.
			mCamera_Publish_Dialog.show();
			break;
		case R.id.a_user_info_bj_tel_ll:
			startActivityForResult(new Intent(mContext, Mobile_A.class), 10009);
			break;
		case R.id.a_user_info_bj_mail_ll:
			// Request 10024 makes onActivityResult rerun LoadData, so the mail text and lock icon
			// show the changed state.
			startActivityForResult(new Intent(mContext, SheZhi_ZhangHao_Mail_1_A.class), 10024);
			break;
			
		case R.id.a_user_info_bj_sr_ll:
			// The dialog opens on today's date.
			Calendar mCalendar = Calendar.getInstance();
		    DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					String str = year+"-";
					String monthOfYearstr="";
					// DatePicker months are zero-based, so one is added before padding. For
					// example, March 5 2020 arrives as (2020, 2, 5), is displayed as "2020-03-05"
					// and stored as r_birthday "20200305".
					monthOfYear+=1;
					if(monthOfYear>=10)
						monthOfYearstr=monthOfYear+"";
					else
						monthOfYearstr="0"+monthOfYear;
					String dayOfMonthstr="";
					if(dayOfMonth>=10)
						dayOfMonthstr=dayOfMonth+"";
					else
						dayOfMonthstr="0"+dayOfMonth;
					str+=monthOfYearstr+"-"+dayOfMonthstr;
					LogUtils.v(str);
					r_birthday = new StringBuilder().append(year).append(monthOfYearstr).append(dayOfMonthstr).toString();
					m_sr_tv.setText(str);
					// JavaUtil.getDate parses the dashed form. The two derived labels are
					// recomputed for display only, since run_user_update sends just the birthday.
					Date date = JavaUtil.getDate(str);
					m_xz_tv.setText(JavaUtil.getConstellation(date));
					m_sx_tv.setText(JavaUtil.getZodica(date));
				}
			}, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
		    // Dates after now cannot be picked.
		    dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
			dialog.show();
			break;
		case R.id.a_user_info_bj_gx_ll:
			// The same Didian_A picker serves two fields; request code 10002 routes its result to
			// hometown and 10003 to nowlive.
			startActivityForResult(new Intent(mContext, Didian_A.class), 10002);
			break;
		case R.id.a_user_info_bj_xjzd_ll:
			startActivityForResult(new Intent(mContext, Didian_A.class), 10003);
			break;
		case R.id.a_user_info_bj_xqah_ll:
			startActivityForResult(new Intent(mContext, User_Info_XQ_A.class), 10005);
			break;
		case R.id.a_user_info_bj_hy_ll:
			startActivityForResult(new Intent(mContext, HangYe_A.class), 10013);
			break;
		case R.id.a_user_info_bj_cyjl_ll:
			startActivityForResult(new Intent(mContext, CYJL_A.class), 10009);
			break;
		case R.id.a_user_info_bj_jyjl_ll:
			startActivityForResult(new Intent(mContext, JYJL_A.class), 10009);
			break;
		}
	}
	
	@ViewInject(R.id.a_user_info_bj_head_iv)private ImageView m_head_iv;
	@ViewInject(R.id.a_user_info_bj_name_et)private EditText m_name_et;
	@ViewInject(R.id.a_user_info_bj_tel_tv)private TextView m_tel_tv;
	@ViewInject(R.id.a_user_info_bj_mail_tv)private TextView m_mail_tv;
	@ViewInject(R.id.a_user_info_bj_mail_iv)private ImageView m_mail_iv;
	@ViewInject(R.id.a_user_info_bj_sex_tv)private TextView m_sex_tv;
	@ViewInject(R.id.a_user_info_bj_sr_tv)private TextView m_sr_tv;
	@ViewInject(R.id.a_user_info_bj_sx_tv)private TextView m_sx_tv;
	@ViewInject(R.id.a_user_info_bj_xz_tv)private TextView m_xz_tv;
	@ViewInject(R.id.a_user_info_bj_gx_tv)private TextView m_gx_tv;
	@ViewInject(R.id.a_user_info_bj_xjzd_tv)private TextView m_xjzd_tv;
	@ViewInject(R.id.a_user_info_bj_xqah_tv)private TextView m_xqah_tv;
	@ViewInject(R.id.a_user_info_bj_grjs_et)private EditText m_grjs_et;
	@ViewInject(R.id.a_user_info_bj_hy_tv)private TextView m_hy_tv;
	@ViewInject(R.id.a_user_info_bj_zw_et)private EditText m_zw_et;
	@ViewInject(R.id.a_user_info_bj_gs_et)private EditText m_gs_et;
	
	/**
	 * Left empty; BuildCreate still calls it before LoadData.
	 */
	private void InitView(){
		
	}
	
	/**
	 * Fills every view from the shared profile, both on create and after the mail screen returns.
	 * It requires at least one entry in the phone list, because get(0) throws on an empty list.
	 */
	private void LoadData(){
		User_Config_O info = Base_A.mUser_Config_O;
		bitmapUtils.display(m_head_iv, info.getHeader_img(), bigPicDisplayConfig, null);
		m_name_et.setText(info.getName());
		m_tel_tv.setText(((Phone_O)info.getPhone_list().get( 0)).getPhone());
		m_mail_tv.setText(info.getEmail());
		// Sex "1" shows the man string; any other value, null included, shows the women string.
		m_sex_tv.setText("1".equals(info.getSex())?R.string.common_sex_man:R.string.common_sex_women);
		m_sr_tv.setText(info.getBirthday_str());
		m_gx_tv.setText(info.getHometown_city_id_str());
		m_xjzd_tv.setText(info.getNowlive_city_id_str());
		m_grjs_et.setText(info.getSketch());
		if (info.getInterest()==null||info.getInterest().size()==0) {
			m_xqah_tv.setText(R.string.user_info_noxqah);
		} else {
			// Each name is padded with one space on both sides, and the padded names are joined
			// with one more space. For example, "A" and "BC" give " A   BC "; the spans cover
			// [0,3) and [4,8), so the joining space gets no background.
			String[] strs = new String[info.getInterest().size()];
			for (int i = 0; i < info.getInterest().size(); i++) {
				strs[i] = " "+((Interest_O)info.getInterest().get(i)).getName()+" ";
			}
			String str = "";
			for (int i = 0; i < strs.length; i++) {
				if (str.equals("")) {
					str=strs[i];
				} else {
					str+=" "+strs[i];
				}
			}
			SpannableStringBuilder style=new SpannableStringBuilder(str);  
			int bstart = 0,bend = 0;
			for (int i = 0; i < strs.length; i++) {
				bend = bstart+strs[i].length();
				style.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.com_baise)),bstart,bend,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				bstart = bend+1;
			}
			m_xqah_tv.setText(style);
		}
		// Email status "1" shows the unlock icon; anything else shows the lock icon.
		if (JavaUtil.compareStr(info.getEmail_status(),"1")) {
			m_mail_iv.setImageResource(R.drawable.a_shezhi_zh_unlock);
		}else {
			m_mail_iv.setImageResource(R.drawable.a_shezhi_zh_lock);
		}
		
		// The industry text comes from the stored profile; a new choice made through the 10013
		// picker overwrites it in onActivityResult.
		m_hy_tv.setText(info.getIndustry_str());
		m_zw_et.setText(info.getCalling_str());
		m_gs_et.setText(info.getCompany_name());
	}
	
	
	String[] sxitems = {"鼠","牛","虎","兔","龙","蛇","马","羊","猴","鸡","狗","猪"};
	String[] xzitems = {"摩羯座","水瓶座","双鱼座","白羊座","金牛座","双子座","巨蟹座","狮子座","处女座","天秤座","天蝎座","射手座",};
	
	/**
	 * Five text values are recomputed on every run_user_update; the others keep whatever the
	 * picker results last assigned.
	 */
	private String r_sketch,r_hometown_city_id,r_hometown_city_country_id,r_nowlive_city_id,
		r_nowlive_city_country_id,r_iid,r_view_email,r_birthday,r_file,r_name,
		r_marital_status,r_address,r_office_address,r_office_address_country_id,r_city_id,
		r_calling_str, r_company_name,r_industry_tow,r_industry_one;
	
	/**
	 * Created in BuildCreate, shown and hidden by each request, and dismissed in onDestroy.
	 */
	private Progress_Dialog mProgress_Dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BuildCreate();
	}
	/**
	 * The camera dialog must be created before initCamera receives it and before a head click can
	 * show it. LoadData runs last so the views are filled once the dialogs exist.
	 */
	private void BuildCreate(){
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		mCamera_Publish_Dialog = Camera_Publish_Dialog.createDialog(mContext);
		initCamera(this, mCamera_Publish_Dialog);
		InitView();
		LoadData();
	}

	
	
	
	/**
	 * Uploads the cropped image at r_file as the multipart "file" body with uid and self=1. It
	 * relies on case 4 of onActivityResult having set r_file first. The shared profile's
	 * header_img is refreshed only later, by run_user_extInfo after a save.
	 */
	private void run_user_updatehead(){
		final String method = "user-updatehead";
		mProgress_Dialog.show();
		final String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params,"uid",Base_A.mUser_Config_O.getUid());
		Base_R.getParam(params,"self","1");
		params.addBodyParameter("file", new File(r_file));
		new HttpHelp()
		.configHttpCacheSize(1)
		.send(
				HttpRequest.HttpMethod.POST, 
				url, 
				params, 
				new RequestCallBack<String>() {
					
					@Override
					public void onFailure(HttpException error, String msg) {
						// A network failure hides the dialog here because the response listener
						// below never runs.
						LogUtils.e("msg ==> "+msg);
						Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
						mProgress_Dialog.hide();
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> resposnseInfo) {
						LogUtils.v("resposnseInfo.result ==> "+resposnseInfo.result);
						// Base_R.setListener takes the raw body and calls onSuccess or onError;
						// the dialog is then hidden on either outcome.
						Base_R.setListener(mContext, mProgress_Dialog, resposnseInfo.result, new Base_R.ResultListener() {
							@Override
							public void onSuccess(String result) {
								Toast.makeText(mContext, R.string.api_net_change_success, Toast.LENGTH_SHORT).show();
							}
							@Override
							public void onError(String result, Base_O base) {
								if (result != null) {
									Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
								}
							}
						});
						mProgress_Dialog.hide();
					}
				});
	}
	
	/**
	 * Sends the profile changes. Each of the five text fields is compared with the stored profile
	 * and becomes null when unchanged. For example, an unedited sketch leaves r_sketch null, while
	 * an edited one carries the new text.
	 */
	private void run_user_update(){
		final String method = "user-update";
		mProgress_Dialog.show();
		
		User_Config_O info = Base_A.mUser_Config_O;
		if (JavaUtil.compareStr(m_name_et.getText().toString(), info.getName())) {
			r_name = null;
		} else {
			r_name = m_name_et.getText().toString();
		}
		// The mail view is not editable here; it differs from the stored email only if the profile
		// object changed after LoadData last ran.
		if (JavaUtil.compareStr(m_mail_tv.getText().toString(), info.getEmail())) {
			r_view_email = null;
		} else {
			r_view_email = m_mail_tv.getText().toString();
		}
		if (JavaUtil.compareStr(m_zw_et.getText().toString(), info.getCalling_str())) {
			r_calling_str = null;
		} else {
			r_calling_str =m_zw_et.getText().toString();
		}
		if (JavaUtil.compareStr(m_grjs_et.getText().toString(), info.getSketch())) {
			r_sketch = null;
		} else {
			r_sketch = m_grjs_et.getText().toString();
		}
		if (JavaUtil.compareStr(m_gs_et.getText().toString(), info.getCompany_name())) {
			r_company_name = null;
		} else {
			r_company_name = m_gs_et.getText().toString();
		}
		// The other parameters come from r_ fields set by onActivityResult, such as birthday, city
		// ids, iid and the two industry ids.
		final String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params,"uid",Base_A.mUser_Config_O.getUid());
		Base_R.getParam(params,"office_address",r_office_address);
		Base_R.getParam(params,"office_address_country_id",r_office_address_country_id);
		Base_R.getParam(params,"company_name",r_company_name);
		Base_R.getParam(params,"name",r_name);
		Base_R.getParam(params,"address",r_address);
		Base_R.getParam(params,"city_id",r_city_id);
		Base_R.getParam(params,"sketch",r_sketch);
		Base_R.getParam(params,"marital_status",r_marital_status);
		Base_R.getParam(params,"birthday",r_birthday);
		Base_R.getParam(params,"view_email",r_view_email);
		Base_R.getParam(params,"hometown_city_id",r_hometown_city_id);
		Base_R.getParam(params,"hometown_city_country_id",r_hometown_city_country_id);
		Base_R.getParam(params,"nowlive_city_id",r_nowlive_city_id);
		Base_R.getParam(params,"nowlive_city_country_id",r_nowlive_city_country_id);
		Base_R.getParam(params,"iid",r_iid);
		Base_R.getParam(params,"industry_tow",r_industry_tow);
		Base_R.getParam(params,"industry_one",r_industry_one);
		Base_R.getParam(params,"calling_str",r_calling_str);
		new HttpHelp()
		.configHttpCacheSize(1)
		.send(
				HttpRequest.HttpMethod.POST, 
				url, 
				params, 
				new RequestCallBack<String>() {
					
					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e("msg ==> "+msg);
						Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
						mProgress_Dialog.hide();
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> resposnseInfo) {
						LogUtils.v("resposnseInfo.result ==> "+resposnseInfo.result);
						// On success the dialog is left showing and the profile reload follows. It
						// is hidden here only on error, or later by run_user_extInfo.
						Base_R.setListener(mContext, mProgress_Dialog, resposnseInfo.result, new Base_R.ResultListener() {
							@Override
							public void onSuccess(String result) {
								Toast.makeText(mContext, R.string.api_net_change_success, Toast.LENGTH_SHORT).show();
								run_user_extInfo();
							}
							@Override
							public void onError(String result, Base_O base) {
								if (result != null) {
									Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
								}
								mProgress_Dialog.hide();
							}
						});
					}
				});
	}
	
	/**
	 * Fetches the full profile for the current uid and copies it into the shared object. The save
	 * is confirmed only when this also succeeds.
	 */
	private void run_user_extInfo(){
		final String method = "user-extInfo";
		mProgress_Dialog.show();
		final String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params,"uid",Base_A.mUser_Config_O.getUid());
		new HttpHelp()
		.configHttpCacheSize(1)
		.send(
				HttpRequest.HttpMethod.POST, 
				url, 
				params, 
				new RequestCallBack<String>() {
					
					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e("msg ==> "+msg);
						Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
						mProgress_Dialog.hide();
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> resposnseInfo) {
						LogUtils.v("resposnseInfo.result ==> "+resposnseInfo.result);
						Base_R.setListener(mContext, mProgress_Dialog, resposnseInfo.result, new Base_R.ResultListener() {
							@Override
							public void onSuccess(String result) {
								// The decoded response's getData() supplies every value copied
								// below; if data were absent these calls would throw.
								User_Info_R resq =  JSON.decode(result,User_Info_R.class);
								User_Config_O info = Base_A.mUser_Config_O;
								info.setHeader_img(resq.getData().getHeader_img());
								info.setBirthday(resq.getData().getBirthday());
								info.setBirthday_str(resq.getData().getBirthday_str());
								info.setHometown_city_id(resq.getData().getHometown_city_id());
								info.setHometown_city_id_str(resq.getData().getHometown_city_id_str());
								info.setName(resq.getData().getName());
								info.setNowlive_city_id(resq.getData().getNowlive_city_id());
								info.setNowlive_city_id_str(resq.getData().getNowlive_city_id_str());
								info.setSex(resq.getData().getSex());
								info.setShengxiao_id(resq.getData().getShengxiao_id());
								info.setSketch(resq.getData().getSketch());
								info.setUid(resq.getData().getUid());
								info.setXingzuo_id(resq.getData().getXingzuo_id());
								info.setCalling_str(resq.getData().getCalling_str());
								info.setIndustry_one(resq.getData().getIndustry_one());
								info.setIndustry_tow(resq.getData().getIndustry_tow());
								info.setIndustry_str(resq.getData().getIndustry_str());
								info.setCompany_name(resq.getData().getCompany_name());
								info.setStep(resq.getData().getStep());
								info.setEmail(resq.getData().getEmail());
								info.setEmail_status(resq.getData().getEmail_status());
								info.setAge(resq.getData().getAge());
								info.setPhone_list(resq.getData().getPhone_list());
								
								// Called after all setters so that it sees the fully refreshed
								// object before the screen closes.
								UpdateUserConfig(mContext);
								// RESULT_OK tells the caller that the stored profile changed. The
								// dialog is hidden afterwards; finish does not destroy the
								// activity synchronously.
								finish(RESULT_OK, getIntent());
								mProgress_Dialog.hide();
							}
							@Override
							public void onError(String result, Base_O base) {
								if (result != null) {
									Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
								}
								mProgress_Dialog.hide();
							}
						});
					  
					}
				});
	}
	/**
	 * Both branches call super.onResume; ShowExitDialog is cleared only when
	 * UAreIn_Application.isExit() is false.
	 */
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
		// The dialog is dismissed before super.onDestroy so that its window is not leaked with the
		// activity.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}
	
	/**
	 * Dispatches picker results by request code. Location results also write display strings into
	 * the shared profile at once, before any save is sent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		User_Config_O info = Base_A.mUser_Config_O;
		switch(requestCode){
		// A picked image's URI is passed to AndroidUtil.showPicZoom with request code 4, sizes 100
		// and 100, and the temp cut path as target.
		case 2:
			if (resultCode == RESULT_OK) {
				AndroidUtil.showPicZoom((Activity) mContext,4,data.getData(),100,100,Constant.TEMP_IMG_CUT_FILE_PATH());
			}
			break;
		case 3:
			if (resultCode == RESULT_OK) {
				// For a camera result, the captured image is taken from the temp cut path itself
				// and passed to the same crop call.
				AndroidUtil.showPicZoom((Activity) mContext,4, Uri.fromFile(new File(Constant.TEMP_IMG_CUT_FILE_PATH())), 100,100,Constant.TEMP_IMG_CUT_FILE_PATH());
			}
			break;
		case 4:
			if (resultCode == RESULT_OK) {
				if (Uri.parse("file://"+ Constant.TEMP_IMG_CUT_FILE_PATH()) != null) {
					// A millisecond timestamp names a fresh file. The file is created, then passed
					// with the cut file to AndroidUtil.getImageObject. A creation failure is only
					// printed, and the display, r_file and upload still use path1.
					String path1 = Constant.TEMP_IMG_CUT_PATH()+System.currentTimeMillis()+".jpg";
					try {
						new File(path1).createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
					ImageObject imgobj = AndroidUtil.getImageObject(Constant.TEMP_IMG_CUT_FILE_PATH(),path1);
					bitmapUtils.display(m_head_iv, path1, bigPicDisplayConfig, null);
					r_file = path1;
					AndroidUtil.addPostImageObject(imgobj);
					mCamera_Publish_Dialog.hide();
					// The head image is uploaded immediately, independent of the main save.
					run_user_updatehead();
				}
			} else {
				// a cancelled crop skips the super call
				return;
			}
			break;
		case 10002:
			switch (resultCode) {
			case RESULT_OK:
				// The picker returns codes and names at three levels, and the most specific
				// non-empty name wins. With xian_name set, the text is "sheng shi xian" and the id
				// is xian_code; with only sheng_name set, it is sheng_name and sheng_code.
				String sheng_code = data.getStringExtra("sheng_code");
				String sheng_name = data.getStringExtra("sheng_name");
				String shi_code = data.getStringExtra("shi_code");
				String shi_name = data.getStringExtra("shi_name");
				String xian_code = data.getStringExtra("xian_code");
				String xian_name = data.getStringExtra("xian_name");
				// The country id is always taken, even when it is null.
				r_hometown_city_country_id = data.getStringExtra("country_id");
				String country_name = data.getStringExtra("country_name");
				if (!JavaUtil.isNull(xian_name)) {
					String xjzdstr = ""+sheng_name+" "+shi_name+" "+xian_name;
					m_gx_tv.setText(xjzdstr);
					info.setHometown_city_id_str(xjzdstr);
					r_hometown_city_id = xian_code;
				} else if(!JavaUtil.isNull(shi_name)){
					String xjzdstr = ""+sheng_name+" "+shi_name;
					m_gx_tv.setText(xjzdstr);
					info.setHometown_city_id_str(xjzdstr);
					r_hometown_city_id = shi_code;
				}else if(!JavaUtil.isNull(sheng_name)){
					String xjzdstr = sheng_name;
					m_gx_tv.setText(xjzdstr);
					info.setHometown_city_id_str(xjzdstr);
					r_hometown_city_id = sheng_code;
				}else{
					// With no level named, only the country name is displayed. r_hometown_city_id
					// and the shared string keep their previous values.
					m_gx_tv.setText(country_name);
				}
				break;
			}
			break;
		case 10003:
			switch (resultCode) {
			case RESULT_OK:
				// Applies the same three-level rule as case 10002, writing to the nowlive fields
				// and view.
				String sheng_code = data.getStringExtra("sheng_code");
				String sheng_name = data.getStringExtra("sheng_name");
				String shi_code = data.getStringExtra("shi_code");
				String shi_name = data.getStringExtra("shi_name");
				String xian_code = data.getStringExtra("xian_code");
				String xian_name = data.getStringExtra("xian_name");
				r_nowlive_city_country_id = data.getStringExtra("country_id");
				String country_name = data.getStringExtra("country_name");
				if (!JavaUtil.isNull(xian_name)) {
					String xjzdstr = ""+sheng_name+" "+shi_name+" "+xian_name;
					m_xjzd_tv.setText(xjzdstr);
					info.setNowlive_city_id_str(xjzdstr);
					r_nowlive_city_id = xian_code;
				} else if(!JavaUtil.isNull(shi_name)){
					String xjzdstr = ""+sheng_name+" "+shi_name;
					m_xjzd_tv.setText(xjzdstr);
					info.setNowlive_city_id_str(xjzdstr);
					r_nowlive_city_id = shi_code;
				}else if(!JavaUtil.isNull(sheng_name)){
					String xjzdstr = sheng_name;
					m_xjzd_tv.setText(xjzdstr);
					info.setNowlive_city_id_str(xjzdstr);
					r_nowlive_city_id = sheng_code;
				}else{
					m_xjzd_tv.setText(country_name);
				}
				break;
			}
			break;
		case 10005:
			switch (resultCode) {
			case RESULT_OK:
				// The picker must send "iidobj"; a missing list throws on size(). The display is
				// rebuilt with the same padding and span layout as LoadData.
				r_iid = data.getStringExtra("iid");
				@SuppressWarnings("unchecked")
				ArrayList<XQ_O> iidobj = (ArrayList<XQ_O>) data.getSerializableExtra("iidobj");
				if (iidobj.size()==0) {
					m_xqah_tv.setText(R.string.user_info_noxqah);
				} else {
					String[] strs = new String[iidobj.size()];
					for (int i = 0; i < iidobj.size(); i++) {
						strs[i] = " "+iidobj.get(i).getName()+" ";
					}
					String str = "";
					for (int i = 0; i < strs.length; i++) {
						if (str.equals("")) {
							str=strs[i];
						} else {
							str+=" "+strs[i];
						}
					}
					SpannableStringBuilder style=new SpannableStringBuilder(str);  
					int bstart = 0,bend = 0;
					for (int i = 0; i < strs.length; i++) {
						bend = bstart+strs[i].length();
						style.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.com_baise)),bstart,bend,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						bstart = bend+1;
					}
					m_xqah_tv.setText(style);
				}
				break;
			}
			break;
		case 10013:
			switch (resultCode) {
			case RESULT_OK:
				// The picked id goes to industry_tow and its parent pid to industry_one, while the
				// name is only displayed.
				strhyname = data.getStringExtra("name");
				r_industry_tow = data.getStringExtra("id");
				r_industry_one = data.getStringExtra("pid");
				m_hy_tv.setText(strhyname);
				break;
			}
			break;
		case 10024:
			switch (resultCode) {
			case RESULT_OK:
				// Reloads every view from the shared profile, which also replaces unsaved text
				// typed into the edit fields.
				LoadData();
				break;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Holds the industry name from the last 10013 result; it is written there alongside the view
	 * text.
	 */
	private String strhyname;
}
