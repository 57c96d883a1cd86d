/*
 * Shows one help question and its answer passed in by the caller: initView finds the two text
 * views and wires the back button, then initData reads the "question" and "answer" extras, puts
 * the question in the top bar title and renders the answer as HTML. Page views are reported to
 * analytics between onResume and onPause under TAG.
 */
package com.zg.cq.yhy.uarein.ui.mine.a.setup;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;

/**
 * 帮助详情
 */
public class Help_Detail_A extends BaseActivity {
	
	private static final String TAG = "帮助中心_详情";
	
	private TextView title_tv,answer_tv;
	
	@Override
	protected int getLayoutId() {
		return R.layout.a_help_detail;
	}

	@Override
	protected void initView() {
		findView();
		setListener();
	}

	@Override
	protected void initData() {
		// The top bar's right button is hidden, leaving back as the only top bar action.
		findViewById(R.id.common_topbar_right).setVisibility(View.GONE);
		
		String question = getIntent().getStringExtra("question");
		String answer = getIntent().getStringExtra("answer");
		
		// title_tv and answer_tv are assigned in findView, so this needs initView to have run
		// first or both are null.
		title_tv.setText(question);
		// The answer is parsed as HTML, so tags in it render as formatting instead of showing as
		// literal text.
		answer_tv.setText(Html.fromHtml(answer));
		
	}

	/************************************************** findView ******************************************************/
	private void findView(){
		answer_tv = (TextView) findViewById(R.id.a_help_detail_answer_tv);
		title_tv = (TextView) findViewById(R.id.common_topbar_middle);
	}
	
	/**************************************************** setListener ***************************************************/
	private void setListener(){
		/**
		 * 返回按钮
		 */
		findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaves through the base class's finish(int, Intent), passing 0 and the intent
				// that opened this page.
				finish(0, getIntent());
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
		// The start here and the end in onPause use the same TAG, so the two analytics libraries
		// pair them as one page view.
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
