/*
 * Adapter for a first-level list of City_O names using the ad_jike_xl_1 row layout. The row at
 * clickPosition is drawn in com_bg_huise and all others in com_bg_baise. The owner sets
 * clickPosition on a tap and calls notifyDataSetChanged to move the highlight.
 */
package com.zg.cq.yhy.uarein.ui.jike.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.jike.d.City_O;

import java.util.ArrayList;

public class Jike_DQ_1_AD extends BaseAdapter {

	// /////////////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////////////// 基本参数
	// ///////////////////////////////////////////
	public ArrayList<City_O> mDataList = new ArrayList<City_O>();
	public Context mContext;
	ViewHolder mViewHolder;
	City_O item;

	/**
	 * 构造函数初始化
	 * 
	 * @param mContext
	 */
	public Jike_DQ_1_AD(Context mContext) {
		this.mContext = mContext;
		JavaUtil.clearList(mDataList);
	}

	/**
	 * 设置Ad 列表数据
	 * 
	 * @param mList
	 */
	public void setList(ArrayList<City_O> mList) {
		// A null list is stored as a new empty one.
		mDataList = (mList == null ? new ArrayList<City_O>() : mList);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		return (mDataList == null ? 0 : mDataList.size());
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the count return null.
		return (position >= getCount() ? null : mDataList.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		mViewHolder = null;
		item = mDataList.get(position);
		if (convertView != null) {
			mViewHolder = (ViewHolder) convertView.getTag();
		} else {
			// Not attached to the parent, since the ListView adds the row itself.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_jike_xl_1, viewGroup, false);
			mViewHolder = new ViewHolder();
			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}

		// Both colours are set every time so a recycled row drops an old highlight; with
		// clickPosition 3, only row 3 gets com_bg_huise.
		if (clickPosition == position) {
			mViewHolder.m_1_ll.setBackgroundResource(R.color.com_bg_huise);
		} else {
			mViewHolder.m_1_ll.setBackgroundResource(R.color.com_bg_baise);
		}
		mViewHolder.m_1_tv.setText(item.getName());

		return convertView;
	}

	/**
	 * Starts at -1, which matches no row index, so nothing is highlighted until setClickPosition
	 * is called.
	 */
	private int clickPosition = -1;

	public int getClickPosition() {
		return clickPosition;
	}

	public void setClickPosition(int clickPosition) {
		this.clickPosition = clickPosition;
	}

	// /////////////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////////////// 自定义类
	// ///////////////////////////////////////////
	static class ViewHolder {

		@ViewInject(R.id.ad_jike_xl_1_ll)
		private LinearLayout m_1_ll;

		@ViewInject(R.id.ad_jike_xl_1_tv)
		private TextView m_1_tv;

	}

}
