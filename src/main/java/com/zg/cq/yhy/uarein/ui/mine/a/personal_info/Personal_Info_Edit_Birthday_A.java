/*
 * Lets the user pick a birth date on three wheels: year from 1900 to the current year, month, and
 * day. As the wheels move it shows the matching star sign and zodiac animal. initUI parses the
 * incoming date, sets the year and month wheels, then has setDays size the day wheel before the
 * day is chosen. One shared listener resizes the day wheel when the year or month changes and
 * refreshes both signs. Saving turns the wheel positions back into a yyyy-MM-dd string and returns
 * it with both signs.
 */
package com.zg.cq.yhy.uarein.ui.mine.a.personal_info;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.widget.wheelview.widget.adapters.WheelViewAdapter;
import com.zg.cq.yhy.uarein.widget.wheelview.widget.views.OnWheelChangedListener;
import com.zg.cq.yhy.uarein.widget.wheelview.widget.views.WheelView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 个人资料编辑_生日
 * 入参 "birthday"（yyyy-MM-dd）；保存后回传 "birthday"、"constellation"（星座）、"lunar_new_year"（生肖）。
 */
public class Personal_Info_Edit_Birthday_A extends BaseActivity {

	private static final String TAG = "个人资料编辑_生日";

	/**
	 * 每月中下一个星座开始的日期（1月20日起为水瓶座……12月22日起为摩羯座）
	 */
	private static final int[] CONSTELLATION_EDGE_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

	/**
	 * 年份滚轮的第一年
	 */
	private static final int MIN_YEAR = 1900;

