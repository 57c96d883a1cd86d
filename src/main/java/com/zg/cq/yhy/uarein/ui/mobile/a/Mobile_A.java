/*
 * Screen listing the user's bound phone numbers: one primary number and up to three more, plus an
 * add row. On create it posts "account-phone_list" with the user's uid and decodes the reply into
 * datalist. The list's size then decides which rows and dividers are shown, through a switch that
 * falls through from case to case. Each row opens an edit screen carrying that number's phone and
 * id. A RESULT_OK from the primary screen only updates its text, while results from the add, edit
 * and set-main screens reload the whole list.
 */
package com.zg.cq.yhy.uarein.ui.mobile.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.ui.mobile.d.Moblie_O;
import com.zg.cq.yhy.uarein.ui.mobile.r.Moblie_R;

import java.util.ArrayList;

import net.arnx.jsonic.JSON;

/**
* <br>功能简述:绑定手机号码
* <br>功能详细描述:绑定手机号码
* 
*/
@ContentView(R.layout.a_mobile)
public class Mobile_A extends Base_A
{

	@ViewInject(R.id.a_mobile_zjhm_tv)
	private TextView a_mobile_zjhm_tv;
	@ViewInject(R.id.a_mobile_zjhm_v)
	private View a_mobile_zjhm_v;

	@ViewInject(R.id.a_mobile_sjhm_1_ll)
	private LinearLayout a_mobile_sjhm_1_ll;
	@ViewInject(R.id.a_mobile_sjhm_1_tv)
	private TextView a_mobile_sjhm_1_tv;
	@ViewInject(R.id.a_mobile_sjhm_sjhm_1_v)
	private View a_mobile_sjhm_sjhm_1_v;

	@ViewInject(R.id.a_mobile_sjhm_2_ll)
	private LinearLayout a_mobile_sjhm_2_ll;
	@ViewInject(R.id.a_mobile_sjhm_2_tv)
	private TextView a_mobile_sjhm_2_tv;
	@ViewInject(R.id.a_mobile_sjhm_sjhm_2_v)
	private View a_mobile_sjhm_sjhm_2_v;

	@ViewInject(R.id.a_mobile_sjhm_3_ll)
	private LinearLayout a_mobile_sjhm_3_ll;
	@ViewInject(R.id.a_mobile_sjhm_3_tv)
	private TextView a_mobile_sjhm_3_tv;

	@ViewInject(R.id.a_mobile_sjhm_add_ll)
	private LinearLayout a_mobile_sjhm_add_ll;

	/**
	 * Phone texts and ids from the last load: index 0 of datalist feeds the zjhm pair and indexes
	 * 1 to 3 feed sjhm1 to sjhm3, which the row clicks then forward.
	 */
	private String str_zjhm, str_sjhm1, str_sjhm2, str_sjhm3;
	private String str_zjhm_id, str_sjhm1_id, str_sjhm2_id, str_sjhm3_id;

	// ======================================================
	// listener
	// ======================================================
	@OnClick(
	{ R.id.common_left, R.id.a_mobile_zjhm_ll, R.id.a_mobile_sjhm_1_ll, R.id.a_mobile_sjhm_2_ll,
			R.id.a_mobile_sjhm_3_ll, R.id.a_mobile_sjhm_add_ll, R.id.a_mobile_setmain_btn })
	private void onClick(View view)
	{
		try
		{
			// Pulls the id name after "app:id/" out of the view's text for the log; if the marker
			// is absent, indexOf gives -1 and the start becomes 6. Any exception is swallowed, so
			// logging never stops the click.
			LogUtils.v(view.toString().substring(view.toString().indexOf("app:id/") + 7, view.toString().length() - 1));
		} catch (Exception e)
		{
		}
		Intent intent;
		switch (view.getId())
		{
		case R.id.common_left:
			finish(0, getIntent());
			break;
		case R.id.a_mobile_zjhm_ll:
			intent = new Intent(mContext, Mobile_Main_A.class);
			intent.putExtra("phone", str_zjhm);
			intent.putExtra("id", str_zjhm_id);
			// The result for this request code only refreshes the primary text, using the "phone"
			// extra that Mobile_Main_A passes back.
			startActivityForResult(intent, 0x272B);
			break;
		case R.id.a_mobile_sjhm_1_ll:
			intent = new Intent(mContext, Mobile_SJH_A.class);
			intent.putExtra("phone", str_sjhm1);
			intent.putExtra("id", str_sjhm1_id);
			// All three secondary rows share one request code, so onActivityResult reloads the
			// whole list instead of tracking which row changed.
			startActivityForResult(intent, 0x272D);
			break;
		case R.id.a_mobile_sjhm_2_ll:
			intent = new Intent(mContext, Mobile_SJH_A.class);
			intent.putExtra("phone", str_sjhm2);
			intent.putExtra("id", str_sjhm2_id);
			startActivityForResult(intent, 0x272D);
			break;
		case R.id.a_mobile_sjhm_3_ll:
			intent = new Intent(mContext, Mobile_SJH_A.class);
			intent.putExtra("phone", str_sjhm3);
			intent.putExtra("id", str_sjhm3_id);
			startActivityForResult(intent, 0x272D);
			break;
		case R.id.a_mobile_sjhm_add_ll:
			intent = new Intent(mContext, Mobile_SJH_Add_1_A.class);
			startActivityForResult(intent, 0x272C);
			break;

		case R.id.a_mobile_setmain_btn:
			intent = new Intent(mContext, Mobile_Set_Main_A.class);
			// datalist is null until the first load succeeds, so a press before that passes null.
			intent.putExtra("datalist", datalist);
			startActivityForResult(intent, 0x272E);
			break;

		}
	}

