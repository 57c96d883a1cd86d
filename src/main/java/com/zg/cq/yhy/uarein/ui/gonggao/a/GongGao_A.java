/*
 * Screen that shows a paged notice list in a pull-to-refresh ListView and opens a notice's detail
 * screen when a row is tapped. onCreate wires up the list and its GongGao_AD adapter, then loads
 * the first page. Each load posts system-NoticeList with the current r_page and r_pageSize. On a
 * successful response, page 1 replaces the adapter list and later pages append to it, and then
 * r_page advances. Pulling down therefore restarts at page 1, while pulling up fetches the next
 * page.
 */
package com.zg.cq.yhy.uarein.ui.gonggao.a;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.ui.gonggao.ad.GongGao_AD;
import com.zg.cq.yhy.uarein.ui.gonggao.d.GongGao_O;
import com.zg.cq.yhy.uarein.ui.gonggao.r.GongGao_List_R;

import net.arnx.jsonic.JSON;

@ContentView(R.layout.a_gonggao)
public class GongGao_A extends Base_A {
	/*
	 * ---------------------------------组件---------------------------------------
	 * ----控件---
	 */
	/** 标题 */
	@ViewInject(R.id.common_title_tv)
	private TextView m_title_tv;
	@ViewInject(R.id.m_ptrlv)
	private PullToRefreshListView m_ptrlv;
	private ListView m_lv;
	/*
	 * ------页面---
	 */
	private GongGao_AD mGongGao_AD;

	/*
	 * ---------------------------------事件---------------------------------------
	 */

	@OnClick({ R.id.common_left })
	private void onClick(View convertView) {
		// Logs the clicked view's id name parsed from View.toString; for example,
		// "...app:id/common_left}" gives "common_left". Any parsing exception is swallowed, so
		// logging can never stop the click from being handled.
		try {
			String ViewId = convertView.toString();
			LogUtils.v(ViewId.substring(ViewId.indexOf("app:id/") + 7,
					ViewId.length() - 1));
		} catch (Exception e) {
		}
		switch (convertView.getId()) {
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
		BuildCreate();
	}

	/**
	 * The list must be built before LoadData runs, because the response callback writes into
	 * mGongGao_AD and calls m_ptrlv.onRefreshComplete.
	 */
	private void BuildCreate() {
		InitView();
		LoadData();
	}

	/*
	 * ---------------------------------组装数据---------------------------------------
	 */
	/** 组装宿主数据 */
	private void InitView() {
		InitListView();
	}

	private void InitListView() {
		mGongGao_AD = new GongGao_AD(mContext);
		// 下拉上拉
		m_ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
		// Mode BOTH enables both pull-down and pull-up refreshing, and scrolling is disabled while
		// a refresh is running.
		m_ptrlv.setScrollingWhileRefreshingEnabled(false);
		m_ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> pView) {
				// Pull-down resets to page 1, so the next successful response replaces the list
				// instead of appending to it.
				r_page = 1;
				LoadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> pView) {
				// Pull-up keeps r_page as the last success left it, and that value already points
				// at the next page.
				LoadData();
			}
		});
		m_lv = m_ptrlv.getRefreshableView();
		m_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Row positions run one ahead of adapter indexes, and position 0 is clamped to
				// index 0; for example, tapping position 3 opens mDataList item 2.
				GongGao_O item = mGongGao_AD.mDataList.get(position-1 < 0 ? 0
						: position-1);
				Intent mIntent = new Intent(mContext, GongGao_XQ_A.class);
				mIntent.putExtra("id", item.getId());
				// The detail screen reads the notice id from the "id" extra. Request code 10009
				// comes back through onActivityResult, which only passes it on to the superclass.
				startActivityForResult(mIntent, 10009);
			}
		});
		registerForContextMenu(m_lv);
		m_lv.setAdapter(mGongGao_AD);
	}

	private void LoadData() {
		/*********************** LoadData ************************/
		run_system_NoticeList();
		/*********************** LoadData ************************/
	}

	/***************************** 网络请求 ******************************/
	/** 公告列表 */
	private void run_system_NoticeList() {
		// r_page and r_pageSize are not declared in this class; they come from the Base_A
		// hierarchy and are sent as strings, for example page "2".
		String methodName = "system-NoticeList";
		String url = Base_R.getUrl(methodName);
		RequestParams mRequestParams = new RequestParams();
		Base_R.getBaseParam(mRequestParams);
		Base_R.getParam(mRequestParams, "page", r_page + "");
		Base_R.getParam(mRequestParams, "pageSize", r_pageSize + "");
		HttpHelp mHttpHelp = new HttpHelp();
		mHttpHelp.configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url,
				mRequestParams, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e("msg ==> " + msg);
						Toast.makeText(mContext, R.string.api_net_error,
								Toast.LENGTH_SHORT).show();
						// A failure ends the refresh animation without changing r_page, so the
						// next pull requests the same page again.
						m_ptrlv.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The raw response is handled by Base_R.setListener with the listener
						// below. Null is passed where the detail screen passes its progress
						// dialog.
						LogUtils.v("resposnseInfo.result ==> "
								+ responseInfo.result);
						// 解析数据
						Base_R.setListener(mContext, null,
								responseInfo.result,
								new Base_R.ResultListener() {
									@Override
									public void onSuccess(String jsonResult) {
										GongGao_List_R mdata = JSON.decode(
												jsonResult,
												GongGao_List_R.class);
										// When JavaUtil.isNull reports the returned list, only the
										// api_net_result_null toast appears, and both the adapter
										// list and r_page stay unchanged.
										if (JavaUtil.isNull(mdata.getData()
												.getList())) {
											Toast.makeText(mContext,
													R.string.api_net_result_null,
													Toast.LENGTH_SHORT).show();
										} else {
											// 填充数据
											if (r_page == 1)
												mGongGao_AD.mDataList = mdata
														.getData().getList();
											else
												mGongGao_AD.mDataList
														.addAll(mdata.getData()
																.getList());
											// The adapter list was replaced on page 1 and extended
											// on later pages. For example, two pages of 10 leave
											// 20 rows, and r_page then reads 3 for the next
											// pull-up.
											mGongGao_AD.notifyDataSetChanged();
											r_page++;
										}
									}

									@Override
									public void onError(String msg,
											Base_O mBase_O) {
										// A null message shows no toast, and the list and page
										// number stay as they were.
										if (msg != null)
											Toast.makeText(mContext, msg,
													Toast.LENGTH_SHORT).show();
									}
								});
						// This runs after the listener has handled the response, whether it went
						// to onSuccess or onError, so the pull indicator closes on every handled
						// response.
						m_ptrlv.onRefreshComplete();
					}

					@Override
					public void onStart() {
						super.onStart();
					}
				});
	}

	/*
	 * ---------------------------------重写父方法---------------------------------------
	 */
	@Override
	protected void onResume() {
		/****** 退出程序时doNext ********/
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			super.onResume();
			// Both branches call super.onResume, and ShowExitDialog is reset to false only when
			// UAreIn_Application.isExit() returns false.
			UAreIn_Application.ShowExitDialog = false;
		}
		/****** 退出程序时doNext ********/
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
