/*
 * List adapter that shows one Guojia_O per row, using a recycled view whose holder is injected by
 * ViewUtils. The text comes from name(), which gives city_name here and which subclasses override
 * to show another field.
 */
package com.zg.cq.yhy.uarein.ui.didian.ad;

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
import com.zg.cq.yhy.uarein.ui.didian.model.Guojia_O;

import java.util.LinkedList;

/**
 * 省、市、县列表adapter（Didian_A 第二个列表），每行显示 city_name。
 */
public class Didian_2_AD extends BaseAdapter {

	public LinkedList<Guojia_O> mDataList = new LinkedList<Guojia_O>();
	public Context mContext;
	ViewHolder mViewHolder;
	Guojia_O item;

	public Didian_2_AD(Context context) {
		mContext = context;
		// The list is new and empty at this point, so clearing it changes nothing.
		JavaUtil.clearList(mDataList);
	}

	public void setList(LinkedList<Guojia_O> mList) {
		// A null argument becomes an empty list. This method doesn't call notifyDataSetChanged, so
		// the caller must refresh the view.
		mDataList = mList == null ? new LinkedList<Guojia_O>() : mList;
	}

	@Override
	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null instead of throwing.
		return position >= getCount() ? null : mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		mViewHolder = null;
		// Reads the row directly, so the position must be below getCount().
		item = mDataList.get(position);
		if (convertView != null) {
			// A recycled row already has its holder stored as the tag, so the findViewById
			// injection is skipped.
			mViewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_didian_gj_2, viewGroup, false);
			mViewHolder = new ViewHolder();
			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}
		mViewHolder.m_mz_tv.setText(name(item));
		return convertView;
	}

	/** 每行显示的名字 */
	protected String name(Guojia_O item) {
		// Override hook: the text shown in each row.
		return item.getCity_name();
	}

	static class ViewHolder {
		@ViewInject(R.id.ad_didian_gj_2_mz_tv)
		private TextView m_mz_tv;
	}

}
