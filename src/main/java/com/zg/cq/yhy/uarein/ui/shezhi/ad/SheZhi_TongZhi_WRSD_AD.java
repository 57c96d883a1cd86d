/*
 * Lists time slots, reusing row views through a ViewHolder kept in each view's tag. An item
 * without a start time becomes an add row: it shows a fixed string resource and hides its time
 * fields. Any other item is labelled by getName from its position and shows its start and end
 * times. setList replaces the data and refreshes the list at once.
 */
package com.zg.cq.yhy.uarein.ui.shezhi.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.shezhi.d.WRSD_Time_O;

import java.util.ArrayList;

public class SheZhi_TongZhi_WRSD_AD extends BaseAdapter {

	public ArrayList<WRSD_Time_O> mDataList = new ArrayList<WRSD_Time_O>();
	public Context mContext;
	/**
	 * mViewHolder and item are shared fields overwritten at the start of each getView, so they
	 * only hold the row most recently bound.
	 */
	ViewHolder mViewHolder;
	WRSD_Time_O item;

	public SheZhi_TongZhi_WRSD_AD(Context context) {
		mContext = context;
		JavaUtil.clearList(mDataList);
	}

	public void setList(ArrayList<WRSD_Time_O> mList) {
		mDataList = mList == null ? new ArrayList<WRSD_Time_O>() : mList;
		// Because the list is refreshed here, callers need not notify it themselves.
		notifyDataSetChanged();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public WRSD_Time_O getItem(int position) {
		// Positions at or past the end give null; a negative position still reaches ArrayList.get.
		return position >= getCount() ? null : mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		mViewHolder = null;

		// 这是条目
		item = mDataList.get(position);

		// A recycled view already carries its holder in its tag. A new view is inflated, injected
		// and tagged once.
		if (convertView != null) {
			mViewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ad_shezhi_tongzhi_wrsd, parent, false);

			mViewHolder = new ViewHolder();

			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}

		// 设置数据
		if (JavaUtil.isNull(getItem(position).getStart_time())) {

			mViewHolder.ad_shezhi_tongzhi_wrsd_mc_tv
					.setText(R.string.shezhi_tz_wrsd_tjsd);
			
			mViewHolder.ad_shezhi_tongzhi_wrsd_time_z_tv.setVisibility(View.GONE);
			mViewHolder.ad_shezhi_tongzhi_wrsd_time_1_tv.setVisibility(View.GONE);
			mViewHolder.ad_shezhi_tongzhi_wrsd_time_2_tv.setVisibility(View.GONE);

		} else {

			mViewHolder.ad_shezhi_tongzhi_wrsd_mc_tv
					.setText(getName(position));

			mViewHolder.ad_shezhi_tongzhi_wrsd_time_z_tv.setVisibility(View.VISIBLE);
			mViewHolder.ad_shezhi_tongzhi_wrsd_time_1_tv.setVisibility(View.VISIBLE);
			mViewHolder.ad_shezhi_tongzhi_wrsd_time_2_tv.setVisibility(View.VISIBLE);

			mViewHolder.ad_shezhi_tongzhi_wrsd_time_1_tv.setText(item
					.getStart_time());
			mViewHolder.ad_shezhi_tongzhi_wrsd_time_2_tv.setText(item
					.getEnd_time());
		}

		return convertView;
	}
	
	/**
	 * Appends the Chinese numeral for position plus one to the base word, so position 2 yields 时段三
	 * and position 23 yields 时段二十四.
	 */
	private String getName(int position){
		
		String mname = "时段";
		
		switch (position) {
			case 0:
				mname = mname + "一";
				break;
			case 1:
				mname = mname + "二";
				break;
			case 2:
				mname = mname + "三";
				break;
			case 3:
				mname = mname + "四";
				break;
			case 4:
				mname = mname + "五";
				break;
			case 5:
				mname = mname + "六";
				break;
			case 6:
				mname = mname + "七";
				break;
			case 7:
				mname = mname + "八";
				break;
			case 8:
				mname = mname + "九";
				break;
			case 9:
				mname = mname + "十";
				break;
			case 10:
				mname = mname + "十一";
				break;
			case 11:
				mname = mname + "十二";
				break;
			case 12:
				mname = mname + "十三";
				break;
			case 13:
				mname = mname + "十四";
				break;
			case 14:
				mname = mname + "十五";
				break;
			case 15:
				mname = mname + "十六";
				break;
			case 16:
				mname = mname + "十七";
				break;
			case 17:
				mname = mname + "十八";
				break;
			case 18:
				mname = mname + "十九";
				break;
			case 19:
				mname = mname + "二十";
				break;
			case 20:
				mname = mname + "二十一";
				break;
			case 21:
				mname = mname + "二十二";
				break;
			case 22:
				mname = mname + "二十三";
				break;
			case 23:
				mname = mname + "二十四";
				break;
				
		// Any position outside 0 to 23 keeps the bare base word with no numeral.
		default:
			break;
		}
		
		return mname;
		
	}

	/**** view持有类 ****/
	static class ViewHolder {
		
		@ViewInject(R.id.ad_shezhi_tongzhi_wrsd_mc_tv)
		private TextView ad_shezhi_tongzhi_wrsd_mc_tv;

		@ViewInject(R.id.ad_shezhi_tongzhi_wrsd_time_z_tv)
		private TextView ad_shezhi_tongzhi_wrsd_time_z_tv;

		@ViewInject(R.id.ad_shezhi_tongzhi_wrsd_time_1_tv)
		private TextView ad_shezhi_tongzhi_wrsd_time_1_tv;

		@ViewInject(R.id.ad_shezhi_tongzhi_wrsd_time_2_tv)
		private TextView ad_shezhi_tongzhi_wrsd_time_2_tv;

	}
}