	@Override
	protected int getLayoutId() {
		return R.layout.a_personal_info_edit_birthday;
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

	private WheelView year_wv;
	private WheelView month_wv;
	private WheelView day_wv;
	private TextView constellation_tv;
	private TextView lunar_new_year_tv;

	private void findView() {
		year_wv = (WheelView) findViewById(R.id.a_personal_info_edit_birthday_year_wv);
		month_wv = (WheelView) findViewById(R.id.a_personal_info_edit_birthday_month_wv);
		day_wv = (WheelView) findViewById(R.id.a_personal_info_edit_birthday_day_wv);
		constellation_tv = (TextView) findViewById(R.id.a_personal_info_edit_birthday_constellation_tv);
		lunar_new_year_tv = (TextView) findViewById(R.id.a_personal_info_edit_birthday_lunar_new_year_tv);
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
				// Wheel positions are zero-based offsets: year item 90 is 1990, month item 4 is
				// May, and day item 2 is the 3rd.
				int year = MIN_YEAR + year_wv.getCurrentItem();
				int month = month_wv.getCurrentItem() + 1;
				int day = day_wv.getCurrentItem() + 1;
				Intent intent = getIntent();
				// Locale.US keeps the digits ASCII; 1990, 5, 3 becomes "1990-05-03".
				intent.putExtra("birthday", String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
				intent.putExtra("constellation", getConstellation(month, day));
				intent.putExtra("lunar_new_year", getLunarNewYear(year));
				finish(BaseActivity.RESULT_OK, intent);
			}
		});
	}

	private void initUI() {
		((TextView) findViewById(R.id.common_topbar_middle)).setText(getString(R.string.app_personal_info_birthday));
		// 获取数据，没有或无法识别时从 1990-01-01 开始选
		int year = 1990;
		int month = 1;
		int day = 1;
		String birthday = getIntent().getStringExtra("birthday");
		if (!JavaUtil.isNull(birthday)) {
			// Splitting on '-' or a space also accepts a trailing time. "1990-05-03 08:00" gives
			// ["1990","05","03","08:00"], and only the first three parts are used.
			String[] ymd = birthday.trim().split("[- ]");
			if (ymd.length >= 3 && JavaUtil.isNumber(ymd[0]) && JavaUtil.isNumber(ymd[1]) && JavaUtil.isNumber(ymd[2])) {
				year = Integer.parseInt(ymd[0]);
				month = Integer.parseInt(ymd[1]);
				day = Integer.parseInt(ymd[2]);
			}
		}
		year_wv.setViewAdapter(new NumberAdapter(MIN_YEAR, Calendar.getInstance().get(Calendar.YEAR)));
		month_wv.setViewAdapter(new NumberAdapter(1, 12));
		year_wv.setCurrentItem(year - MIN_YEAR);
		month_wv.setCurrentItem(month - 1);
		// setDays reads the year and month wheels, so it must run after both are positioned and
		// before the day is set. Otherwise the day wheel would be sized for the wrong month.
		setDays();
		day_wv.setCurrentItem(day - 1);
		// The signs shown on entry come from the explicit showSigns call at the end, not from this
		// listener.
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// 年、月变了，当月的天数跟着变
				if (wheel != day_wv) {
					setDays();
				}
				showSigns(MIN_YEAR + year_wv.getCurrentItem(), month_wv.getCurrentItem() + 1, day_wv.getCurrentItem() + 1);
			}
		};
		year_wv.addChangingListener(listener);
		month_wv.addChangingListener(listener);
		day_wv.addChangingListener(listener);
		showSigns(MIN_YEAR + year_wv.getCurrentItem(), month_wv.getCurrentItem() + 1, day_wv.getCurrentItem() + 1);
	}

	/**
	 * 日滚轮：所选年月的天数
	 */
	private void setDays() {
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, so the month wheel index goes in directly. The day is
		// set to 1 so that today's day of month cannot roll the month over, for example the 31st
		// pushed into February.
		calendar.set(MIN_YEAR + year_wv.getCurrentItem(), month_wv.getCurrentItem(), 1);
		// Gives 29 for February 2000 but 28 for February 1900, following the Gregorian leap-year
		// rules.
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		day_wv.setViewAdapter(new NumberAdapter(1, days));
		// The new adapter may be shorter than the current selection. Day item 30 (the 31st) moved
		// to April, which has 30 days, is clamped to item 29.
		if (day_wv.getCurrentItem() >= days) {
			day_wv.setCurrentItem(days - 1);
		}
	}

	/**
	 * 滚轮上从 min 到 max 的数字
	 */
	private class NumberAdapter implements WheelViewAdapter {
		private final int min;
		private final int max;

		NumberAdapter(int min, int max) {
			this.min = min;
			this.max = max;
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			TextView tv = cachedView instanceof TextView ? (TextView) cachedView : new TextView(parent.getContext());
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(18);
			tv.setPadding(0, 12, 0, 12);
			// A negative index is the empty-item case from getEmptyItem and shows blank text.
			tv.setText(index < 0 ? "" : String.valueOf(min + index));
			return tv;
		}

		@Override
		public int getItemsCount() {
			// The range is inclusive: 1 to 12 gives 12 items.
			return max - min + 1;
		}

		@Override
		public View getEmptyItem(View convertView, ViewGroup parent) {
			return getItem(-1, convertView, parent);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}
	}

	private void showSigns(int year, int month, int day) {
		constellation_tv.setText(getConstellation(month, day));
		lunar_new_year_tv.setText(getLunarNewYear(year));
	}

	/**
	 * 星座，month 从 1 开始
	 */
	private String getConstellation(int month, int day) {
		String[] constellations = getResources().getStringArray(R.array.app_personal_info_constellations);
		// A day on or after the month's edge day moves to the next sign, and December wraps to
		// index 0. May 21 gives index 5, May 20 gives 4, and December 22 gives 0. Index 0 of the
		// string array is therefore the sign that starts on the December edge day.
		int index = day >= CONSTELLATION_EDGE_DAYS[month - 1] ? month % 12 : month - 1;
		return constellations[index];
	}

	/**
	 * 生肖，按公历年份计（1900 年为鼠年）
	 */
	private String getLunarNewYear(int year) {
		String[] animals = getResources().getStringArray(R.array.app_personal_info_lunar_new_years);
		// Adding 12 before the second modulo keeps the index non-negative for years before 1900.
		// 1990 gives 90 % 12 = 6; 1899 gives -1, then 11.
		return animals[((year - 1900) % 12 + 12) % 12];
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page timing for both analytics services starts here and is closed in onPause with the
		// same TAG.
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
