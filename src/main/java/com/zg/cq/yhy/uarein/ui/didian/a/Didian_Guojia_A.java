/*
 * Lets the user pick a country from a list fetched from the server and returns its name and code
 * to the calling activity. onCreate wires up the side bar, both list views and the search box,
 * then posts the country-list request. On success the grouped response is flattened into one list
 * of header rows and country rows, held by the first adapter, and the side bar gets one letter per
 * group. Typing in the search box filters that same list into the second adapter, so search finds
 * nothing until the load has completed. Tapping a country row in either list puts "name" and "id"
 * extras on the launching intent, sets RESULT_OK and finishes.
 */
package com.zg.cq.yhy.uarein.ui.didian.a;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.lanrator.bunn.unn.utils.view.sidebar.SideBar;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.ui.didian.ad.Didian_Guojia_2_AD;
import com.zg.cq.yhy.uarein.ui.didian.ad.Didian_Guojia_AD;
import com.zg.cq.yhy.uarein.ui.didian.model.Diandian_Guojia_2_O;
import com.zg.cq.yhy.uarein.ui.didian.model.Guojia_O;
import com.zg.cq.yhy.uarein.ui.didian.r.RDiandian_Guojia_O;

import java.util.LinkedList;

import net.arnx.jsonic.JSON;

@ContentView(R.layout.a_didian_gj)
public class Didian_Guojia_A extends Base_A {

	/**
	 * Shows the full grouped list of header rows and country rows from mDidian_Guojia_AD.
	 */
	@ViewInject(R.id.a_didian_gj_lv)
	private ListView m_lv;
	/**
	 * Shows search results from mDidian_Guojia_2_AD, which are refilled on each edit of m_sr_et.
	 */
	@ViewInject(R.id.a_didian_gj_2_lv)
	private ListView m_2_lv;
	private Didian_Guojia_AD mDidian_Guojia_AD;
	private Didian_Guojia_2_AD mDidian_Guojia_2_AD;
	@ViewInject(R.id.a_didian_gj_sb)
	private SideBar m_sb;
	/**
	 * Created with back-cancel turned off; it is shown for the request, hidden on each callback
	 * path and dismissed in onDestroy.
	 */
	private Progress_Dialog mProgress_Dialog;
	/** 搜索部分 **/
	@ViewInject(R.id.a_didian_gj_sr_et)
	private EditText m_sr_et;
	/**
	 * m_ss_ll (the search panel) and m_nr_ll (the normal content) are swapped by onClick so that
	 * only one of them is visible.
	 */
	@ViewInject(R.id.a_didian_gj_ss_ll)
	private LinearLayout m_ss_ll;
	@ViewInject(R.id.a_didian_gj_nr_ll)
	private LinearLayout m_nr_ll;
	private InputMethodManager imm;

	@OnClick({ R.id.common_left, R.id.a_didian_gj_qx_tv, R.id.a_didian_gj_ssnr_ll })
	private void onClick(View v) {
		try {
			// Takes the id name after "app:id/" from the view's string form, for logging only; any
			// exception from this parse is swallowed so the switch below still runs.
			String m = v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1);
			LogUtils.v(m);

		} catch (Exception e) {

		}
		switch (v.getId()) {
		case R.id.common_left:
			finish(0, getIntent());
			break;
		// Opening search shows the search panel, hides the content panel and toggles the soft
		// keyboard.
		case R.id.a_didian_gj_ssnr_ll:
			m_ss_ll.setVisibility(View.VISIBLE);
			m_nr_ll.setVisibility(View.GONE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		// Cancel switches back to the content panel and hides the keyboard for the clicked view's
		// window.
		case R.id.a_didian_gj_qx_tv:
			m_nr_ll.setVisibility(View.VISIBLE);
			m_ss_ll.setVisibility(View.GONE);
			imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		// Must run after imm and mProgress_Dialog are set, since LoadData shows the dialog at
		// once.
		BuildCreate();
	}

	/** 开始创建,初始化试图和装载数据 **/
	private void BuildCreate() {
		// InitView must come first so that mDidian_Guojia_AD exists before the request callback
		// writes its list.
		InitView();
		LoadData();
	}

	/** 初始化试图 **/
	private void InitView() {
		InitSideBar();
		InitListView();
		InitEditText();
	}

	private void InitEditText() {
		m_sr_et.addTextChangedListener(new TextWatcher() {

			// One list is reused for every edit: it is cleared, refilled and then handed to the
			// second adapter, so that adapter shares this same instance.
			private LinkedList<Guojia_O> templist = new LinkedList<Guojia_O>();

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				LogUtils.v("s = " + s);
				JavaUtil.clearList(templist);
				for (int i = 0; i < mDidian_Guojia_AD.mDataList.size(); i++) {
					Guojia_O tempobj = mDidian_Guojia_AD.mDataList.get(i);
					if (!JavaUtil.isNull(tempobj.getCountry_name())) {
						// A non-empty query keeps rows whose name contains it, case-sensitively:
						// "Ja" matches "Japan" but "ja" does not. An empty query keeps every row
						// with a name. Rows that JavaUtil.isNull flags are skipped, and the header
						// rows built in run_country_list are given no name.
						if (s.toString().length() > 0) {
							if (tempobj.getCountry_name().contains(s.toString()))
								templist.add(tempobj);
						} else
							templist.add(tempobj);
					}
				}
				mDidian_Guojia_2_AD.mDataList = templist;
				mDidian_Guojia_2_AD.notifyDataSetChanged();
			}
		});
	}

