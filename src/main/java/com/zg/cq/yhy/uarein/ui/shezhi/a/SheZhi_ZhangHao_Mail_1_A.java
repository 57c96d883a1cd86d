package com.zg.cq.yhy.uarein.ui.shezhi.a;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * 安全邮箱Activity
 * 
 */
@ContentView(R.layout.a_shezhi_zhanghao_mail_1)
public class SheZhi_ZhangHao_Mail_1_A extends Base_A {
	// onCreate
	private Progress_Dialog mProgress_Dialog;

	// 界面Widget
	@ViewInject(R.id.common_centre)
	private TextView										m_title_tv;						// title
	@ViewInject(R.id.a_shezhi_zh_aqyx_1_mail_et)
	private EditText										m_mail_et;						// email
	@ViewInject(R.id.a_shezhi_zhanghao_aqyx_mail_1_hint_tv)
	private TextView										m_hint_tv;						// 提示
	@ViewInject(R.id.a_shezhi_zhanghao_aqyx_mail_1_ok_btn)
	private Button											m_ok_btn;						// 确定
			
	// 全局变量gloab
	private String 											r_email;						// email
	//--------------------onCreate Function begin------------------------------//
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The progress dialog must exist before BuildCreate runs, because every request callback
		// below shows or hides it.
		super.onCreate(savedInstanceState);
		
