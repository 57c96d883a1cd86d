/*
 * Shows a list of entries from the userFriendPolicy-ListFriendPolicy API under a header with an
 * account search box, and sends delete, agree and account-search requests. onCreate builds the
 * header and list view and then loads the list; delete and agree reset r_page to 1 and reload it
 * on success. The list request reuses one HttpUtils and one callback kept in fields, and each
 * successful load replaces the adapter data and advances r_page. A search opens QuanZi_Add_List_A
 * with the users found and request code 10009.
 */
package com.zg.cq.yhy.uarein.ui.quanzi.a;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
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
import com.zg.cq.yhy.uarein.tools.slideview.DelSlideListView;
import com.zg.cq.yhy.uarein.tools.slideview.OnDeleteListioner;
import com.zg.cq.yhy.uarein.ui.quanzi.ad.QuanZi_Add_AD;
import com.zg.cq.yhy.uarein.ui.quanzi.d.User_O;
import com.zg.cq.yhy.uarein.ui.quanzi.r.QuanZi_Add_R;
import com.zg.cq.yhy.uarein.ui.quanzi.r.QuanZi_User_R;

import net.arnx.jsonic.JSON;

import java.util.ArrayList;

@ContentView(R.layout.a_quanzi_add)
public class QuanZi_Add_A extends Base_A {
	/**
	 * Shown at the start of each request, hidden in the callbacks, and dismissed in onDestroy.
	 */
	private Progress_Dialog mProgress_Dialog;
	private QuanZi_Add_AD mQuanZi_Add_AD;
	/**
	 * Both live in the inflated header, not the activity layout, so InitListView finds them with
	 * findViewById instead of ViewInject.
	 */
	private EditText m_sr_et;
	private Button m_cz_btn;
	@ViewInject(R.id.a_quanzi_dslv)
	private DelSlideListView m_dslv;
	
