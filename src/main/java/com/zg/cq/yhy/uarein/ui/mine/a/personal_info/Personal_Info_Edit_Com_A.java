/*
 * Edits one single-line text field of the profile, chosen by the "type" extra: 2 is company, 3 is
 * position, and anything else is the name. initUI sets the title, the hint and the current text,
 * then opens the soft keyboard after a delay. Saving returns the typed text as "content" with
 * RESULT_OK; the back button returns RESULT_CANCELED.
 */
package com.zg.cq.yhy.uarein.ui.mine.a.personal_info;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;

/**
 * 个人资料编辑_姓名/公司/职位
 * 入参 "type"：1 姓名，2 公司，3 职位；"content"：当前内容。保存后以 "content" 回传。
 */
public class Personal_Info_Edit_Com_A extends BaseActivity {

	private static final String TAG = "个人资料编辑_文字";

	@Override
	protected int getLayoutId() {
		return R.layout.a_personal_info_edit_com;
	}

	@Override
	protected void initView() {
		findView();
		setListener();
	}

	@Override
	protected void initData() {
		initUI();
	}

	private EditText content_et;

	private TextView tip_tv;

	/**
	 * 1 姓名，2 公司，3 职位
	 */
	private int type = 1;

	private void findView() {
		content_et = (EditText) findViewById(R.id.a_personal_info_edit_com_et);
		tip_tv = (TextView) findViewById(R.id.a_personal_info_edit_com_tip_tv);
	}

	private void setListener() {
		findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish(BaseActivity.RESULT_CANCELED, getIntent());
			}
		});
		findViewById(R.id.common_topbar_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is returned untrimmed. Trim only decides whether a name is blank, so "
				// " is rejected for a name but accepted for company or position.
				String content = content_et.getText().toString();
				// 姓名不能为空，公司和职位可以清空
				if (type == 1 && content.trim().length() == 0) {
					Toast(getString(R.string.app_personal_info_edit_com_name_empty));
					return;
				}
				Intent intent = getIntent();
				intent.putExtra("content", content);
				finish(BaseActivity.RESULT_OK, intent);
			}
		});
	}

	private void initUI() {
		type = getIntent().getIntExtra("type", 1);
		TextView title_tv = (TextView) findViewById(R.id.common_topbar_middle);
		switch (type) {
			case 2:
				title_tv.setText(getString(R.string.app_personal_info_company));
				content_et.setHint(getString(R.string.app_personal_info_edit_com_company_hint));
				break;
			case 3:
				title_tv.setText(getString(R.string.app_personal_info_position));
				content_et.setHint(getString(R.string.app_personal_info_edit_com_position_hint));
				break;
			default:
				// An unknown type is coerced to 1, so the save check treats it as a name.
				type = 1;
				title_tv.setText(getString(R.string.app_personal_info_name));
				content_et.setHint(getString(R.string.app_personal_info_edit_com_name_hint));
				// 姓名只能修改一次
				tip_tv.setVisibility(View.VISIBLE);
				break;
		}
		// 获取数据
		String content = getIntent().getStringExtra("content");
		content_et.setText(content);
		if (!JavaUtil.isNull(content)) {
			// Puts the cursor after the existing text; skipped when there is none.
			content_et.setSelection(content.length());
		}
		// Runs 300 ms after initUI. toggleSoftInput flips the keyboard state, so this opens the
		// keyboard only if it is closed at that moment.
		content_et.postDelayed(new Runnable() {
			public void run() {
				showOrHideSoftInput(content_et);
			}
		}, 300);
	}

	/****
	 * 显示/隐 藏软键盘
	 * @param view
	 */
	private void showOrHideSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Runs before any view gets the key, so Enter, both down and up, is consumed for the whole
	 * screen.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 单行内容，回车键不换行
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
			return true;
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page timing starts here and is closed in onPause with the same TAG.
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
//销毁
///////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onChange_systemConfig(SystemConfig element) {}

	@Override
	protected void destroy() {}
}
