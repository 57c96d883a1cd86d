/*
 * Adapter for the announcement list. Each row shows the GongGao_O thumbnail, title and createAt
 * text. Rows are recycled through a ViewUtils-injected holder stored as the view's tag. The image
 * is loaded asynchronously by the shared static Base_A.bitmapUtils, keyed by the thumb value.
 */
package com.zg.cq.yhy.uarein.ui.gonggao.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.ui.gonggao.d.GongGao_O;

import java.util.ArrayList;

/**
 * 公告列表adapter：图片、标题、时间
 */
public class GongGao_AD extends BaseAdapter {

	public ArrayList<GongGao_O> mDataList = new ArrayList<GongGao_O>();
	public Context mContext;
	/**
	 * Scratch fields for getView, overwritten on every call, so they don't hold a particular row
	 * between calls.
	 */
	ViewHolder mViewHolder;
	GongGao_O item;

	public GongGao_AD(Context mContext) {
		this.mContext = mContext;
		JavaUtil.clearList(mDataList);
	}

	public void setList(ArrayList<GongGao_O> mList) {
		// Null becomes an empty list. The adapter keeps the caller's list itself, and the caller
		// calls notifyDataSetChanged.
		mDataList = (mList == null ? new ArrayList<GongGao_O>() : mList);
	}

	@Override
	public int getCount() {
		return (mDataList == null ? 0 : mDataList.size());
	}

	@Override
	public Object getItem(int position) {
		// Returns null for positions at or past the end.
		return (position >= getCount() ? null : mDataList.get(position));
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_gonggao, viewGroup, false);
			mViewHolder = new ViewHolder();
			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}
		// When a row is recycled, the same ImageView gets a new address, so the loader has to
		// replace the earlier image.
		Base_A.bitmapUtils.display(mViewHolder.m_head_iv, item.getThumb());
		mViewHolder.m_title_tv.setText(item.getTitle());
		// createAt is shown exactly as received, with no date formatting.
		mViewHolder.m_time_tv.setText(item.getCreateAt());
		return convertView;
	}

	static class ViewHolder {

		@ViewInject(R.id.ad_gonggao_head_iv)
		private ImageView m_head_iv;

		@ViewInject(R.id.ad_gonggao_title_tv)
		private TextView m_title_tv;

		@ViewInject(R.id.ad_gonggao_time_tv)
		private TextView m_time_tv;

	}

}
