/*
 * Lets the user choose between two sex options and returns the choice as a string extra. initUI
 * reads the incoming "sex" extra to set the starting check mark, and each option row toggles
 * is_choose_man along with which of the two check icons is visible. The right top-bar button
 * finishes with RESULT_OK and writes back "1" for the first option or "2" for the second, while
 * the left button cancels.
 */
package com.zg.cq.yhy.uarein.ui.mine.a.personal_info;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;

/**
 * 个人资料编辑_性别
 */
public class Personal_Info_Edit_Sex_A extends BaseActivity {

	private static final String TAG = "个人资料编辑_性别";

	@Override
	protected int getLayoutId() {
		return R.layout.a_personal_info_edit_sex;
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

	private ImageView check_man_iv;
	private ImageView check_woman_iv;

	private void findView() {
		check_man_iv = (ImageView) findViewById(R.id.a_personal_info_edit_sex_man_iv);
		check_woman_iv = (ImageView) findViewById(R.id.a_personal_info_edit_sex_woman_iv);
	}

	private void setListener() {
		findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling returns the incoming intent without altering its "sex" extra.
				finish(BaseActivity.RESULT_CANCELED, getIntent());
			}
		});
		findViewById(R.id.common_topbar_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = getIntent();
				// The flag maps back to the same codes initUI reads: true gives "1", false gives
				// "2".
				intent.putExtra("sex", is_choose_man ? "1" : "2");
				finish(BaseActivity.RESULT_OK, intent);
			}
		});
		findViewById(R.id.a_personal_info_edit_sex_man_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the option that is already selected does nothing; the icons and flag
				// change only on a real switch.
				if (!is_choose_man) {
					check_man_iv.setVisibility(View.VISIBLE);
					check_woman_iv.setVisibility(View.INVISIBLE);
					is_choose_man = true;
				}
			}
		});
		findViewById(R.id.a_personal_info_edit_sex_woman_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mirror case of the first option's handler, run only when the first option is
				// currently selected.
				if (is_choose_man) {
					check_man_iv.setVisibility(View.INVISIBLE);
					check_woman_iv.setVisibility(View.VISIBLE);
					is_choose_man = false;
				}
			}
		});
	}

	private void initUI() {
		((TextView) findViewById(R.id.common_topbar_middle)).setText(getString(R.string.app_personal_info_sex));
		// 获取数据
		String sex = getIntent().getStringExtra("sex");
		// Only a match with "1" selects the first option; "2", any other value and a missing extra
		// all start on the second.
		if (JavaUtil.compareStr(sex, "1")) {
			is_choose_man = true;
			check_man_iv.setVisibility(View.VISIBLE);
			check_woman_iv.setVisibility(View.INVISIBLE);
		} else {
			// The flag is set here as well as the icons, so a confirm with no taps returns the
			// same code the screen opened with.
			is_choose_man = false;
			check_man_iv.setVisibility(View.INVISIBLE);
			check_woman_iv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking starts here and ends in onPause, so each visible stretch is reported once
		// to both services.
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
	private boolean is_choose_man = true;

///////////////////////////////////////////////////////////////////////////////////////////////////
//销毁
///////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onChange_systemConfig(SystemConfig element) {}

	@Override
	protected void destroy() {}
}
