/*
 * Adapter for school search results in JYJL_Edit_A. It shows one School_O name per row and
 * recycles each row view together with a ViewUtils-injected holder kept in the tag. Unlike the
 * other list adapters here, setList also refreshes the view.
 */
package com.zg.cq.yhy.uarein.ui.jyjl.ad;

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
import com.zg.cq.yhy.uarein.ui.jyjl.d.School_O;

import java.util.ArrayList;

/**
 * 学校搜索结果adapter（JYJL_Edit_A）
 */
public class JYJL_SCHOOL_AD extends BaseAdapter {

	public ArrayList<School_O> mDataList = new ArrayList<School_O>();
	public Context mContext;
	ViewHolder mViewHolder;
	School_O item;

	public JYJL_SCHOOL_AD(Context mContext) {
		this.mContext = mContext;
		JavaUtil.clearList(mDataList);
	}

	/**
	 * 设置列表数据并刷新（第一页用它替换，之后的页由调用方 addAll）
	 * 
	 * @param mList
	 */
	public void setList(ArrayList<School_O> mList) {
		// A null argument becomes an empty list. The caller's list is kept as it is, so later
		// addAll calls on it show up after the next notify.
		mDataList = (mList == null ? new ArrayList<School_O>() : mList);
		notifyDataSetChanged();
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
		// Reads the item directly, so the position must be below getCount().
		item = mDataList.get(position);
		if (convertView != null) {
			// Recycled rows skip inflating and injection.
			mViewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_jyjl_school, viewGroup, false);
			mViewHolder = new ViewHolder();
			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}
		mViewHolder.m_name_tv.setText(item.getName());
		return convertView;
	}

	static class ViewHolder {

		@ViewInject(R.id.ad_jyjl_school_name_tv)
		private TextView m_name_tv;

	}

}
