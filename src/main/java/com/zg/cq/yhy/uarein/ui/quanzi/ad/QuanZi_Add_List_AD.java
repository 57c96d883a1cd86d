/*
 * Adapter that lists users as rows of name, job, company and avatar, with no click handling of its
 * own. setList swaps in a new ArrayList and turns null into an empty one. QuanZi_Add_List_A
 * instead assigns mDataList directly and reads it from its item listener. getView inflates
 * ad_quanzi_add_list once per row view and reuses it through a ViewHolder stored as the tag.
 */
package com.zg.cq.yhy.uarein.ui.quanzi.ad;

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
import com.zg.cq.yhy.uarein.ui.quanzi.d.User_O;

import java.util.ArrayList;

public class QuanZi_Add_List_AD extends BaseAdapter {

	public ArrayList<User_O> mDataList = new ArrayList<User_O>();
	public Context mContext;
	ViewHolder mViewHolder;
	User_O item;

	public QuanZi_Add_List_AD(Context context) {
		mContext = context;
		JavaUtil.clearList(mDataList);
	}

	public void setList(ArrayList<User_O> mList) {
		mDataList = mList == null ? new ArrayList<User_O>() : mList;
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
		// Positions at or past the end return null. getCount treats a null list as empty, which
		// covers a null assigned directly to mDataList.
		return position >= getCount() ? null : mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		mViewHolder = null;
		// item and mViewHolder are instance fields overwritten on every call, so they only
		// describe the row being bound.
		item = mDataList.get(position);
		// A recycled view brings its ViewHolder in its tag. Only a new view is inflated and
		// injected, and it is tagged once.
		if (convertView != null) {
			mViewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ad_quanzi_add_list, viewGroup, false);
			mViewHolder = new ViewHolder();
			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}
		mViewHolder.m_name_tv.setText(item.getName());
		mViewHolder.m_zw_tv.setText(item.getJob());
		mViewHolder.m_gs_tv.setText(item.getCompany_name());
		Base_A.bitmapUtils.display(mViewHolder.m_head_iv, item.getHeader_img(),
				Base_A.bigPicDisplayConfig, null);
		return convertView;
	}

	static class ViewHolder {
		@ViewInject(R.id.ad_quanzi_add_list_name_tv)
		private TextView m_name_tv;
		@ViewInject(R.id.ad_quanzi_add_list_zw_tv)
		private TextView m_zw_tv;
		@ViewInject(R.id.ad_quanzi_add_list_gs_tv)
		private TextView m_gs_tv;
		@ViewInject(R.id.ad_quanzi_add_list_head_iv)
		private ImageView m_head_iv;
	}
}
