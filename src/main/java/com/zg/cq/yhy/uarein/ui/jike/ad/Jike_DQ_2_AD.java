/*
 * Adapter for a second-level list of City_Child_O names using the ad_jike_xl_2 row layout. The
 * selection is held as a string and compared with each item's id, not its row index. The matching
 * entry is coloured zt_uarein_lanse wherever it sits, and every other entry gets zt_uarein_heise.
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
import com.zg.cq.yhy.uarein.ui.jike.d.City_Child_O;

import java.util.ArrayList;

public class Jike_DQ_2_AD extends BaseAdapter {

	// /////////////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////////////// 基本参数
	// ///////////////////////////////////////////
	public ArrayList<City_Child_O> mDataList = new ArrayList<City_Child_O>();
	public Context mContext;
	ViewHolder mViewHolder;
	City_Child_O item;

	/**
	 * 构造函数初始化
	 * 
	 * @param mContext
	 */
	public Jike_DQ_2_AD(Context mContext) {
		this.mContext = mContext;
		JavaUtil.clearList(mDataList);
	}

	/**
	 * 设置Ad 列表数据
	 * 
	 * @param mList
	 */
	public void setList(ArrayList<City_Child_O> mList) {
		// A null list is stored as a new empty one.
		mDataList = (mList == null ? new ArrayList<City_Child_O>() : mList);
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_jike_xl_2, viewGroup, false);
			mViewHolder = new ViewHolder();
			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}

		

		// JavaUtil.compareStr decides whether the stored selection matches this item's id. If the
		// selection holds the id of the fourth item, only that row turns zt_uarein_lanse, and
		// because ids rather than positions are compared, the same id keeps the colour after the
		// list is reloaded in another order. Both colours are set so recycled rows reset.
		if (JavaUtil.compareStr(clickPosition, item.getId())) {
			mViewHolder.m_2_tv.setTextColor(mContext.getResources().getColor(R.color.zt_uarein_lanse));
		} else {
			mViewHolder.m_2_tv.setTextColor(mContext.getResources().getColor(R.color.zt_uarein_heise));
		}
		mViewHolder.m_2_tv.setText(item.getName());

		return convertView;
	}

	/**
	 * Holds an item id rather than a row index; null until setClickPosition is called.
	 */
	private String clickPosition;

	public String getClickPosition() {
		return clickPosition;
	}

	public void setClickPosition(String clickPosition) {
		this.clickPosition = clickPosition;
	}

	// /////////////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////////////// 自定义类
	// ///////////////////////////////////////////
	static class ViewHolder {

		@ViewInject(R.id.ad_jike_xl_2_ll)
		private LinearLayout m_2_ll;

		@ViewInject(R.id.ad_jike_xl_2_tv)
		private TextView m_2_tv;
	}

}