	/**
	 * Only the back button has a case; common_right is bound but falls to default.
	 */
	@OnClick({R.id.common_left,R.id.common_right})
	private void onClick(View v){
		try {
			// Logs the view id name cut from toString; any exception from the slicing is
			// swallowed.
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/")+"app:id/".length(),v.toString().length()-1));
		} catch (Exception e) {}
		switch (v.getId()) {
		case R.id.common_left:
			finish(0, getIntent());
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		
		// The views are set up before LoadData so the list callback finds the adapter in place.
		BuildCreate();
	}
	
	private void BuildCreate() {
		InitView();
		LoadData();
	}
	
	private void InitView() {
		InitListView();
	}
	
	@SuppressLint("InflateParams") 
	private void InitListView() {
		mQuanZi_Add_AD = new QuanZi_Add_AD(mContext);
		
		// Inflated with no parent and added with addHeaderView before setAdapter, so it sits at
		// list position 0 above the adapter's rows.
		View headView = LayoutInflater.from(mContext).inflate(R.layout.head_quanzi_add, null);
		m_sr_et = (EditText) headView.findViewById(R.id.head_quanzi_add_sr_et);
		
		m_cz_btn = (Button) headView.findViewById(R.id.head_quanzi_add_cz_btn);
		m_cz_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only m_cz_btn gets this listener, so its id always matches this case.
				switch (v.getId()) {
				case R.id.head_quanzi_add_cz_btn:
					run_userSearch_UserSearchByAccount();
					break;
				default:
					break;
				}
			}
		});
		
		m_dslv.addHeaderView(headView);
		m_dslv.setAdapter(mQuanZi_Add_AD);
		
		m_dslv.setDeleteListioner(new OnDeleteListioner() {
			
			@Override
			public void onDelete(int ID) { 
			}
			
			@Override
			public void onBack() {
			}
			
			@Override
			public boolean isCandelete(int position) {
				// Refuses position 0 and allows every other; with the header added above, position
				// 0 is the search header. onDelete and onBack do nothing here.
				if(position!=0){
					return true;
				}else{
					return false;
				}
			}
		});
		
		m_sr_et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				LogUtils.v("s = "+s);
				// An empty box greys the button and stops clicks; any text gives it the ok
				// background and makes it clickable.
				if(JavaUtil.isNull(s.toString())){
					m_cz_btn.setBackgroundResource(R.color.com_bg_shuise);
					m_cz_btn.setClickable(false);
				}else{
					m_cz_btn.setBackgroundResource(R.drawable.com_ok_btn);
					m_cz_btn.setClickable(true);
				}
			}
		});
		
		// Sets the disabled look at start, since afterTextChanged runs only after an edit.
		m_cz_btn.setBackgroundResource(R.color.com_bg_shuise);
		m_cz_btn.setClickable(false);
	}
	
	private void LoadData() {
		run_userFriendPolicy_ListFriendPolicy();
	}
	
	
	
	/**
	 * 查询请求
	 */
	HttpUtils userFriendPolicy_ListFriendPolicy = null;
	/**
	 * Created on the first list request and reused by later ones, together with the HttpUtils in
	 * userFriendPolicy_ListFriendPolicy.
	 */
	RequestCallBack<String> callBack = null;
	private void run_userFriendPolicy_ListFriendPolicy(){
		
		String mApi	= "userFriendPolicy-ListFriendPolicy";
		
		mProgress_Dialog.show();
		
		String mUrl 	= Base_R.getUrl(mApi);
		
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		// Sends r_page and r_pageSize as decimal strings.
		Base_R.getParam(params, "page", new StringBuilder(r_page+"").toString());
		Base_R.getParam(params, "pageSize", new StringBuilder(r_pageSize+"").toString());
		
		// Both objects are made once and kept, so every list request after the first goes through
		// the same HttpUtils and callback.
		if (userFriendPolicy_ListFriendPolicy == null) {
			userFriendPolicy_ListFriendPolicy = new HttpHelp().configHttpCacheSize(1);
		}
		if (callBack == null) {
			callBack = new RequestCallBack<String>() {
				@Override
				public void onFailure(HttpException error, String msg) {
					LogUtils.e("msg ==> "+msg);
					Toast.makeText(mContext, R.string.api_net_error, 0).show();
					mProgress_Dialog.hide();
				}
				
				@Override
				public void onSuccess(ResponseInfo<String> resposnseInfo) {
					LogUtils.v("resposnseInfo.result ==> "+resposnseInfo.result);
					Base_R.setListener(mContext, mProgress_Dialog, resposnseInfo.result, new Base_R.ResultListener() {
						
						@Override
						public void onSuccess(String result) {
							// Decodes the body as QuanZi_Add_R and replaces the adapter's list
							// with this page rather than adding to it.
							QuanZi_Add_R mdata = JSON.decode(result, QuanZi_Add_R.class);
							
							mQuanZi_Add_AD.mDataList = mdata.getData().getList();
							
							m_dslv.deleteItem();
							
							mQuanZi_Add_AD.notifyDataSetChanged();
							
							// Moves to the next page, so a later call without a reset asks for
							// page r_page+1. Example: after a delete, the reload sends page=1 and
							// leaves r_page at 2.
							r_page++;
							
							mProgress_Dialog.hide();
						}
						
						@Override
						public void onError(String msg, Base_O mReturn_O) {
							if(msg!=null){
								Toast.makeText(mContext, msg, 0).show();
							}
							mProgress_Dialog.hide();
						}
					});
				}
			};
		}
		userFriendPolicy_ListFriendPolicy.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,mUrl,params,callBack);
	}
	
	
	
	/**
	 * 删除请求
	 */
	public void run_userFriendPolicy_delFriendRequest(String r_friend_id){
		
		// Posts friend_id with the base parameters.
		String mApi	= "userFriendPolicy-delFriendRequest";
		
		mProgress_Dialog.show();
		
		String mUrl 	= Base_R.getUrl(mApi);
		
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "friend_id", r_friend_id);
		
		new HttpHelp().configHttpCacheSize(1).send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,mUrl,params,new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> "+msg);
				Toast.makeText(mContext, R.string.api_net_error, 0).show();
				mProgress_Dialog.hide();
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> resposnseInfo) {
				LogUtils.v("resposnseInfo.result ==> "+resposnseInfo.result);
				Base_R.setListener(mContext, mProgress_Dialog, resposnseInfo.result, new Base_R.ResultListener() {
					
					@Override
					public void onSuccess(String result) {
						Toast.makeText(mContext, R.string.api_net_operation_success, 0).show();
						
						// Resets paging so the reload asks for page 1; the dialog stays up here
						// and the list request's callback hides it.
						r_page = 1;
						
						run_userFriendPolicy_ListFriendPolicy();
					}
					
					@Override
					public void onError(String msg, Base_O mReturn_O) {
						if(msg!=null){
							Toast.makeText(mContext, msg, 0).show();
						}
						mProgress_Dialog.hide();
					}
				});
			}
		});
	}
	
	/**
	 * 通过
	 */
	public void run_userFriendPolicy_AgreeFriend(String r_friend_id){
		
		// Same request shape as the delete request, sent to this API.
		String mApi	= "userFriendPolicy-AgreeFriend";
		
		mProgress_Dialog.show();
		
		String mUrl 	= Base_R.getUrl(mApi);
		
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "friend_id", r_friend_id);
		
		new HttpHelp().configHttpCacheSize(1).send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,mUrl,params,new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> "+msg);
				Toast.makeText(mContext, R.string.api_net_error, 0).show();
				mProgress_Dialog.hide();
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> resposnseInfo) {
				LogUtils.v("resposnseInfo.result ==> "+resposnseInfo.result);
				Base_R.setListener(mContext, mProgress_Dialog, resposnseInfo.result, new Base_R.ResultListener() {
					
					@Override
					public void onSuccess(String result) {
						Toast.makeText(mContext, R.string.api_net_operation_success, 0).show();
						
						r_page = 1;
						
						// LoadData leads to the same list request that the delete path calls
						// directly.
						LoadData();
					}
					
					@Override
					public void onError(String msg, Base_O mReturn_O) {
						if(msg!=null){
							Toast.makeText(mContext, msg, 0).show();
						}
						mProgress_Dialog.hide();
					}
				});
			}
		});
	}
	
	
	
	/**
	 * 通过账号查询用户
	 */
	private void run_userSearch_UserSearchByAccount(){
		
		// Sends the stored user's uid and the search box text as account.
		String mApi	= "userSearch-UserSearchByAccount";
		
		mProgress_Dialog.show();
		
		String mUrl 	= Base_R.getUrl(mApi);
		
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "uid", mUser_Config_O.getUid());
		Base_R.getParam(params, "account", m_sr_et.getText().toString());
		
		new HttpHelp().configHttpCacheSize(1).send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,mUrl,params,new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> "+msg);
				Toast.makeText(mContext, R.string.api_net_error, 0).show();
				mProgress_Dialog.hide();
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> resposnseInfo) {
				LogUtils.v("resposnseInfo.result ==> "+resposnseInfo.result);
				Base_R.setListener(mContext, mProgress_Dialog, resposnseInfo.result, new Base_R.ResultListener() {
					
					@Override
					public void onSuccess(String result) {
						// Decodes the users found into QuanZi_User_R.
						QuanZi_User_R mdata = JSON.decode(result, QuanZi_User_R.class);
						
						Intent it = new Intent(mContext,QuanZi_Add_List_A.class);
						// QuanZi_Add_List_A reads the list back as an ArrayList
						it.putExtra("mlist", new ArrayList<User_O>(mdata.getData().getList()));
						
						// Opens the result list with request code 10009.
						startActivityForResult(it, 10009);
						
						mProgress_Dialog.hide();
					}
					
					@Override
					public void onError(String msg, Base_O mReturn_O) {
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
	protected void onResume() {
		// Both branches call super.onResume; only the non-exit branch clears ShowExitDialog
		// afterwards, and no data is reloaded here.
		if(UAreIn_Application.isExit()){
			super.onResume();
		}else{
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Dismisses the dialog before the activity is torn down, since the callbacks only hide it.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

}
