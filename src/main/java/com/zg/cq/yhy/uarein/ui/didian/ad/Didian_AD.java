/*
 * Adapter that draws a flat list of Guojia_O rows with the ad_didian layout. Tag-bar rows appear
 * as a letter header; other rows show a "+code" and a name. The list is a public field that
 * callers may replace directly or through setList, followed by notifyDataSetChanged. isEnabled
 * makes header rows unclickable, and getView reuses row views through a ViewHolder tagged on each
 * view.
 */
package com.zg.cq.yhy.uarein.ui.didian.ad;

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
import com.zg.cq.yhy.uarein.ui.didian.model.Guojia_O;

import java.util.LinkedList;

public class Didian_AD extends BaseAdapter {

	/**
	 * Public so owners can swap it directly; getCount also copes with it being null.
	 */
	public LinkedList<Guojia_O> mDataList = new LinkedList<Guojia_O>();
	public Context mContext;
	/**
	 * Scratch fields reused by every getView call; they only hold the last row bound.
	 */
	ViewHolder mViewHolder;
	Guojia_O item;

	public Didian_AD(Context context) {
		mContext = context;
		JavaUtil.clearList(mDataList);
	}

	/**
	 * A null argument becomes a new empty list, so this path never leaves mDataList null.
	 */
	public void setList(LinkedList<Guojia_O> mList) {
		mDataList = mList == null ? new LinkedList<Guojia_O>() : mList;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows return false here, so list clicks only reach country rows.
		Guojia_O co = (Guojia_O) getItem(position);
		return !co.isTagBar();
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
		item = mDataList.get(position);
		if (convertView != null) {
			mViewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_didian, viewGroup, false);
			mViewHolder = new ViewHolder();
			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}
		// Both panels' visibility is set in each branch because a recycled view may last have
		// shown the other kind of row.
		if (item.isTagBar()) {
			mViewHolder.m_zm_tv.setText(item.getCountry_index());
			mViewHolder.m_zm_ll.setVisibility(View.VISIBLE);
			mViewHolder.m_nr_ll.setVisibility(View.GONE);
		} else {

			// The code is prefixed with "+", so "86" shows as "+86"; the divider is shown first,
			// then hidden for a group's last row.
			mViewHolder.m_id_tv.setText("+" + item.getCountry_code());
			mViewHolder.m_mz_tv.setText(item.getCountry_name());

			mViewHolder.m_zm_ll.setVisibility(View.GONE);
			mViewHolder.m_nr_ll.setVisibility(View.VISIBLE);
			mViewHolder.m_line_v.setVisibility(View.VISIBLE);
			if (item.isEnd())
				mViewHolder.m_line_v.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Fields are filled by ViewUtils.inject from the freshly inflated row.
	 */
	static class ViewHolder {
		@ViewInject(R.id.ad_didian_gj_zm_ll)
		private LinearLayout m_zm_ll;

		@ViewInject(R.id.ad_didian_gj_zm_tv)
		private TextView m_zm_tv;
		@ViewInject(R.id.ad_didian_gj_nr_ll)
		private LinearLayout m_nr_ll;
		@ViewInject(R.id.ad_didian_gj_id_tv)
		private TextView m_id_tv;
		@ViewInject(R.id.ad_didian_gj_mz_tv)
		private TextView m_mz_tv;
		@ViewInject(R.id.ad_didian_gj_line_v)
		private View m_line_v;
	}

}
