/*
 * Lets the user choose one of up to four phone numbers, passed in as the "datalist" extra, and
 * submit it to the account-set_main API. onCreate reads the list and either finishes at once or
 * fills the rows through BuildCreate and InitView, which preselects row 1 and its number. Tapping
 * a row moves the check mark and stores that row's number in r_phone, which run_account_set_main
 * sends when the right header button is tapped. One Progress_Dialog is shown for the request,
 * hidden in its callbacks and dismissed in onDestroy.
 */
package com.zg.cq.yhy.uarein.ui.mobile.a;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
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
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.ui.mobile.d.Moblie_O;

import java.util.ArrayList;

@ContentView(R.layout.a_mobile_set)
public class Mobile_Set_Main_A extends Base_A {
	/**
	 * Created once in onCreate with back-cancel turned off; the submit request shows it and its
	 * callbacks hide it.
	 */
	private Progress_Dialog mProgress_Dialog;
	/**
	 * Numbers to choose from; row n shows element n-1, so InitView and the row handlers index it
	 * from 0 to 3.
	 */
	private ArrayList<Moblie_O> datalist;
	/**
	 * Each of the four rows has a container, a check image, a number label and a view that the row
	 * code turns on with it; a row stays hidden unless datalist has an element for it.
	 */
	@ViewInject(R.id.a_mobile_set_1_ll)
	private LinearLayout a_mobile_set_1_ll;
	@ViewInject(R.id.a_mobile_set_1_iv)
	private ImageView a_mobile_set_1_iv;
	@ViewInject(R.id.a_mobile_set_1_tv)
	private TextView a_mobile_set_1_tv;
	@ViewInject(R.id.a_mobile_set_1_v)
	private View a_mobile_set_1_v;
	
	@ViewInject(R.id.a_mobile_set_2_ll)
	private LinearLayout a_mobile_set_2_ll;
	@ViewInject(R.id.a_mobile_set_2_iv)
	private ImageView a_mobile_set_2_iv;
	@ViewInject(R.id.a_mobile_set_2_tv)
	private TextView a_mobile_set_2_tv;
	@ViewInject(R.id.a_mobile_set_2_v)
	private View a_mobile_set_2_v;
	
	@ViewInject(R.id.a_mobile_set_3_ll)
	private LinearLayout a_mobile_set_3_ll;
	@ViewInject(R.id.a_mobile_set_3_iv)
	private ImageView a_mobile_set_3_iv;
	@ViewInject(R.id.a_mobile_set_3_tv)
	private TextView a_mobile_set_3_tv;
	@ViewInject(R.id.a_mobile_set_3_v)
	private View a_mobile_set_3_v;
	
	@ViewInject(R.id.a_mobile_set_4_ll)
	private LinearLayout a_mobile_set_4_ll;
	@ViewInject(R.id.a_mobile_set_4_iv)
	private ImageView a_mobile_set_4_iv;
	@ViewInject(R.id.a_mobile_set_4_tv)
	private TextView a_mobile_set_4_tv;
	@ViewInject(R.id.a_mobile_set_4_v)
	private View a_mobile_set_4_v;
	/**
	 * Set to the first row's number when the rows are filled and again when a row is tapped, and
	 * sent as the "phone" parameter of account-set_main.
	 */
	private String r_phone;
	
