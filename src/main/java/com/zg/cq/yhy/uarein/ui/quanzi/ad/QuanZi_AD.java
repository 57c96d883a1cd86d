/*
 * Adapter that shows users as rows of company, name, job and avatar on a striped background. A
 * list is swapped in with setList, which turns null into an empty list. getView inflates ad_quanzi
 * once per row view and caches the injected child views in a ViewHolder stored as the view's tag,
 * so recycled rows skip inflation.
 */
package com.zg.cq.yhy.uarein.ui.quanzi.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.ui.quanzi.d.User_O;

import java.util.LinkedList;

public class QuanZi_AD extends BaseAdapter {

	public LinkedList<User_O> mDataList = new LinkedList<User_O>();
	public Context mContext;
	/**
	 * Scratch fields reused by every getView call. They hold only the row currently being bound.
	 */
	ViewHolder mViewHolder;
	User_O item;

	public QuanZi_AD(Context context) {
		mContext = context;
		JavaUtil.clearList(mDataList);
	}

	public void setList(LinkedList<User_O> mList) {
		mDataList = mList == null ? new LinkedList<User_O>() : mList;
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
	public Object getItem(int position) {
		// Positions at or past the end return null instead of throwing. Negative positions are not
		// checked.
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
		// A recycled view already carries its ViewHolder as its tag. A new view is inflated,
		// injected and tagged once.
		if (convertView != null) {
			mViewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ad_quanzi, viewGroup, false);
			mViewHolder = new ViewHolder();
			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}
		mViewHolder.m_gs_tv.setText(item.getCompany_name());
		mViewHolder.m_name_tv.setText(item.getName());
		mViewHolder.m_zw_tv.setText(item.getJob());

		// Even rows, such as 0 and 2, get the com_baise colour. Odd rows clear the background,
		// because a recycled view may still carry the colour from an even row.
		if (position % 2 == 0) {
			mViewHolder.m_ll.setBackgroundResource(R.color.com_baise);
		} else {
			mViewHolder.m_ll.setBackgroundDrawable(null);
		}

		Base_A.bitmapUtils.display(mViewHolder.m_head_iv, item.getHeader_img(),
				Base_A.bigPicDisplayConfig, null);
		return convertView;
	}

	static class ViewHolder {
		@ViewInject(R.id.ad_quanzi_name_tv)
		private TextView m_name_tv;
		@ViewInject(R.id.ad_quanzi_zw_tv)
		private TextView m_zw_tv;
		@ViewInject(R.id.ad_quanzi_gs_tv)
		private TextView m_gs_tv;
		@ViewInject(R.id.ad_quanzi_head_iv)
		private ImageView m_head_iv;
		@ViewInject(R.id.ad_quanzi_ll)
		private LinearLayout m_ll;
	}
}
