/*
 * Shows Interest_O items by name in a list, one row per item, with each row inflated from
 * ad_jike_xl_1. Row views are reused through a ViewHolder kept as the view's tag, and xUtils fills
 * the holder's fields. Callers mark one row with setClickPosition; that row gets the huise
 * background and every other row gets baise. setList only swaps the list reference, so the caller
 * must refresh the list view afterwards.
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
import com.zg.cq.yhy.uarein.ui.jike.d.Interest_O;

import java.util.ArrayList;

public class Jike_XG_1_AD extends BaseAdapter{
	public Context mContext;
	public ArrayList<Interest_O> mDataList = new ArrayList<Interest_O>();
	Interest_O item;
	ViewHolder mViewHolder;
	/**
	 * -1 matches no row, because positions start at 0, so nothing is highlighted until a position
	 * is set.
	 */
	private int clickPosition = -1; //点击事件的position
	
	public Jike_XG_1_AD(Context context) {
		super();
		this.mContext = context;
		
		JavaUtil.clearList(mDataList);
	}

	/**
	 * 设置数据源
	 * @param mList
	 * @return void
	 */
	public void setList(ArrayList<Interest_O> mList){
		
		// A null argument becomes an empty list, so later get and size calls never hit null.
		mDataList = mList == null ? new ArrayList<Interest_O>() : mList;
	}
	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the list ask isEnabled for each row; BaseAdapter's default still
		// reports every row as enabled.
		return false;
	}

	@Override
	public int getCount() {
		
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public Object getItem(int position) {

		// A position at or past the end gives null instead of throwing; for example, with 3 items
		// getItem(3) returns null.
		return position < getCount() ? mDataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when the list is replaced or
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		mViewHolder = null;
		item = mDataList.get(position);
		
		if (convertView != null) {
			
			mViewHolder = (ViewHolder) convertView.getTag();
		} else {
			
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_jike_xl_1, parent, false);
			mViewHolder = new ViewHolder();
			
			// inject fills each @ViewInject field with the view of the matching id inside
			// convertView.
			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}
		
		// Both branches set a colour because a recycled view may still carry the previous row's
		// highlight.
		if (clickPosition == position) {
			
			mViewHolder.m_1_ll.setBackgroundResource(R.color.com_bg_huise);
		} else {
			
			mViewHolder.m_1_ll.setBackgroundResource(R.color.com_bg_baise);
		}
		
		mViewHolder.m_1_tv.setText(item.getName());
		
		return convertView;
	}

	public int getClickPosition() {
		return clickPosition;
	}

	public void setClickPosition(int clickPosition) {
		this.clickPosition = clickPosition;
	}

	static class ViewHolder{
	
		@ViewInject(R.id.ad_jike_xl_1_ll)
		private LinearLayout 		m_1_ll;
		
		@ViewInject(R.id.ad_jike_xl_1_tv)
		private TextView 			m_1_tv;
	}
}
