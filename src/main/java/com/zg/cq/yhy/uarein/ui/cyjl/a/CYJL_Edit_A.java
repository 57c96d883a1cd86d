/*
 * Adds, edits or deletes one work-experience entry. A CYJL_O passed in the "item" extra switches
 * the screen from add mode to edit mode. The fields load from that item and then change through
 * the text boxes, two month pickers and the HangYe_A industry picker, whose result arrives under
 * request code 10013. The right title button posts an add or update request built from the r_
 * fields, and the delete button posts a delete by r_id. Each request shows the progress dialog,
 * finishes with RESULT_OK on success, and hides the dialog again on failure.
 */
package com.zg.cq.yhy.uarein.ui.cyjl.a;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.ui.hangye.a.HangYe_A;
import com.zg.cq.yhy.uarein.ui.user.d.CYJL_O;

import java.util.Calendar;

@ContentView(R.layout.a_cyjl_edit)
public class CYJL_Edit_A extends Base_A {
	@ViewInject(R.id.common_centre)
	private TextView common_centre;
	@ViewInject(R.id.a_cyjl_edit_sc_btn)
	private Button a_cyjl_edit_sc_btn;
	@ViewInject(R.id.a_cyjl_gs_et)
	private EditText a_cyjl_gs_et;
	/**
	 * A null item means add mode and a non-null one means edit mode; it is set once in onCreate
	 * and chooses the title, the delete button and the request type.
	 */
	private CYJL_O item;
	@ViewInject(R.id.a_cyjl_hy_tv)
	private TextView m_hy_tv;
	@ViewInject(R.id.a_cyjl_zw_et)
	private EditText a_cyjl_zw_et;
	@ViewInject(R.id.a_cyjl_time1_tv)
	private TextView a_cyjl_time1_tv;
	@ViewInject(R.id.a_cyjl_time2_tv)
	private TextView a_cyjl_time2_tv;
	/**
	 * The calendar is created with the activity, so both date dialogs open on the date the screen
	 * was created.
	 */
	private Calendar mCalendar = Calendar.getInstance();
	private String r_company_name;
	/**
	 * The industry id comes only from the edited item or the HangYe_A result; in add mode it stays
	 * null until an industry is picked.
	 */
	private String r_industry_id;
	private String r_calling;
	private String r_start_time;
	private String r_end_time;
	/**
	 * The record id is set only from the edited item, so in add mode it stays null.
	 */
	private String r_id;
	/**
	 * Guards the end-date dialog. It is cleared when the dialog opens. Each onDateSet call flips
	 * it, and only a call that finds it false applies a date, so a second call from the same
	 * dialog right after an applied date, or after the common_zj button, is ignored.
	 */
	private boolean fired = false;
	private Progress_Dialog mProgress_Dialog;

