/*
 * Lets the user pick an industry from a two-level list, with top-level industries in the left
 * ListView and the chosen one's sub-industries in the right. initData builds both adapters and
 * asks NetAction.system_GetIndustry for a Realm result set. The first industry is shown by
 * default, and a change listener repeats that fill whenever the Realm data changes. A parent tap
 * swaps the child list and records that parent's name and pid. A child tap finishes with RESULT_OK
 * and an intent holding the combined label and both ids, and destroy detaches the listener.
 */
package com.zg.cq.yhy.uarein.ui.mine.a.personal_info;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.ui.mine.ad.personal_info.Personal_Info_Edit_Industry_Child_AD;
import com.zg.cq.yhy.uarein.ui.mine.ad.personal_info.Personal_Info_Edit_Industry_Parent_AD;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.realm.entity.industry.Industry;
import com.zg.cq.yhy.uarein.utils.realm.entity.industry.Industry_Child;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.realm.net.callback.NetCallback;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 个人资料编辑_行业
 */
public class Personal_Info_Edit_Industry_A extends BaseActivity {

	/**
	 * Page name reported to both analytics services in onResume and onPause.
	 */
	private static final String TAG = "个人资料编辑_行业";

	@Override
	protected int getLayoutId() {
		return R.layout.a_personal_info_edit_industry;
	}

	@Override
	protected void initView() {
		findView();
		setListener();
	}

	@Override
	protected void initData() {
		((TextView) findViewById(R.id.common_topbar_middle)).setText(getString(R.string.app_personal_info_industry));
		findViewById(R.id.common_topbar_right).setVisibility(View.GONE);
		// 初始化左右两部分listView的Adapter
		parent_ad = new Personal_Info_Edit_Industry_Parent_AD(getActivity());
		child_ad = new Personal_Info_Edit_Industry_Child_AD(getActivity());
		parent_lv.setAdapter(parent_ad);
		child_lv.setAdapter(child_ad);
		// 监听查询结果
		mOrgin_dataList = NetAction.system_GetIndustry(realm, new NetCallback() {
			@Override
			public void onNormal(String info, int id) {}

			@Override
			public void unNormal(String info, int id) {}

			@Override
			public void onError(Call call, Exception e, int id) {}
		});
		// 增加监听
		mOrgin_dataList.addChangeListener(industryRealmChangeListener);
		// 首次加载数据
		if (mOrgin_dataList != null) {
			// The list is cleared before refilling so it holds exactly the current results, and
			// the same list object is handed to the adapter each time.
			JavaUtil.clearList(parentList);
			parentList.addAll(mOrgin_dataList);
			parent_ad.setList(parentList);
			// The default child list comes only from the first industry; an empty result set or a
			// first entry without children leaves the child list, parent_str and parent_id
			// unchanged.
			if (parentList.size() > 0 && parentList.get(0) != null && parentList.get(0).getChild() != null) {
				JavaUtil.clearList(childList);
				childList.addAll(parentList.get(0).getChild());
				child_ad.setList(childList);
				parent_str = parentList.get(0).getName();
				parent_id = parentList.get(0).getPid();
			}
		}
	}

	private ListView parent_lv;
	private ListView child_lv;

	private void findView() {
		parent_lv = (ListView) findViewById(R.id.a_personal_info_edit_industry_parent_lv);
		child_lv = (ListView) findViewById(R.id.a_personal_info_edit_industry_child_lv);
	}

	private void setListener() {
		findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling hands back the launching intent unchanged, with no industry extras
				// added.
				finish(BaseActivity.RESULT_CANCELED, getIntent());
			}
		});
		parent_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position goes to the parent adapter first, so it changes even when
				// the guard below skips the update.
				parent_ad.setClickPostion(position);
				// When the tapped industry has no child list, the right list, parent_str and
				// parent_id keep the previous parent's values.
				if (parentList.get(position) != null && parentList.get(position).getChild() != null) {
					JavaUtil.clearList(childList);
					childList.addAll(parentList.get(position).getChild());
					child_ad.setList(childList);
					parent_str = parentList.get(position).getName();
					parent_id = parentList.get(position).getPid();
				}
			}
		});
		child_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The result joins both names with " | ". For example, parent "A" and child "B"
				// give "A | B". The child's id is returned as child_id.
				child_str = childList.get(position).getName();
				// The parent id comes from getPid while the child id comes from getId.
				child_id = childList.get(position).getId();
				Intent intent = getIntent();
				intent.putExtra("industry_str", parent_str + " | " + child_str);
				intent.putExtra("parent_id", parent_id);
				intent.putExtra("child_id", child_id);
				finish(BaseActivity.RESULT_OK, intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, TAG);
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, TAG);
		MobclickAgent.onPageEnd(TAG);
	}

///////////////////////////////////////////////////////////////////////////////////////////////////
//以下为本页内部方法
///////////////////////////////////////////////////////////////////////////////////////////////////
	private String parent_str;
	private String child_str;
	/**
	 * parent_str and parent_id are shared between the two item-click handlers, and the child
	 * handler reads whatever the last accepted parent selection left in them.
	 */
	private Personal_Info_Edit_Industry_Parent_AD parent_ad;
	private Personal_Info_Edit_Industry_Child_AD child_ad;

	/**
	 * Live Realm results; parentList and childList are the plain lists the adapters actually
	 * display.
	 */
	private RealmResults<Industry> mOrgin_dataList;
	private ArrayList<Industry> parentList = new ArrayList<>();
	private ArrayList<Industry_Child> childList = new ArrayList<>();
	private String parent_id;
	private String child_id;
	/**
	 * 行业数据更新监听
	 */
	private RealmChangeListener<RealmResults<Industry>> industryRealmChangeListener = new RealmChangeListener<RealmResults<Industry>>() {

		@Override
		public void onChange(RealmResults<Industry> element) {
			LogUtils.i("------------------行业数据更新完成----------------");
			// Every data change reruns the first-load steps, so the right list and the stored
			// parent fall back to the first industry.
			mOrgin_dataList = element;
			if (mOrgin_dataList != null) {
				JavaUtil.clearList(parentList);
				parentList.addAll(mOrgin_dataList);
				parent_ad.setList(parentList);
				if (parentList.size() > 0 && parentList.get(0) != null && parentList.get(0).getChild() != null) {
					JavaUtil.clearList(childList);
					childList.addAll(parentList.get(0).getChild());
					child_ad.setList(childList);
					parent_str = parentList.get(0).getName();
					parent_id = parentList.get(0).getPid();
				}
			}
		}
	};

///////////////////////////////////////////////////////////////////////////////////////////////////
//销毁
///////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onChange_systemConfig(SystemConfig element) {}

	@Override
	protected void destroy() {
		// The listener is removed only when a result set was obtained, so nothing is detached from
		// a null reference.
		if (mOrgin_dataList != null) {
			mOrgin_dataList.removeChangeListener(industryRealmChangeListener);
		}
	}
}
