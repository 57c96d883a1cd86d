/*
 * Settings menu page that routes to the account and about pages. initView wires the back, account
 * and about rows, and initData sets the top bar title from a string resource and hides the right
 * button. Each row opens its sub-page with startActivityForResult, and visits are reported to
 * analytics between onResume and onPause under TAG.
 */
package com.zg.cq.yhy.uarein.ui.mine.a.setup;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.utils.UIUtils;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;

/**
 * 设置
 */
public class Setup_A extends BaseActivity {
	
	private static final String TAG = "设置";
	
	@Override
	protected int getLayoutId() {
		return R.layout.a_setup;
	}

	@Override
	protected void initView() {
		findView();
		setListener();
	}

	@Override
	protected void initData() {
		((TextView)findViewById(R.id.common_topbar_middle)).setText(getString(R.string.app_setup_setup));
		findViewById(R.id.common_topbar_right).setVisibility(View.GONE);
	}

	/************************************************** findView ******************************************************/
	private void findView(){
	}
	
	/**************************************************** setListener ***************************************************/
	private void setListener(){
		/**
		 * 返回按钮
		 */
		findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back leaves through the base class's finish(int, Intent) with 0 and the starting
				// intent.
				finish(0, getIntent());
			}
		});
		
		/**
		 * 账户
		 */
		findViewById(R.id.a_setup_account_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Account and about both use request code 10000, so a returned result cannot be
				// told apart by its code alone.
				startActivityForResult(new Intent(UIUtils.getActivity(), Account_A.class), 10000);
			}
		});
		
		/**
		 * 关于
		 */
		findViewById(R.id.a_setup_about_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(UIUtils.getActivity(), About_A.class), 10000);
			}
		});
		
	}
	
	@Override
	protected void onChange_systemConfig(SystemConfig element) {
		
	}
	@Override
	protected void destroy() {}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the end calls in onPause under the same TAG, so each visible span counts as
		// one page view.
		com.baidu.mobstat.StatService.onPageStart(this, TAG);
		MobclickAgent.onPageStart(TAG);
	}
	@Override
	protected void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPageEnd(this, TAG);
		MobclickAgent.onPageEnd(TAG);
	}
}
