/*
 * Adapter for the right-hand list, filled with the child industries of the industry picked on the
 * left. It shows one HangYe_O name per row and recycles each row view together with a
 * ViewUtils-injected holder kept in the tag. Callers swap the list with setList and then refresh
 * the view.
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

/**
 * 右边列表：左边选中行业的子行业
 */
public class HangYe_2_AD extends BaseAdapter {

	public ArrayList<HangYe_O> mDataList = new ArrayList<HangYe_O>();
	public Context mContext;
	ViewHolder mViewHolder;
	HangYe_O item;

	/**
	 * 构造函数初始化
	 * 
	 * @param mContext
	 */
	public HangYe_2_AD(Context mContext) {
		this.mContext = mContext;
		JavaUtil.clearList(mDataList);
	}

	/**
	 * 设置Ad 列表数据
	 * 
	 * @param mList
	 */
	public void setList(ArrayList<HangYe_O> mList) {
		// A null argument becomes an empty list. The adapter keeps the given list itself and
		// doesn't notify, so the caller must call notifyDataSetChanged afterwards.
		mDataList = (mList == null ? new ArrayList<HangYe_O>() : mList);
	}

	@Override
	public int getCount() {
		return (mDataList == null ? 0 : mDataList.size());
	}

	@Override
	public Object getItem(int position) {
		// Returns null when the position is past the end.
		return (position >= getCount() ? null : mDataList.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		mViewHolder = null;
		// Reads the item directly, so the position must be within range.
		item = mDataList.get(position);
		if (convertView != null) {
			// Recycled rows reuse their holder, so both the inflate and the injection happen only
			// once per row view.
			mViewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_hangye, viewGroup, false);
			mViewHolder = new ViewHolder();
			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}
		// Only the name is shown; m_ll is injected but not written.
		mViewHolder.m_tv.setText(item.getName());
		return convertView;
	}

	static class ViewHolder {

		@ViewInject(R.id.ad_hangye_ll)
		private LinearLayout m_ll;

		@ViewInject(R.id.ad_hangye_tv)
		private TextView m_tv;

	}

}
