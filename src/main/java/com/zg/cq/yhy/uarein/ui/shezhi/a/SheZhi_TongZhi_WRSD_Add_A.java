/*
 * An Activity for adding, editing or deleting one time range, given as a start hour and an end
 * hour. The Serializable "item" extra chooses the mode. If its start time is empty, the screen
 * adds a new range and hides the delete button. Otherwise it shows the stored times and keeps the
 * id for later calls. The header's right button sends an add or an update request, and the delete
 * button sends a delete request. Each request shows the progress dialog, posts through HttpHelp
 * and, when Base_R reports success, finishes with RESULT_OK.
 */
package com.zg.cq.yhy.uarein.ui.shezhi.a;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;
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
import com.zg.cq.yhy.uarein.ui.shezhi.d.WRSD_Time_O;

import java.util.Calendar;

@ContentView(R.layout.a_shezhi_tongzhi_wrsd_add)
public class SheZhi_TongZhi_WRSD_Add_A extends Base_A {

	/**
	 * xUtils binds this one handler to the five listed view ids, and the switch below routes each
	 * click.
	 */
	@OnClick({R.id.common_left, R.id.a_shezhi_tongzhi_add_kssj_ll,
			R.id.a_shezhi_tongzhi_add_jssj_ll,
			R.id.a_shezhi_tongzhi_add_scsd_btn, R.id.common_right })
	private void onClick(View v) {
		// The substring skips the seven characters of "app:id/" and drops the view string's last
		// character. Any exception is ignored, so a parsing failure never stops the switch from
		// running.
		try {
			// logs the resource id name of the clicked view
			LogUtils.v(v.toString().substring(
					v.toString().indexOf("app:id/") + 7,
					v.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (v.getId()) {
		case R.id.common_left:
			finish(RESULT_CANCELED, getIntent());
			break;
		case R.id.common_right:
			// The delete button's visibility acts as the mode flag set in InitView: GONE means add
			// mode, and VISIBLE means an existing range is being edited.
			if(a_shezhi_tongzhi_add_scsd_btn.getVisibility() == View.GONE)
			{
				run_userConfigDisturb_AddDisturb();
			}else
			{
				run_userConfigDisturb_updateDisturb();
			}
			break;
		case R.id.a_shezhi_tongzhi_add_kssj_ll:
			// Both time rows share one picker dialog. temptv must point at the target label before
			// show(), because the picker's listener writes into whatever temptv holds.
			temptv = a_shezhi_tongzhi_wrsd_add_time_1_tv;
			mtpd.show();
			break;
		case R.id.a_shezhi_tongzhi_add_jssj_ll:
			temptv = a_shezhi_tongzhi_wrsd_add_time_2_tv;
			mtpd.show();
			break;
		case R.id.a_shezhi_tongzhi_add_scsd_btn:
			run_userConfigDisturb_DelDisturb();
			break;
		default:
			break;
		}
	}

	@ViewInject(R.id.a_shezhi_tongzhi_wrsd_add_time_1_tv)
	private TextView a_shezhi_tongzhi_wrsd_add_time_1_tv;
	@ViewInject(R.id.a_shezhi_tongzhi_wrsd_add_time_2_tv)
	private TextView a_shezhi_tongzhi_wrsd_add_time_2_tv;
	@ViewInject(R.id.a_shezhi_tongzhi_add_scsd_btn)
	private Button a_shezhi_tongzhi_add_scsd_btn;
	/**
	 * A single TimePickerDialog, built in InitView and reused for both the start time and the end
	 * time.
	 */
	private TimePickerDialog mtpd;
	private Progress_Dialog mProgress_Dialog;
	private TextView temptv;
	/**
	 * The record passed in through the "item" extra. InitView reads it without a null check, so
	 * callers must always supply it.
	 */
	private WRSD_Time_O mWRSD_Time_O;
	
	/**
	 * r_id is only assigned in edit mode. It stays null in add mode, and the add request does not
	 * send it.
	 */
	private String r_id;
	/**
	 * r_start_time and r_end_time hold the times last loaded from the record or last submitted.
	 */
	private String r_start_time;
	private String r_end_time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		mWRSD_Time_O = (WRSD_Time_O) getIntent().getSerializableExtra("item");
		
		BuildCreate();
	}

	private void BuildCreate() {
		InitView();
		LoadData();
	}

	private void InitView() {
		// An empty start time on the incoming record means add mode.
		if(JavaUtil.isNull(mWRSD_Time_O.getStart_time()))
		{
			a_shezhi_tongzhi_add_scsd_btn
			.setVisibility(View.GONE);
		}else
		{
			r_id = mWRSD_Time_O.getId();
			r_start_time = mWRSD_Time_O.getStart_time();
			r_end_time = mWRSD_Time_O.getEnd_time();
			a_shezhi_tongzhi_wrsd_add_time_1_tv
			.setText(mWRSD_Time_O.getStart_time());
			a_shezhi_tongzhi_wrsd_add_time_2_tv
			.setText(mWRSD_Time_O.getEnd_time());
			a_shezhi_tongzhi_add_scsd_btn
			.setVisibility(View.VISIBLE);
		}
		// The picker opens at the current hour and minute, in 24-hour mode (the final true
		// argument).
		Calendar calend = Calendar.getInstance();
		mtpd = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				// The chosen minute is discarded, so picking 14:37 shows "14:00". This label text
				// is exactly what the add and update requests send.
				temptv.setText(hourOfDay + ":00");
			}
		}, calend.get(Calendar.HOUR_OF_DAY), calend.get(Calendar.MINUTE), true);
	}

	private void LoadData() {

	}
	/**
	 * Sends only the stored id, plus the base parameters, to the delete endpoint.
	 */
	private void run_userConfigDisturb_DelDisturb() {
		String method = "userConfigDisturb-DelDisturb";

		mProgress_Dialog.show();
		
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "id", r_id);
		new HttpHelp().configHttpCacheSize(1).send(
				HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						// On a network failure, a toast is shown and the dialog is hidden so the
						// screen is usable again. The activity stays open.
						LogUtils.e("msg ==> " + msg);
						Toast.makeText(mContext, R.string.api_net_error, 0).show();
						mProgress_Dialog.hide();
					}

					@Override
					public void onSuccess(
							ResponseInfo<String> responseInfo) {
						LogUtils.v("resposnseInfo.result ==> "
								+ responseInfo.result);
						// Base_R.setListener receives the raw response body and the dialog, and
						// reports back through one of the two callbacks below.
						Base_R.setListener(mContext, mProgress_Dialog,
								responseInfo.result,
								new Base_R.ResultListener() {

									@Override
									public void onSuccess(String result) {
										// Returns RESULT_OK with the original intent to the
										// caller.
										finish(RESULT_OK, getIntent());
										mProgress_Dialog.hide();
									}

									@Override
									public void onError(String message,
											Base_O mbase) {
										// A null message gives no toast; only the dialog is
										// hidden.
										if (message != null) {
											Toast.makeText(mContext,
													message, 0).show();
										}
										mProgress_Dialog.hide();
									}
								});
					}
				});
	}
	/**
	 * Checks both labels before showing the dialog, so an early return leaves no dialog on screen.
	 */
	private void run_userConfigDisturb_updateDisturb() {
		String method = "userConfigDisturb-updateDisturb";

		String ptime1 = a_shezhi_tongzhi_wrsd_add_time_1_tv.getText().toString();
		String ptime2 = a_shezhi_tongzhi_wrsd_add_time_2_tv.getText().toString();
		if(JavaUtil.isNull(ptime1))
		{
			Toast.makeText(mContext, R.string.shezhi_tz_wrsd_kssjwxz, 0).show();
			return;
		}
		if(JavaUtil.isNull(ptime2))
		{
			Toast.makeText(mContext, R.string.shezhi_tz_wrsd_jssjwxz, 0).show();
			return;
		}
		mProgress_Dialog.show();
		
		// The fields are overwritten before the request is sent, so they keep the new times even
		// if the request fails.
		r_start_time = ptime1;
		r_end_time = ptime2;
		
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		// The id identifies which stored range the server should change.
		Base_R.getParam(params, "id", r_id);
		Base_R.getParam(params, "start_time", r_start_time);
		Base_R.getParam(params, "end_time", r_end_time);
		new HttpHelp().configHttpCacheSize(1).send(
				HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e("msg ==> " + msg);
						Toast.makeText(mContext, R.string.api_net_error, 0).show();
						mProgress_Dialog.hide();
					}

					@Override
					public void onSuccess(
							ResponseInfo<String> responseInfo) {
						LogUtils.v("resposnseInfo.result ==> "
								+ responseInfo.result);
						Base_R.setListener(mContext, mProgress_Dialog,
								responseInfo.result,
								new Base_R.ResultListener() {

									@Override
									public void onSuccess(String result) {
										finish(RESULT_OK, getIntent());
										mProgress_Dialog.hide();
									}

									@Override
									public void onError(String message,
											Base_O mbase) {
										if (message != null) {
											Toast.makeText(mContext,
													message, 0).show();
										}
										mProgress_Dialog.hide();
									}
								});
					}
				});
	}
	/**
	 * Same checks and flow as the update request, but with no id, because a new range has none
	 * yet.
	 */
	private void run_userConfigDisturb_AddDisturb() {
		String method = "userConfigDisturb-AddDisturb";

		String ptime1 = a_shezhi_tongzhi_wrsd_add_time_1_tv.getText().toString();
		String ptime2 = a_shezhi_tongzhi_wrsd_add_time_2_tv.getText().toString();
		if(JavaUtil.isNull(ptime1))
		{
			Toast.makeText(mContext, R.string.shezhi_tz_wrsd_kssjwxz, 0).show();
			return;
		}
		if(JavaUtil.isNull(ptime2))
		{
			Toast.makeText(mContext, R.string.shezhi_tz_wrsd_jssjwxz, 0).show();
			return;
		}
		mProgress_Dialog.show();
		
		r_start_time = ptime1;
		r_end_time = ptime2;
		
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "start_time", r_start_time);
		Base_R.getParam(params, "end_time", r_end_time);
		new HttpHelp().configHttpCacheSize(1).send(
				HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e("msg ==> " + msg);
						Toast.makeText(mContext, R.string.api_net_error, 0).show();
						mProgress_Dialog.hide();
					}

					@Override
					public void onSuccess(
							ResponseInfo<String> responseInfo) {
						LogUtils.v("resposnseInfo.result ==> "
								+ responseInfo.result);
						Base_R.setListener(mContext, mProgress_Dialog,
								responseInfo.result,
								new Base_R.ResultListener() {

									@Override
									public void onSuccess(String result) {
										finish(RESULT_OK, getIntent());
										mProgress_Dialog.hide();
									}

									@Override
									public void onError(String message,
											Base_O mbase) {
										if (message != null) {
											Toast.makeText(mContext,
													message, 0).show();
										}
										mProgress_Dialog.hide();
									}
								});
					}
				});
	}

	@Override
	protected void onResume() {
		// Both branches call super.onResume(); only when isExit() is false is ShowExitDialog also
		// cleared.
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog window from outliving the destroyed activity.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}
}
