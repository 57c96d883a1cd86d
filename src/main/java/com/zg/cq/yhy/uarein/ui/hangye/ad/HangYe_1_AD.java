/*
 * Adapter for the left list of HangYe_A: renders each HangYe_O's name in a row inflated from
 * ad_hangye and gives the row at clickPostion a different background from the rest. The activity
 * writes mDataList directly, sets clickPostion on each tap, then calls notifyDataSetChanged.
 */
package com.zg.cq.yhy.uarein.ui.hangye.ad;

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
import com.zg.cq.yhy.uarein.ui.hangye.d.HangYe_O;

import java.util.ArrayList;

public class HangYe_1_AD extends BaseAdapter {

	// /////////////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////////////// 基本参数
	// ///////////////////////////////////////////
	public ArrayList<HangYe_O> mDataList = new ArrayList<HangYe_O>();
	public Context mContext;
	ViewHolder mViewHolder;
	HangYe_O item;

	/**
	 * 构造函数初始化
	 * 
	 * @param mContext
	 */
	public HangYe_1_AD(Context mContext) {
		this.mContext = mContext;
		JavaUtil.clearList(mDataList);
	}

	/**
	 * 设置Ad 列表数据
	 * 
	 * @param mList
	 */
	public void setList(ArrayList<HangYe_O> mList) {
		// setList never stores null; a null argument becomes a new empty list, and any other list
		// is kept as given.
		mDataList = (mList == null ? new ArrayList<HangYe_O>() : mList);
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
		// Positions at or past the end yield null instead of throwing.
		return (position >= getCount() ? null : mDataList.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		mViewHolder = null;
		// item and mViewHolder are fields overwritten on every call, so they only describe the row
		// being built now.
		item = mDataList.get(position);
		if (convertView != null) {
			mViewHolder = (ViewHolder) convertView.getTag();
		} else {
			// attachToRoot is false because the ListView itself adds the returned row.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_hangye, viewGroup, false);
			mViewHolder = new ViewHolder();
			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}
		// Both branches set a background because a recycled row keeps its last one; with
		// clickPostion 2, a view that drew row 2 and is reused for row 5 gets com_bg_baise.
		if(getClickPostion()==position){
			mViewHolder.m_ll.setBackgroundResource(R.color.com_bg_shuise);
		}else{
			mViewHolder.m_ll.setBackgroundResource(R.color.com_bg_baise);
		}
		mViewHolder.m_tv.setText(item.getName());
		return convertView;
	}

	/**
	 * Defaults to 0, so the first row is highlighted before any tap.
	 */
	private int clickPostion;
	public int getClickPostion() {
		return clickPostion;
	}

	public void setClickPostion(int clickPostion) {
		this.clickPostion = clickPostion;
	}

	// /////////////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////////////// 自定义类
	// ///////////////////////////////////////////
	static class ViewHolder {

		@ViewInject(R.id.ad_hangye_ll)
		private LinearLayout m_ll;

		@ViewInject(R.id.ad_hangye_tv)
		private TextView m_tv;

	}

}