		mProgress_Dialog = Progress_Dialog.createDialog(mContext)
				.setBackCanncel(false);
		
		
		// BuildCreate calls InitView and then LoadData, so the widgets are set from the stored
		// user config as soon as the screen opens.
		BuildCreate();
	}
	// 入口函数
	private void BuildCreate() {
		InitView();
		LoadData();	
	}
	//初始化View和Data
	private void InitView() {
		
	}
	// 加载数据
	private void LoadData() {
		// Only email status "1" and status "2" change the layout; any other value leaves the
		// title, hint, button and field as the layout file defines them.
		if(JavaUtil.compareStr(mUser_Config_O.getEmail_status(), "1")){
			// 邮箱状态 1：可编辑
			this.m_title_tv.setText(R.string.shezhi_zhanghao_aqyx_bd_1_title);
			this.m_hint_tv.setText(R.string.shezhi_zhanghao_aqyx_bd_1_yxhwbd);
			this.m_ok_btn.setText(R.string.shezhi_zhanghao_aqyx_bd_1_bdyx);
			this.m_ok_btn.setBackgroundResource(R.drawable.com_ok_btn);
			this.m_mail_et.setHint(R.string.shezhi_zhanghao_aqyx_bd_1_qsrndyx);
			// The field is prefilled with the stored address, so clickBack can tell whether the
			// user changed it by comparing the two strings.
			this.m_mail_et.setText(mUser_Config_O.getEmail());
			this.m_mail_et.setEnabled(true);
		}
		else if(JavaUtil.compareStr(mUser_Config_O.getEmail_status(), "2")){
			// 邮箱状态 2：不可编辑
			this.m_title_tv.setText(R.string.shezhi_zhanghao_aqyx_un_1_title);
			this.m_hint_tv.setText(R.string.shezhi_zhanghao_aqyx_un_1_yxyjbd);
			this.m_ok_btn.setText(R.string.shezhi_zhanghao_aqyx_un_1_yxbd);
			this.m_ok_btn.setBackgroundResource(R.drawable.com_warn_btn);
			this.m_mail_et.setText(mUser_Config_O.getEmail());
			// With the field disabled, r_email read from it later is the stored address, which is
			// what the unbind request sends.
			this.m_mail_et.setEnabled(false);
		}
	}
	
	/**
	 * Reached only from the second button of the dialog in clickBack; posts the r_email captured
	 * there and, on success, stores it as the user's email with status "1", saves the config and
	 * closes with RESULT_OK.
	 */
	private void run_account_editMail(){
		String method = "account-editMail";
		String url = Base_R.getUrl(method);

		RequestParams params = new RequestParams();
		// The base parameters go in first, and the email is appended as a query parameter after
		// them.
		Base_R.getBaseParam(params);
		//
		params.addQueryStringParameter("email",r_email);
		//
		new HttpHelp().configHttpCacheSize(1)
				.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
					
					@Override
					public void onFailure(HttpException error, String msg) {
						// On a network failure the user gets a generic error toast, and the dialog
						// is hidden so the screen is usable again.
						LogUtils.e("msg ==> " + msg);
						Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT)
								.show();
						mProgress_Dialog.hide();
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.v("resposnseInfo.result ==> "
								+ responseInfo.result);
						// Base_R.setListener receives the raw response text, the context and the
						// dialog, and reports back through the listener's onSuccess or onError.
						Base_R.setListener(mContext,mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {
							
							@Override
							public void onSuccess(String result) {
								Toast.makeText(mContext, R.string.api_net_change_success, Toast.LENGTH_SHORT).show();
								// This is the r_email read in clickBack, not a fresh read of the
								// field.
								mUser_Config_O.setEmail(r_email);
								mUser_Config_O.setEmail_status("1");
								SavaUserConfig(mContext);
								finish(RESULT_OK, getIntent());
							}
							
							@Override
							public void onError(String message,Base_O mbase) {
								if(message!=null)
									Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
							}
						});
						// The dialog is hidden after setListener returns, whichever listener
						// branch ran.
						mProgress_Dialog.hide();
					}
					
					@Override
					public void onStart() {
						// The dialog is shown when the request starts, so a second tap cannot
						// easily send a duplicate request.
						mProgress_Dialog.show();
						super.onStart();
					}
				});
	}
	
	/**
	 * Used when the status is "1": asks the server to send a bind mail to r_email, and on success
	 * opens step two with the address in the "email" extra.
	 */
	private void run_account_sendBindMail(){
		String method = "account-sendBindMail";
		String url = Base_R.getUrl(method);
		
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		//
		params.addQueryStringParameter("email",r_email);
		//
		new HttpHelp().configHttpCacheSize(1)
				.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
					
					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e("msg ==> " + msg);
						Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT)
								.show();
						mProgress_Dialog.hide();
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.v("resposnseInfo.result ==> "
								+ responseInfo.result);
						Base_R.setListener(mContext,mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {
							
							@Override
							public void onSuccess(String result) {
								// 下一步
								Intent intent = new Intent(mContext,SheZhi_ZhangHao_Mail_2_A.class);
								intent.putExtra("email", r_email);
								// Request code 10021 is the value onActivityResult checks, so a
								// RESULT_OK from step two closes this screen as well.
								startActivityForResult(intent, 10021);
							}
							
							@Override
							public void onError(String message,Base_O mbase) {
								if(message!=null)
									Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
							}
						});
						mProgress_Dialog.hide();
					}
					
					@Override
					public void onStart() {
						mProgress_Dialog.show();
						super.onStart();
					}
				});
	}
	
	/**
	 * Used for any status other than "1"; it differs from run_account_sendBindMail only in the
	 * method name, and it also continues to step two under code 10021.
	 */
	private void run_account_sendUnBindMail(){
		String method = "account-sendUnBindMail";
		String url = Base_R.getUrl(method);

		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		//
		params.addQueryStringParameter("email",r_email);
		//
		new HttpHelp().configHttpCacheSize(1)
				.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
					
					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e("msg ==> " + msg);
						Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT)
								.show();
						mProgress_Dialog.hide();
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.v("resposnseInfo.result ==> "
								+ responseInfo.result);
						Base_R.setListener(mContext,mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {
							
							@Override
							public void onSuccess(String result) {
								// 下一步
								Intent intent = new Intent(mContext,SheZhi_ZhangHao_Mail_2_A.class);
								intent.putExtra("email", r_email);
								startActivityForResult(intent, 10021);
							}
							
							@Override
							public void onError(String message,Base_O mbase) {
								if(message!=null)
									Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
							}
						});
						mProgress_Dialog.hide();
					}
					
					@Override
					public void onStart() {
						mProgress_Dialog.show();
						super.onStart();
					}
				});
	}
	
	//--------------------onCreate Function end------------------------------//
	//给view注入事件
	@OnClick({R.id.common_left,R.id.a_shezhi_zhanghao_aqyx_mail_1_ok_btn}) 
	private void onClick(View v) {
		// This only logs the part of the view's string form after "app:id/", minus the last
		// character; any exception is swallowed so the click is still handled.
		try {
			String str = v.toString();
			LogUtils.v(str.substring(str.indexOf("app:id/")+7, str.length()-1));
		} catch (Exception e) {
		}
		switch (v.getId()) {
		case R.id.common_left:
			clickBack();
			break;
		case R.id.a_shezhi_zhanghao_aqyx_mail_1_ok_btn:
			// 邮箱状态 1
			if(JavaUtil.compareStr(mUser_Config_O.getEmail_status(), "1")){
				r_email = m_mail_et.getText().toString();
				// Only an empty field is rejected here; an address of any form is sent to the
				// server as typed.
				if(r_email.length()<1){
					Toast.makeText(mContext, R.string.shezhi_zhanghao_aqyx_bd_qsrzqdyx, Toast.LENGTH_SHORT).show();
					return;
				}
				run_account_sendBindMail();
			}
			// 其他状态
			else{
				// No length check on this path; in status "2" the field is disabled and holds the
				// stored address.
				r_email = m_mail_et.getText().toString();
				run_account_sendUnBindMail();
			}
			break;
		default:
			break;
		}
	}
	
	//---------------外部函数-------------------
	@Override
	public void onBackPressed() {
		// clickBack may finish the screen or only show the confirm dialog, which then decides.
		clickBack();
	}
	
	/**
	 * Shared by the left title button and the system back key, so both follow the same rule for
	 * unsaved edits.
	 */
	private void clickBack() {
		// 判断是否有编辑
		// 邮箱状态为1时，判断输入框是不是用户原本的邮箱；否则直接back
		if(JavaUtil.compareStr(mUser_Config_O.getEmail_status(), "1")){
			r_email = m_mail_et.getText().toString();
			// 无更改
			if(JavaUtil.compareStr(r_email, mUser_Config_O.getEmail())){
				finish(RESULT_CANCELED, getIntent());
			}
			// 有更改
			else{
				// dialog
				AndroidUtil.showTowButton(mContext, true, R.drawable.ic_launcher,
						getString(R.string.common_wxts), getString(R.string.shezhi_zhanghao_aqyx_bd_sfqdxgyx),
						getString(R.string.common_qx), getString(R.string.common_qd),
						new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The first dialog button drops the edit and closes without saving
								// anything.
								finish(RESULT_CANCELED, getIntent());
							}
						}, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The second dialog button submits the edited address through
								// run_account_editMail, which closes the screen only if the server
								// accepts it.
								run_account_editMail();
							}
						}
				);
			}
		}
		else{
			// In any status other than "1" the field cannot hold a pending edit, so back closes at
			// once.
			finish(RESULT_CANCELED, getIntent());
		}
	}
	@Override
	protected void onResume() {
		// super.onResume runs in both branches; the ShowExitDialog flag is cleared only when
		// UAreIn_Application.isExit() is false.
		if(UAreIn_Application.isExit()){
			super.onResume();
		}
		else{
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}
	
	@Override
	protected void onDestroy() {
		// The dialog is dismissed before the activity is destroyed, so its window is not left
		// attached.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 10021:
			// Only RESULT_OK from step two is passed on; any other result keeps this screen open
			// so the user can try again.
			if(resultCode == RESULT_OK){
				finish(RESULT_OK, getIntent());
			}
			break;
		default:
			break;
		}
		// The super call runs after the switch for every request code, including ones this screen
		// does not handle.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