	private Progress_Dialog mProgress_Dialog;

	// ======================================================
	// create
	// ======================================================
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The dialog is built before BuildCreate because LoadData shows it at once, and onDestroy
		// dismisses it without a null check.
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		BuildCreate();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Clears the static application flag each time this screen comes back to the foreground.
		UAreIn_Application.ShowExitDialog = false;
	}

	// ======================================================
	// build
	// ======================================================

	/**
	 * 创建时候调用
	 */
	private void BuildCreate()
	{
		InitView();
		LoadData();
	}

	/**
	 * 初始化view
	 * 
	 *
	 */
	private void InitView()
	{
	}

	/**
	 * 加载数据
	 */
	private void LoadData()
	{
		run_account_phone_list();
	}

	private ArrayList<Moblie_O> datalist;

	private void run_account_phone_list()
	{
		String httpType_account_phone_list = "account-phone_list";
		mProgress_Dialog.show();

		String url = Base_R.getUrl(httpType_account_phone_list);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "uid", mUser_Config_O.getUid());

		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>()
		{

			@Override
			public void onFailure(HttpException error, String msg)
			{
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(Mobile_A.this.mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();// 网络异常
				mProgress_Dialog.hide();
			}

			@Override
			public void onSuccess(ResponseInfo<String> resposnseInfo)
			{
				LogUtils.v("resposnseInfo.result ==> " + resposnseInfo.result);
				// Base_R.setListener takes the raw reply and routes it to onError or onSuccess,
				// which gets the notice string decoded below.
				Base_R.setListener(mContext, mProgress_Dialog, resposnseInfo.result, new Base_R.ResultListener()
				{
					@Override
					public void onError(String msg, Base_O mBase_O)
					{
						if (msg != null)
						{
							Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
						}
						mProgress_Dialog.hide();
					}

					@Override
					public void onSuccess(String notice)
					{
						Moblie_R mMoblie_R = JSON.decode(notice, Moblie_R.class);
						// A missing data object leaves datalist null, and size stays 0.
						datalist = JavaUtil.isNull(mMoblie_R.getData()) ? null : mMoblie_R.getData().getList();

						int size = 0;
						if (datalist != null)
						{
							size = datalist.size();
						}

						// Every row is first reset to the no-number state, so a reload that
						// returns fewer numbers hides the rows that are no longer used.
						a_mobile_sjhm_1_ll.setVisibility(View.GONE);
						a_mobile_sjhm_2_ll.setVisibility(View.GONE);
						a_mobile_sjhm_3_ll.setVisibility(View.GONE);
						a_mobile_sjhm_add_ll.setVisibility(View.VISIBLE);

						a_mobile_sjhm_sjhm_1_v.setVisibility(View.GONE);
						a_mobile_sjhm_sjhm_2_v.setVisibility(View.GONE);
						a_mobile_zjhm_v.setVisibility(View.GONE);

						// 按号码数量依次显示（贯穿执行）
						switch (size)
						{
						case 4:
							a_mobile_sjhm_add_ll.setVisibility(View.GONE);
							a_mobile_sjhm_sjhm_2_v.setVisibility(View.VISIBLE);
							a_mobile_sjhm_3_ll.setVisibility(View.VISIBLE);
							str_sjhm3 = datalist.get(3).getPhone();
							str_sjhm3_id = datalist.get(3).getId();
							a_mobile_sjhm_3_tv.setText(str_sjhm3);
						case 3:
							a_mobile_sjhm_sjhm_1_v.setVisibility(View.VISIBLE);
							a_mobile_sjhm_2_ll.setVisibility(View.VISIBLE);
							str_sjhm2 = datalist.get(2).getPhone();
							str_sjhm2_id = datalist.get(2).getId();
							a_mobile_sjhm_2_tv.setText(str_sjhm2);
						case 2:
							a_mobile_sjhm_1_ll.setVisibility(View.VISIBLE);
							str_sjhm1 = datalist.get(1).getPhone();
							str_sjhm1_id = datalist.get(1).getId();
							a_mobile_sjhm_1_tv.setText(str_sjhm1);
							a_mobile_zjhm_v.setVisibility(View.VISIBLE);
						case 1:
							str_zjhm = datalist.get(0).getPhone();
							str_zjhm_id = datalist.get(0).getId();
							a_mobile_zjhm_tv.setText(str_zjhm);
						}
						mProgress_Dialog.hide();
					}
				});
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		// dismiss, not hide, releases the dialog's window before the activity goes away.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

	// ======================================================
	// 以下跳转到其他Activity用到的回调
	// ======================================================
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		case 0x272B:
			// 修改主手机号码 返回来
			if (Activity.RESULT_OK == resultCode)
			{
				str_zjhm = data.getStringExtra("phone");
				a_mobile_zjhm_tv.setText(str_zjhm);
			}
			break;
		case 0x272C:
			if (Activity.RESULT_OK == resultCode)
			{
				// Adding a number changes the count and order, so the list is fetched again rather
				// than patched.
				LoadData();
			}
			break;
		case 0x272D:
			if (Activity.RESULT_OK == resultCode)
			{
				LoadData();
			}
			break;
		case 0x272E:
			if (Activity.RESULT_OK == resultCode)
			{
				LoadData();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
