/*
 * Edits a short text sketch passed in as the "sketch" extra and returns the edited text under the
 * same key. initUI fills the EditText, moves the cursor to the end and toggles the soft keyboard
 * after a short delay. The right top-bar button rejects text longer than 30 characters with a
 * one-button dialog; otherwise it finishes with RESULT_OK. The Enter key is swallowed for the
 * whole screen.
 */
package com.zg.cq.yhy.uarein.ui.mine.a.personal_info;

import android.app.Dialog;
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
import com.zg.cq.yhy.uarein.utils.tools.DialogUtils;

/**
 * 个人资料编辑_简述
 */
public class Personal_Info_Edit_Sketch_A extends BaseActivity {

	private static final String TAG = "个人资料编辑_简述";

	@Override
	protected int getLayoutId() {
		return R.layout.a_personal_info_edit_sketch;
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

	private EditText sketch_et;

	private void findView() {
		sketch_et = (EditText) findViewById(R.id.a_personal_info_edit_sketch_et);
	}

	private void setListener() {
		findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling leaves the original "sketch" extra in the returned intent.
				finish(BaseActivity.RESULT_CANCELED, getIntent());
			}
		});
		findViewById(R.id.common_topbar_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 合法检验
				if (sketch_et.getText().length() > 30) {
					// For example, 31 characters shows this dialog and keeps the screen open,
					// while exactly 30 passes.
					new DialogUtils.OneBtnBuilder(getActivity(), getResources().getString(R.string.app_tips), getResources().getString(R.string.app_personal_info_sketch_size), getResources().getString(R.string.app_com_confirm), new DialogUtils.OneBtnBuilder.OneBtnDialogClickListener() {
						@Override
						public void midCLick(Dialog dialog) {
							dialog.dismiss();
						}
					}).build().show();
					// Returning here keeps the too-long text in the field so the user can shorten
					// it.
					return;
				}
				// 返回数据
				Intent intent = getIntent();
				// The text goes back under the same key it arrived with, replacing the original
				// value in the reused intent.
				intent.putExtra("sketch", sketch_et.getText().toString());
				finish(BaseActivity.RESULT_OK, intent);
			}
		});
	}

	private void initUI() {
		((TextView) findViewById(R.id.common_topbar_middle)).setText(getString(R.string.app_personal_info_edit_sketch));
		// 获取数据
		String sketch = getIntent().getStringExtra("sketch");
		// A missing extra passes null here, and the guard below then skips moving the cursor.
		sketch_et.setText(sketch);
		if (!JavaUtil.isNull(sketch)) {
			// Putting the cursor at the text's length places it after the last character, so
			// typing appends.
			sketch_et.setSelection(sketch.length());
		}
		// The keyboard toggle runs 300 ms later instead of immediately, while the layout is being
		// set up.
		sketch_et.postDelayed(new Runnable() {
			public void run() {
				showOrHideSoftInput(sketch_et);
			}
		}, 300);
	}

	/****
	 * 显示/隐 藏软键盘
	 * @param view
	 */
	private void showOrHideSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard state, so it hides the keyboard if it is already
		// showing rather than always showing it.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Enter events are consumed before reaching any view, so the EditText can never receive a
		// line break.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
			return true;
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking uses the same TAG in onResume and onPause so both services pair the start
		// and end.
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