	private void InitListView() {
		mDidian_Guojia_AD = new Didian_Guojia_AD(mContext);
		m_lv.setAdapter(mDidian_Guojia_AD);
		m_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Header rows are disabled by the adapter's isEnabled, so position points at a
				// country row; the country code is passed back as the "id" extra.
				String gjname = mDidian_Guojia_AD.mDataList.get(position).getCountry_name();
				String gjid = mDidian_Guojia_AD.mDataList.get(position).getCountry_code();
				LogUtils.v("name = " + gjname);
				getIntent().putExtra("name", gjname);
				getIntent().putExtra("id", gjid);
				setResult(Activity.RESULT_OK, getIntent());
				finish();
			}
		});
		mDidian_Guojia_2_AD = new Didian_Guojia_2_AD(mContext);
		m_2_lv.setAdapter(mDidian_Guojia_2_AD);
		m_2_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String gjname = mDidian_Guojia_2_AD.mDataList.get(position).getCountry_name();
				String gjid = mDidian_Guojia_2_AD.mDataList.get(position).getCountry_code();
				LogUtils.v("name = " + gjname);
				getIntent().putExtra("name", gjname);
				getIntent().putExtra("id", gjid);
				setResult(Activity.RESULT_OK, getIntent());
				finish();
			}
		});
	}

	private void InitSideBar() {
		m_sb.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// Finds the first header row whose index JavaUtil.compareStr matches the touched
				// letter and scrolls the list to it; if nothing matches, the list stays where it
				// is.
				for (int i = 0; i < mDidian_Guojia_AD.mDataList.size(); i++) {
					if (mDidian_Guojia_AD.mDataList.get(i).isTagBar()
							&& JavaUtil.compareStr(mDidian_Guojia_AD.mDataList.get(i).getCountry_index(), s)) {
						m_lv.setSelection(i);
						break;
					}
				}
			}
		});

		m_sb.setVisibility(View.VISIBLE);

	}

	/** 装载数据 **/
	private void LoadData() {
		run_country_list();
	}

	/** 列表型信息 **/
	private void run_country_list() {
		final String method = "country-list";
		mProgress_Dialog.show();
		String url = Base_R.getUrl(method);
		HttpHelp http = new HttpHelp();
		// POSTs to the country-list URL with no request parameters; the cache size is set on the
		// helper before sending.
		http.configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
				mProgress_Dialog.hide();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);

				// Base_R.setListener inspects the response body and decides whether onError or
				// onSuccess runs.
				Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {

					@Override
					public void onError(String message, Base_O mbase) {
						if (message != null)
							Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
						mProgress_Dialog.hide();
					}

					@Override
					public void onSuccess(String result) {
						RDiandian_Guojia_O mdata = JSON.decode(result, RDiandian_Guojia_O.class);
						LinkedList<Guojia_O> templist = new LinkedList<Guojia_O>();
						// One letter slot per group, with at least one slot so the array is never
						// zero-length; when the list is empty that single slot stays null.
						String sb[] = new String[mdata.getData().getList().size() > 0 ? mdata.getData().getList().size() : 1];
						for (int i = 0; i < mdata.getData().getList().size(); i++) {
							Diandian_Guojia_2_O guojia_O = mdata.getData().getList().get(i);

							// Each group becomes a header row carrying the group letter, followed
							// by its countries, with the last one flagged as end so its divider is
							// hidden. For example, group A with two countries and group B with one
							// give [A header, A1, A2 end, B header, B1 end] and the letters ["A",
							// "B"].
							Guojia_O mGuojia_O = new Guojia_O();
							mGuojia_O.setCountry_index(guojia_O.getGroup());
							mGuojia_O.setTagBar(true);
							templist.addLast(mGuojia_O);
							sb[i] = guojia_O.getGroup();
							for (int j = 0; j < guojia_O.getCountry().size(); j++) {
								Guojia_O item = guojia_O.getCountry().get(j);
								if (j == guojia_O.getCountry().size() - 1)
									item.setEnd(true);
								templist.addLast(item);
							}

						}
						// The letters are cleared first so that a repeated load does not duplicate
						// them.
						m_sb.clearLetter();
						for (int i = 0; i < sb.length; i++) {
							m_sb.addLetter(sb[i]);
						}
						// Replaces the list reference as a whole; the search watcher reads this
						// list on each edit.
						mDidian_Guojia_AD.mDataList = templist;
						mDidian_Guojia_AD.notifyDataSetChanged();
						mProgress_Dialog.hide();
					}
				});
			}
		});
	}

	@Override
	protected void onResume() {
		// Both branches call super.onResume; ShowExitDialog is reset only when isExit is false.
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed here, before super.onDestroy, so it is released along with the
		// activity.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}
}
