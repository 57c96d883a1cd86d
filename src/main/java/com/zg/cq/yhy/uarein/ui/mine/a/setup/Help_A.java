/*
 * Shows the help questions list, first from the System_Helper rows cached in Realm. Once the
 * server answers, a fresh copy replaces the cache and the list. initData creates the adapter
 * before both steps because showHelpers feeds it. loadHelpers posts to the helper endpoint and, on
 * success, rewrites the Realm table and calls showHelpers again. Tapping a row opens Help_Detail_A
 * with the question and answer.
 */
package com.zg.cq.yhy.uarein.ui.mine.a.setup;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.network.NetWork;
import com.zg.cq.yhy.uarein.ui.mine.ad.Help_AD;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.System_Helper;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.realm.net.callback.NetCallback;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.system_helper.System_Helper_Data;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import net.arnx.jsonic.JSON;

import okhttp3.Call;

/**
 * 帮助中心：问题列表，点击进入 Help_Detail_A 查看答案
 * 先显示本地缓存的 System_Helper，再向服务器取最新列表并写入 Realm。
 */
public class Help_A extends BaseActivity {

	private static final String TAG = "帮助中心";

	/**
	 * 帮助列表接口（NetAction 中没有对应方法，回复为 System_Helper_Data：data.items）
	 */
	private static final String API_SYSTEM_HELPER = "system-helper";

	private ListView help_lv;

	private TextView empty_tv;

	private Help_AD mHelp_AD;

	@Override
	protected int getLayoutId() {
		return R.layout.a_help;
	}

	@Override
	protected void initView() {
		findView();
		setListener();
	}

	@Override
	protected void initData() {
		((TextView) findViewById(R.id.common_topbar_middle)).setText(getString(R.string.app_about_help));
		// This screen has no right-hand action, so the top bar's right button is hidden.
		findViewById(R.id.common_topbar_right).setVisibility(View.GONE);

		mHelp_AD = new Help_AD(getActivity());
		help_lv.setAdapter(mHelp_AD);

		showHelpers();
		loadHelpers();
	}

	/************************************************** findView ******************************************************/
	private void findView() {
		help_lv = (ListView) findViewById(R.id.a_help_lv);
		empty_tv = (TextView) findViewById(R.id.a_help_empty_tv);
	}

	/**************************************************** setListener ***************************************************/
	private void setListener() {
		findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish(0, getIntent());
			}
		});

		help_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				System_Helper helper = mHelp_AD.getItem(position);
				Intent go = new Intent(getContext(), Help_Detail_A.class);
				go.putExtra("question", helper.getTitle());
				// A null answer is sent as an empty string, so the detail screen gets a non-null
				// value.
				go.putExtra("answer", helper.getContent() == null ? "" : helper.getContent());
				startActivityForResult(go, 10000);
			}
		});
	}

	/**
	 * 显示 Realm 中的帮助列表
	 */
	private void showHelpers() {
		// The Realm results are copied into a plain ArrayList before they reach the adapter.
		ArrayList<System_Helper> list = new ArrayList<System_Helper>(realm.where(System_Helper.class).findAll());
		mHelp_AD.setList(list);
		// The empty hint is visible only while JavaUtil.isNull(list) holds, so it follows each
		// refresh.
		empty_tv.setVisibility(JavaUtil.isNull(list) ? View.VISIBLE : View.GONE);
	}

	/**
	 * 从服务器获取帮助列表，成功后写入 Realm 并刷新
	 */
	private void loadHelpers() {
		final NetCallback netCallback = new NetCallback() {
			@Override
			public void onNormal(String response, int id) {
				System_Helper_Data data = JSON.decode(response, System_Helper_Data.class);
				// Nothing is written if any level of the reply is missing or this activity's Realm
				// is closed, so the old cache and display stay.
				if (data == null || data.getData() == null || data.getData().getItems() == null || realm.isClosed()) {
					return;
				}
				// The items are re-encoded to JSON so that Realm can build System_Helper rows from
				// them.
				String json = JSON.encode(data.getData().getItems());
				realm.beginTransaction();
				// Deleting every row before inserting, within the same transaction, makes the
				// cache mirror the server list. Entries dropped on the server disappear instead of
				// lingering.
				realm.where(System_Helper.class).findAll().deleteAllFromRealm();
				realm.createOrUpdateAllFromJson(System_Helper.class, json);
				realm.commitTransaction();
				// Re-reads Realm so the list shows what was just committed.
				showHelpers();
			}

			@Override
			public void unNormal(String response, int id) {
				Base_Entity base_entity = JSON.decode(response, Base_Entity.class);
				// A server-side error is only logged; the cached list stays on screen.
				LogUtils.i("帮助列表获取失败 code " + base_entity.getCode() + " code_str " + base_entity.getCode_str());
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				// A network failure shows the timeout message; the cached list remains.
				Toast(getString(R.string.app_com_net_timeout));
			}
		};
		NetWork.asynPost(NetAction.getUrl(API_SYSTEM_HELPER), new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				NetAction.onError(API_SYSTEM_HELPER, call, e, id, netCallback);
			}

			@Override
			public void onResponse(String response, int id) {
				NetAction.onResponse(API_SYSTEM_HELPER, response, id, netCallback);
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

	@Override
	protected void onChange_systemConfig(SystemConfig element) {
	}

	@Override
	protected void destroy() {
	}
}