	@OnClick({ R.id.common_left, R.id.common_right, R.id.a_cyjl_edit_hy_ll, R.id.a_cyjl_time1_tv, R.id.a_cyjl_time2_tv, R.id.a_cyjl_edit_sc_btn })
	private void onClick(View v) {
		try {
			// Logs the clicked view's id name cut from its toString text; a failed cut is ignored.
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (v.getId()) {
		case R.id.common_left:
			// The form is left without saving, returning RESULT_CANCELED with the launching
			// intent.
			finish(RESULT_CANCELED, getIntent());
			break;
		case R.id.common_right:

			// The request type follows the mode: add when no item was passed, update otherwise.
			if (item == null) {
				run_userExperience_addExperience();
			} else {
				run_userExperience_updateExperience();
			}

			break;

		case R.id.a_cyjl_edit_hy_ll:
			// The chosen industry comes back in onActivityResult under this same request code.
			startActivityForResult(new Intent(mContext, HangYe_A.class), 10013);
			break;

		case R.id.a_cyjl_time1_tv:
			// 起始日期对话框
			DatePickerDialog startDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// For year 2015 and monthOfYear 2 (zero-based, so March), the month becomes
					// "03", the label becomes "2015.03" and r_start_time becomes "201503"; the day
					// is not part of the result.
					String str = year + ".";
					String monthOfYearstr;
					if (monthOfYear + 1 >= 10) {
						monthOfYearstr = (monthOfYear + 1) + "";
					} else {
						monthOfYearstr = "0" + (monthOfYear + 1);
					}
					String dayOfMonthstr;
					if (dayOfMonth >= 10) {
						dayOfMonthstr = dayOfMonth + "";
					} else {
						dayOfMonthstr = "0" + dayOfMonth;
					}
					str = str + monthOfYearstr;
					LogUtils.v(str);
					r_start_time = year + monthOfYearstr;
					a_cyjl_time1_tv.setText(str);
				}
			}, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
			// Stops the start date from being set after the current moment.
			startDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
			startDialog.show();
			break;
		case R.id.a_cyjl_time2_tv:

			// 截止日期对话框
			fired = false;
			DatePickerDialog endDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// A call that finds the flag set only clears it; the existing comment above
					// the field describes the alternation.
					if (fired) {
						fired = false;
					} else {
						fired = true;
						String str = year + ".";
						String monthOfYearstr;
						if (monthOfYear + 1 >= 10) {
							monthOfYearstr = (monthOfYear + 1) + "";
						} else {
							monthOfYearstr = "0" + (monthOfYear + 1);
						}
						String dayOfMonthstr;
						if (dayOfMonth >= 10) {
							dayOfMonthstr = dayOfMonth + "";
						} else {
							dayOfMonthstr = "0" + dayOfMonth;
						}
						str = str + monthOfYearstr;
						LogUtils.v(str);
						// It is the same format as the start date, for example "2015.11" on the
						// label and "201511" in r_end_time.
						r_end_time = year + monthOfYearstr;
						a_cyjl_time2_tv.setText(str);
					}
				}
			}, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
			endDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
			// The negative button is replaced by one labelled with the common_zj string, which
			// stores that string as both the end value and the label instead of a date.
			endDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.common_zj), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					fired = true;

					r_end_time = getString(R.string.common_zj);
					a_cyjl_time2_tv.setText(R.string.common_zj);
				}
			});
			endDialog.show();

			break;
		case R.id.a_cyjl_edit_sc_btn:
			run_userExperience_delExperience();
			break;

		}
	}

	/**
	 * 功能：OnCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog is created before BuildCreate and before any request method can run, because
		// each request shows it.
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		// The extra must be a CYJL_O or absent; any other serializable value would fail the cast.
		item = (CYJL_O) getIntent().getSerializableExtra("item");
		BuildCreate();
	}

	/**
	 * 功能：OnResume
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// This screen turns off the application's exit dialog while it is in front.
		UAreIn_Application.ShowExitDialog = false;
	}

	/**
	 * 功能:创建
	 */
	private void BuildCreate() {
		InitView();
		LoadData();
	}

	/**
	 * 功能：初始化View
	 */
	private void InitView() {
		// In add mode there is nothing to delete, so the delete button is removed from the layout.
		if (item == null) {
			a_cyjl_edit_sc_btn.setVisibility(View.GONE);
			common_centre.setText(R.string.cyjj_tj_title);
		} else {
			common_centre.setText(R.string.cyjj_bj_title);
			// Copying the item into the r_ fields keeps the industry id and record id, which no
			// text box holds, for the update request.
			r_company_name = item.getCompany_name();
			r_industry_id = item.getIndustry_id();
			r_calling = item.getCalling();
			r_start_time = item.getStart_time();
			r_end_time = item.getEnd_time();
			r_id = item.getId();

			m_hy_tv.setText(item.getIndustry_str());
			a_cyjl_gs_et.setText(r_company_name);
			a_cyjl_zw_et.setText(r_calling);
			a_cyjl_time1_tv.setText(r_start_time);
			// An end time that JavaUtil.isNull rejects, or one of at most two characters such as
			// "0", is shown as the common_zj string.
			if (JavaUtil.isNull(item.getEnd_time()) || item.getEnd_time().length() <= 2) {
				r_end_time = mContext.getResources().getString(R.string.common_zj);
			}
			a_cyjl_time2_tv.setText(r_end_time);
		}
	}

	private void LoadData() {

	}

	/**
	 * 功能：删除 经历
	 */
	private void run_userExperience_delExperience() {
		String method = "userExperience-delExperience";
		// The dialog stays up until the request fails or the server reports an error; on success
		// the activity finishes instead.
		mProgress_Dialog.show();

		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		// Only the record id is sent, so deleting works in edit mode only, where r_id comes from
		// the item.
		Base_R.getParam(params, "id", r_id);

		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				// A duration of 0 equals Toast.LENGTH_SHORT.
				Toast.makeText(mContext, R.string.api_net_error, 0).show();
				mProgress_Dialog.hide();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);
				// The raw response body and the dialog go to Base_R.setListener, which answers
				// through one of these two callbacks.
				Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {

					@Override
					public void onSuccess(String result) {
						Toast.makeText(mContext, R.string.api_net_operation_success, 0).show();
						// RESULT_OK tells the caller that the record changed.
						finish(RESULT_OK, getIntent());
					}

					@Override
					public void onError(String message, Base_O mbase) {
						// A null message shows no toast, but the dialog is still hidden.
						if (message != null) {
							Toast.makeText(mContext, message, 0).show();
						}
						mProgress_Dialog.hide();
					}
				});
			}
		});
	}

	/**
	 * 功能：添加 经历
	 */
	private void run_userExperience_addExperience() {
		String method = "userExperience-addExperience";
		mProgress_Dialog.show();

		// The values sent are read from the views at submit time, so the dates go out as their
		// labels, such as "2015.03" or the common_zj text, not the six-digit values the pickers
		// stored.
		r_company_name = a_cyjl_gs_et.getText().toString();
		r_calling = a_cyjl_zw_et.getText().toString();
		r_start_time = a_cyjl_time1_tv.getText().toString();
		r_end_time = a_cyjl_time2_tv.getText().toString();

		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "company_name", r_company_name);
		// The industry has no text box, so this is null in add mode unless HangYe_A returned an
		// industry.
		Base_R.getParam(params, "industry_id", r_industry_id);
		Base_R.getParam(params, "calling", r_calling);
		Base_R.getParam(params, "start_time", r_start_time);
		Base_R.getParam(params, "end_time", r_end_time);

		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(mContext, R.string.api_net_error, 0).show();
				mProgress_Dialog.hide();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);
				Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {

					@Override
					public void onSuccess(String result) {
						Toast.makeText(mContext, R.string.api_net_commit_success, 0).show();
						finish(RESULT_OK, getIntent());
					}

					@Override
					public void onError(String message, Base_O mbase) {
						if (message != null) {
							Toast.makeText(mContext, message, 0).show();
						}
						mProgress_Dialog.hide();
					}
				});
			}
		});
	}

	/**
	 * 功能：修改 经历
	 */
	private void run_userExperience_updateExperience() {
		String method = "userExperience-updateExperience";
		mProgress_Dialog.show();

		// The same view-to-field refresh as in the add request; fields the user never touched keep
		// the item's values through their views.
		r_company_name = a_cyjl_gs_et.getText().toString();
		r_calling = a_cyjl_zw_et.getText().toString();
		r_start_time = a_cyjl_time1_tv.getText().toString();
		r_end_time = a_cyjl_time2_tv.getText().toString();

		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "company_name", r_company_name);
		Base_R.getParam(params, "industry_id", r_industry_id);
		Base_R.getParam(params, "calling", r_calling);
		Base_R.getParam(params, "start_time", r_start_time);
		Base_R.getParam(params, "end_time", r_end_time);
		// This is the only parameter the add request lacks; it names the record to change.
		Base_R.getParam(params, "id", r_id);

		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(mContext, R.string.api_net_error, 0).show();
				mProgress_Dialog.hide();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);
				Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {

					@Override
					public void onSuccess(String result) {
						// Reports the change and returns RESULT_OK, just as the add and delete
						// requests do on success.
						Toast.makeText(mContext, R.string.api_net_change_success, 0).show();
						finish(RESULT_OK, getIntent());
					}

					@Override
					public void onError(String message, Base_O mbase) {
						if (message != null) {
							Toast.makeText(mContext, message, 0).show();
						}
						mProgress_Dialog.hide();
					}

				});
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialog so it does not outlive the activity window.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 10013:
			// A cancelled pick leaves the previous industry in place; a successful one must carry
			// "name" and "id" extras.
			if (resultCode == RESULT_OK) {
				String strhyname = data.getStringExtra("name");
				r_industry_id = data.getStringExtra("id");
				m_hy_tv.setText(strhyname);
			}
			break;
		}
		// The result is passed on to Base_A for request codes this switch does not handle.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
