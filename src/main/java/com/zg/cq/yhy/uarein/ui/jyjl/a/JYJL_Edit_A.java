/*
 * Screen for adding, editing or deleting one education experience entry. When the intent carries a
 * serializable "item" extra, the form is filled from it, the delete button stays visible and
 * saving sends an update; without it the screen is in add mode. Typing a school name posts a paged
 * school search, and the results show in a pull-to-refresh list under the field; tapping a row
 * fills the field. Two date pickers fill the start and end fields, and the end picker's negative
 * button fills in the common_zj text. Each successful add, update or delete shows a toast and
 * finishes with RESULT_OK.
 */
package com.zg.cq.yhy.uarein.ui.jyjl.a;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
import com.zg.cq.yhy.uarein.ui.jyjl.ad.JYJL_SCHOOL_AD;
import com.zg.cq.yhy.uarein.ui.jyjl.d.School_O;
import com.zg.cq.yhy.uarein.ui.jyjl.r.JYJL_School_R;
import com.zg.cq.yhy.uarein.ui.user.d.JYJL_O;

import java.util.Calendar;

import net.arnx.jsonic.JSON;

/**
 * 用户中心 --- 经验经历 --- 添加数据
 */
@ContentView(R.layout.a_jyjl_edit)
public class JYJL_Edit_A extends Base_A {
	/**
	 * One handler serves the back and save buttons in the title bar, both date fields and the
	 * delete button, dispatched by view id.
	 */
	@OnClick({ R.id.common_left, R.id.common_right, R.id.a_jyjl_time1_tv, R.id.a_jyjl_time2_tv, R.id.a_jyjl_edit_sc_btn })
	private void onClick(View view) {
		try {
			// This logs the part of the view's toString after "app:id/", minus the last character.
			// For a string ending in "app:id/common_left}" it logs "common_left". Any exception is
			// swallowed so that logging can never stop the click from being handled.
			LogUtils.v(view.toString().substring(view.toString().indexOf("app:id/") + 7, view.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (view.getId()) {
		case R.id.common_left:
			finish(Activity.RESULT_CANCELED, getIntent());
			break;
		case R.id.common_right:
			// A null item means the screen was opened without an entry to edit, so saving creates
			// a new record instead of updating one.
			if (null == item) {
				run_userExperienceEdu_addEdu();
			} else {
				run_userExperienceEdu_updateEdu();
			}
			break;

		case R.id.a_jyjl_time1_tv:// 入学时间
			// The picker opens on mCalendar's date, which is captured when the activity is
			// created.
			DatePickerDialog startDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					String data = year + ".";
					String monthOfYearstr = "";
					// monthOfYear is zero-based, so one is added and then padded to two digits.
					// For example, monthOfYear 2 becomes "03", so the field shows year + ".03" and
					// r_start_time holds year + "03" with no dot. Only year and month are kept.
					if ((monthOfYear + 1) >= 10) {
						monthOfYearstr = monthOfYear + 1 + "";
					} else {
						monthOfYearstr = "0" + (monthOfYear + 1);
					}
					String dayOfMonthstr = "";
					if ((dayOfMonth) >= 10) {
						dayOfMonthstr = dayOfMonth + "";
					} else {
						dayOfMonthstr = "0" + dayOfMonth;
					}
					data = data + monthOfYearstr;
					LogUtils.v(data);
					r_start_time = year + monthOfYearstr;
					a_jyjl_time1_tv.setText(data);
				}
			}, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
			// Dates after the current moment cannot be picked.
			startDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
			startDialog.show();

			break;

		case R.id.a_jyjl_time2_tv:// 毕业时间
			// The flag is reset each time this dialog opens, so the first date callback of a new
			// dialog is always handled.
			fired = false;
			DatePickerDialog endDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// Acts only on every other call of one dialog (the flag is cleared when it
					// opens). The first call formats the date and sets the flag; the next call only
					// clears it. The negative button also sets the flag, so a date callback
					// arriving right after it is skipped and does not overwrite the "至今" text.
					if (fired) {
						fired = false;
					} else {
						fired = true;
						String data = year + ".";
						String monthOfYearstr = "";
						if ((monthOfYear + 1) >= 10) {
							monthOfYearstr = monthOfYear + 1 + "";
						} else {
							monthOfYearstr = "0" + (monthOfYear + 1);
						}
						String dayOfMonthstr = "";
						if ((dayOfMonth) >= 10) {
							dayOfMonthstr = dayOfMonth + "";
						} else {
							dayOfMonthstr = "0" + dayOfMonth;
						}
						data = data + monthOfYearstr;
						LogUtils.v(data);
						r_end_time = year + monthOfYearstr;
						a_jyjl_time2_tv.setText(data);
					}
				}

			}, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
			endDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

			// The dialog's negative button is replaced, so it fills in the common_zj text rather
			// than only cancelling.
			endDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.common_zj), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Setting the flag makes the date callback skip a call that arrives after this
					// button, so it cannot overwrite the text set here.
					fired = true;
					r_end_time = getString(R.string.common_zj);
					a_jyjl_time2_tv.setText(R.string.common_zj);
				}
			});
			endDialog.show();

			break;

		case R.id.a_jyjl_edit_sc_btn:
			// 调删除接口
			run_userExperienceEdu_delEdu();
			break;
		}
	}

	@ViewInject(R.id.common_centre)
	private TextView common_centre;

	@ViewInject(R.id.a_jyjl_xx_et)
	private EditText a_jyjl_xx_et;

	@ViewInject(R.id.a_jyjl_zy_et)
	private EditText a_jyjl_zy_et;

	@ViewInject(R.id.a_jyjl_time1_tv)
	private TextView a_jyjl_time1_tv;

	@ViewInject(R.id.a_jyjl_time2_tv)
	private TextView a_jyjl_time2_tv;

	@ViewInject(R.id.a_jyjl_edit_sc_btn)
	private Button a_jyjl_edit_sc_btn;

	@ViewInject(R.id.a_jyjl_edit_school_ll)
	private View school_view;

	/**
	 * 属性
	 */
	private JYJL_SCHOOL_AD mJYJL_SCHOOL_AD;
	/**
	 * This flag is shared between the end-date listener and its negative button. Neither the start
	 * dialog nor any other code reads it.
	 */
	private boolean fired = false;
	private Calendar mCalendar = Calendar.getInstance();
	/**
	 * These values are sent in requests. The add and update methods reload school, major and both
	 * times from the visible fields just before sending, so whatever the fields show is what gets
	 * posted.
	 */
	private String r_professional, r_start_time, r_end_time, r_id, r_school_name;

	/**
	 * This is the inner ListView taken from m_ptrlv in InitListView. The refresh listeners use it
	 * to post delayed work.
	 */
	private ListView m_lv;
	@ViewInject(R.id.m_ptrlv)
	private PullToRefreshListView m_ptrlv;

	private Progress_Dialog mProgress_Dialog;
	/**
	 * This is the entry being edited, read from the intent in onCreate. It stays null in add mode.
	 */
	private JYJL_O item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Back presses do not cancel the progress dialog while a request is running.
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		item = (JYJL_O) getIntent().getSerializableExtra("item");
		// The item must be read before the views are set up, because InitView uses it to choose
		// between add and edit mode.
		BuildCreate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared each time this screen comes to the front.
		UAreIn_Application.ShowExitDialog = false;

	}

	/**
	 * 完成创建
	 */
	private void BuildCreate() {
		InitView();
	}

	/**
	 * 完成view的加载
	 */
	private void InitView() {
		// The list is set up first so that the adapter exists before the text watcher below can
		// trigger a search.
		InitListView();

		a_jyjl_xx_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each change to the text starts a new search from page 1. This includes the
				// setText calls in edit mode and on row tap, so those also send requests.
				r_school_name = s.toString();
				r_page = 1;
				LoadData();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		a_jyjl_xx_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The school list is shown only while the school field has focus.
				if (hasFocus) {
					school_view.setVisibility(View.VISIBLE);
				} else {
					school_view.setVisibility(View.GONE);
				}
			}
		});

		if (null == item) {
			a_jyjl_edit_sc_btn.setVisibility(View.GONE);

			common_centre.setText(R.string.cyjj_tj_title);
		} else {
			common_centre.setText(R.string.cyjj_bj_title);
			r_school_name = item.getSchool_name();
			r_professional = item.getProfessional();
			r_start_time = item.getStart_time();
			r_end_time = item.getEnd_time();
			r_id = item.getId();

			// The stored times go into the fields as they are, and the save methods later post
			// them back unchanged unless a new date is picked.
			a_jyjl_xx_et.setText(r_school_name);
			a_jyjl_zy_et.setText(r_professional);
			a_jyjl_time1_tv.setText(r_start_time);
			a_jyjl_time2_tv.setText(r_end_time);
			if (!JavaUtil.isNull(item.getEnd_time()) && item.getEnd_time().length() > 2) {
				r_end_time = mContext.getResources().getString(R.string.common_zj);
			}

		}
	}

	/**
	 * 初始学校列表控件
	 */
	private void InitListView() {
		mJYJL_SCHOOL_AD = new JYJL_SCHOOL_AD(mContext);

		// Both pull directions are enabled. Pulling down restarts at page 1, while pulling up asks
		// for the next page held in r_page.
		m_ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
		m_ptrlv.setScrollingWhileRefreshingEnabled(false);
		m_ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				r_page = 1;
				LoadData();
				// The refresh indicator closes after a fixed 500 ms, whether or not the search has
				// returned.
				m_lv.postDelayed(new Runnable() {
					@Override
					public void run() {
						refreshView.onRefreshComplete();
					}
				}, 500);
			}

			@Override
			public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
				LoadData();
				m_lv.postDelayed(new Runnable() {
					@Override
					public void run() {
						refreshView.onRefreshComplete();
					}
				}, 500);
			}
		});
		m_lv = m_ptrlv.getRefreshableView();
		registerForContextMenu(m_lv);
		m_lv.setAdapter(mJYJL_SCHOOL_AD);
		m_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list positions include one header row ahead of the adapter's rows, so the
				// adapter index is position - 1.
				School_O clickitem = (School_O) mJYJL_SCHOOL_AD.getItem(position - 1);
				r_school_name = clickitem.getName();
				// Setting the text fires the text watcher, which starts another search for the
				// chosen name.
				a_jyjl_xx_et.setText(r_school_name);
				school_view.setVisibility(View.GONE);
			}
		});

		ViewGroup.LayoutParams templp1 = school_view.getLayoutParams();
		// The school panel and its list each take a third of app_heightPixels. For example, 1920
		// gives a height of 640.
		templp1.height = app_heightPixels / 3;
		school_view.setLayoutParams(templp1);

		ViewGroup.LayoutParams templp2 = m_ptrlv.getLayoutParams();
		templp2.height = app_heightPixels / 3;
		m_ptrlv.setLayoutParams(templp2);
	}

	/**
	 * 请求数据，学校列表
	 */
	private void LoadData() {
		run_system_schoolSearchList();
		// The panel is shown as soon as a search is sent, before any results arrive.
		school_view.setVisibility(View.VISIBLE);
	}

	/**
	 * 请求接口 --- 搜索大学
	 */
	private void run_system_schoolSearchList() {
		String method = "system-schoolSearchList";
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "name", r_school_name);
		Base_R.getParam(params, "page", r_page + "");
		// The requested page is captured so the response knows whether it should replace the list
		// or add to it, even if r_page changes while the request is running.
		final int page = r_page;
		Base_R.getParam(params, "pageSize", r_pageSize + "");

		HttpHelp httpHelp = new HttpHelp();
		httpHelp.configHttpCacheSize(1);
		httpHelp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				// On network failure a toast is shown and the progress dialog is hidden, and the
				// list is left as it was.
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
				mProgress_Dialog.hide();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);
				Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {
					@Override
					public void onError(String message, Base_O mbase) {
						if (null != message) {
							Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
						}
						mProgress_Dialog.hide();
					}

					@Override
					public void onSuccess(String result) {
						JYJL_School_R mdata = (JYJL_School_R) JSON.decode(result, JYJL_School_R.class);
						// A page-1 response replaces the list and sets r_page to 2. A later page
						// is added to the end of the list and moves r_page on by one, so each
						// pull-up asks for the next page.
						if (page == 1) {
							mJYJL_SCHOOL_AD.setList(mdata.getData().getList());
							r_page = page + 1;
						} else {
							mJYJL_SCHOOL_AD.mDataList.addAll(mdata.getData().getList());
							mJYJL_SCHOOL_AD.notifyDataSetChanged();
							r_page++;
						}

					}
				});
			}
		});
	}

	/**
	 * 请求接口 --- 删除经历
	 */
	private void run_userExperienceEdu_delEdu() {
		String method = "userExperienceEdu-delEdu";
		// The dialog is shown before the request and hidden in each error path. On success the
		// screen finishes instead.
		mProgress_Dialog.show();

		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "id", r_id);

		HttpHelp httpHelp = new HttpHelp();
		httpHelp.configHttpCacheSize(1);
		httpHelp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
				mProgress_Dialog.hide();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);
				Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {
					@Override
					public void onError(String message, Base_O mbase) {
						if (null != message) {
							Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
						}
						mProgress_Dialog.hide();
					}

					@Override
					public void onSuccess(String result) {
						Toast.makeText(mContext, R.string.api_net_operation_success, Toast.LENGTH_SHORT).show();
						// The same intent is returned with RESULT_OK, so the caller can tell a
						// change was made.
						finish(Activity.RESULT_OK, getIntent());
					}
				});
			}
		});
	}

	/**
	 * 添加数据接口
	 */
	private void run_userExperienceEdu_addEdu() {
		String method = "userExperienceEdu-addEdu";
		mProgress_Dialog.show();

		// The text of the fields is read at send time. A time that was picked therefore goes out
		// in its displayed "year.MM" form, or as the common_zj text.
		r_school_name = a_jyjl_xx_et.getText().toString();
		r_professional = a_jyjl_zy_et.getText().toString();
		r_start_time = a_jyjl_time1_tv.getText().toString();
		r_end_time = a_jyjl_time2_tv.getText().toString();

		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "school_name", r_school_name);
		Base_R.getParam(params, "professional", r_professional);
		Base_R.getParam(params, "start_time", r_start_time);
		Base_R.getParam(params, "end_time", r_end_time);

		HttpHelp httpHelp = new HttpHelp();
		httpHelp.configHttpCacheSize(1);
		httpHelp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
				mProgress_Dialog.hide();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);
				Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {
					@Override
					public void onError(String message, Base_O mbase) {
						if (null != message) {
							Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
						}
						mProgress_Dialog.hide();
					}

					@Override
					public void onSuccess(String result) {
						Toast.makeText(mContext, R.string.api_net_commit_success, Toast.LENGTH_SHORT).show();
						// The same intent is returned with RESULT_OK after the add succeeds.
						finish(Activity.RESULT_OK, getIntent());
					}
				});
			}
		});
	}

	/**
	 * 修改数据接口
	 */
	private void run_userExperienceEdu_updateEdu() {
		String method = "userExperienceEdu-updateEdu";
		mProgress_Dialog.show();

		r_school_name = a_jyjl_xx_et.getText().toString();
		r_professional = a_jyjl_zy_et.getText().toString();
		r_start_time = a_jyjl_time1_tv.getText().toString();
		r_end_time = a_jyjl_time2_tv.getText().toString();

		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		Base_R.getParam(params, "school_name", r_school_name);
		Base_R.getParam(params, "professional", r_professional);
		Base_R.getParam(params, "start_time", r_start_time);
		Base_R.getParam(params, "end_time", r_end_time);
		// The update matches on the id copied from the item in InitView.
		Base_R.getParam(params, "id", r_id);

		HttpHelp httpHelp = new HttpHelp();
		httpHelp.configHttpCacheSize(1);
		httpHelp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
				mProgress_Dialog.hide();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);
				Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {
					@Override
					public void onError(String message, Base_O mbase) {
						if (null != message) {
							Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
						}
						mProgress_Dialog.hide();
					}

					@Override
					public void onSuccess(String result) {
						Toast.makeText(mContext, R.string.api_net_change_success, Toast.LENGTH_SHORT).show();
						// The same intent is returned with RESULT_OK after the update succeeds.
						finish(Activity.RESULT_OK, getIntent());
					}
				});
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The progress dialog is dismissed before the activity is torn down, so its window does
		// not outlive the activity.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// No request codes are handled here, and the call only passes on to the base class.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