	/**
	 * Back, submit and the four row containers all go through this handler.
	 */
	@OnClick({R.id.common_left,R.id.common_right,R.id.a_mobile_set_1_ll,R.id.a_mobile_set_2_ll,R.id.a_mobile_set_3_ll,R.id.a_mobile_set_4_ll})
	private void onClick(View v){
		// The slice cuts the id name out of the view's toString for logging; any exception from it
		// is swallowed so the switch below still runs.
		try {
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/")+"app:id/".length(),v.toString().length()-1));
		} catch (Exception e) {}
		switch (v.getId()) {
		case R.id.common_left:
			// Leaves with 0 and the incoming intent without sending anything to the server.
			finish(0, getIntent());
			break;
		case R.id.common_right:
			run_account_set_main();
			break;
		case R.id.a_mobile_set_1_ll:
			// Shows only this row's check image and hides the other three, so one row is marked at
			// a time. The datalist index matches the row, and a GONE row cannot be tapped, so a
			// visible row always has its element.
			a_mobile_set_1_iv.setVisibility(View.VISIBLE);
			a_mobile_set_1_v.setVisibility(View.VISIBLE);
			a_mobile_set_2_iv.setVisibility(View.GONE);
			a_mobile_set_3_iv.setVisibility(View.GONE);
			a_mobile_set_4_iv.setVisibility(View.GONE);
			r_phone = datalist.get(0).getPhone();
			break;
		case R.id.a_mobile_set_2_ll:
			a_mobile_set_1_iv.setVisibility(View.GONE);
			a_mobile_set_2_iv.setVisibility(View.VISIBLE);
			a_mobile_set_2_v.setVisibility(View.VISIBLE);
			a_mobile_set_3_iv.setVisibility(View.GONE);
			a_mobile_set_4_iv.setVisibility(View.GONE);
			r_phone = datalist.get(1).getPhone();
			break;
		case R.id.a_mobile_set_3_ll:
			a_mobile_set_1_iv.setVisibility(View.GONE);
			a_mobile_set_2_iv.setVisibility(View.GONE);
			a_mobile_set_3_iv.setVisibility(View.VISIBLE);
			a_mobile_set_3_v.setVisibility(View.VISIBLE);
			a_mobile_set_4_iv.setVisibility(View.GONE);
			r_phone = datalist.get(2).getPhone();
			break;
		case R.id.a_mobile_set_4_ll:
			a_mobile_set_1_iv.setVisibility(View.GONE);
			a_mobile_set_2_iv.setVisibility(View.GONE);
			a_mobile_set_3_iv.setVisibility(View.GONE);
			a_mobile_set_4_iv.setVisibility(View.VISIBLE);
			a_mobile_set_4_v.setVisibility(View.VISIBLE);
			r_phone = datalist.get(3).getPhone();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		// Unchecked cast of the serializable extra; the sender must have put an ArrayList of
		// Moblie_O under this key.
		datalist = (ArrayList<Moblie_O>) getIntent().getSerializableExtra("datalist");
		// With no list there is nothing to choose, so the screen closes before any row is filled.
		if(JavaUtil.isNull(datalist)){
			finish(0, getIntent());
		}else{
			BuildCreate();
		}
	}

	@Override
	protected void onResume() {
		// LoadData runs only on the non-exit branch, before super.onResume, and ShowExitDialog is
		// cleared afterwards.
		if(UAreIn_Application.isExit()){
			super.onResume();
		}else{
			LoadData();
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}
	
	private void BuildCreate() {
		InitView();
	}
	
	private void InitView(){
		// Resets every row to hidden except row 1, which is checked, then lets the switch fall
		// through from the highest row present down to row 1. Example: with 3 numbers, case 3
		// fills row 3, falls into case 2 for row 2 and into case 1 for row 1 and r_phone, then
		// breaks; row 4 stays hidden.
		int mSize = 0;
		if(JavaUtil.isNull(datalist)){
			mSize = 0;
		}else{
			mSize = datalist.size();
		}
		a_mobile_set_1_ll.setVisibility(View.VISIBLE);
		a_mobile_set_2_ll.setVisibility(View.GONE);
		a_mobile_set_3_ll.setVisibility(View.GONE);
		a_mobile_set_4_ll.setVisibility(View.GONE);
		a_mobile_set_1_iv.setVisibility(View.VISIBLE);
		a_mobile_set_2_iv.setVisibility(View.GONE);
		a_mobile_set_3_iv.setVisibility(View.GONE);
		a_mobile_set_4_iv.setVisibility(View.GONE);
		a_mobile_set_1_v.setVisibility(View.VISIBLE);
		a_mobile_set_2_v.setVisibility(View.GONE);
		a_mobile_set_3_v.setVisibility(View.GONE);
		a_mobile_set_4_v.setVisibility(View.GONE);
		// A size of 0 or above 4 goes to default, leaving row 1 visible with no text and r_phone
		// not set here.
		switch (mSize) {
		case 4:
			a_mobile_set_4_ll.setVisibility(View.VISIBLE);
			a_mobile_set_4_v.setVisibility(View.VISIBLE);
			a_mobile_set_4_tv.setText(datalist.get(3).getPhone());
		case 3:
			a_mobile_set_3_ll.setVisibility(View.VISIBLE);
			a_mobile_set_3_v.setVisibility(View.VISIBLE);
			a_mobile_set_3_tv.setText(datalist.get(2).getPhone());
		case 2:
			a_mobile_set_2_ll.setVisibility(View.VISIBLE);
			a_mobile_set_2_v.setVisibility(View.VISIBLE);
			a_mobile_set_2_tv.setText(datalist.get(1).getPhone());
		case 1:
			a_mobile_set_1_tv.setText(datalist.get(0).getPhone());
			// Makes the preselected row 1 the value sent if the user submits without tapping a
			// row.
			r_phone = datalist.get(0).getPhone();
			break;
		default:
			break;
		}
	}
	
	private void LoadData() {
	}
	
	/**
	 * 设置主号码
	 */
	private void run_account_set_main(){
		
		// Posts r_phone plus Base_R's base parameters to the URL Base_R builds for this API name.
		String mApi	= "account-set_main";
		
		mProgress_Dialog.show();
		
		String mUrl 	= Base_R.getUrl(mApi);
		
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "phone", r_phone);
		
		// A new HttpHelp with cache size 1 is made for each submit.
		new HttpHelp().configHttpCacheSize(1).send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,mUrl,params,new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> "+msg);
				// Toast duration 0 is Toast.LENGTH_SHORT; hiding the dialog lets the user try
				// again.
				Toast.makeText(mContext, R.string.api_net_error, 0).show();
				mProgress_Dialog.hide();
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> resposnseInfo) {
				LogUtils.v("resposnseInfo.result ==> "+resposnseInfo.result);
				// The raw body goes to Base_R.setListener together with the dialog and this
				// listener.
				Base_R.setListener(mContext, mProgress_Dialog, resposnseInfo.result, new Base_R.ResultListener() {
					
					@Override
					public void onSuccess(String result) {
						Toast.makeText(mContext, R.string.api_net_operation_success, 0).show();
						// Closes with -1, the value of Activity.RESULT_OK, where the back button
						// passes 0.
						finish(-1, getIntent());
						mProgress_Dialog.hide();
					}
					
					@Override
					public void onError(String msg, Base_O mReturn_O) {
						// A null message shows no toast; the dialog is hidden either way.
						if(msg!=null){
							Toast.makeText(mContext, msg, 0).show();
						}
						mProgress_Dialog.hide();
					}
				});
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// Dismissed here because the request callbacks only hide it.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
