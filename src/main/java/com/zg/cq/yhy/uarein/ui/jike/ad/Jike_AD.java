/*
 * Adapter that renders User_O rows from ad_jike: name, job and office address text, a divider
 * whose visibility depends on job and address, and a head image loaded through the shared
 * Base_A.bitmapUtils. Callers replace mDataList or call setList, then notify. Rows are reused
 * through a ViewHolder kept as the view's tag.
 */
package com.zg.cq.yhy.uarein.ui.jike.ad;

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
import com.zg.cq.yhy.uarein.ui.jike.d.User_O;

import java.util.ArrayList;

public class Jike_AD extends BaseAdapter {

	// /////////////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////////////// 基本参数
	// ///////////////////////////////////////////
	public ArrayList<User_O> mDataList = new ArrayList<User_O>();
	public Context mContext;
	ViewHolder mViewHolder;
	User_O item;

	/**
	 * 构造函数初始化
	 * 
	 * @param mContext
	 */
	public Jike_AD(Context mContext) {
		this.mContext = mContext;
		JavaUtil.clearList(mDataList);
	}

	/**
	 * 设置Ad 列表数据
	 * 
	 * @param mList
	 */
	public void setList(ArrayList<User_O> mList) {
		// A null list becomes an empty one; any other list is stored as the same reference.
		mDataList = (mList == null ? new ArrayList<User_O>() : mList);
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
		// Positions at or beyond the count return null.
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
			// Inflated without attaching, since the ListView adds the row; ViewUtils.inject fills
			// the holder's annotated views once per new row.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_jike, viewGroup, false);
			mViewHolder = new ViewHolder();
			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}
		mViewHolder.m_name_tv.setText(item.getName());

		mViewHolder.m_zw_tv.setText(item.getJob());
		mViewHolder.m_dd_tv.setText(item.getOffice_address_str());
		
		// The divider shows only when JavaUtil.isNull reports neither the address nor the job; a
		// user with a job but no address gets GONE. Visibility is set on every call so a recycled
		// row does not keep the previous user's state.
		int viewmode = View.VISIBLE;
		if (JavaUtil.isNull(item.getOffice_address_str()) || JavaUtil.isNull(item.getJob())) {
			viewmode = View.GONE;
		}
		mViewHolder.m_line_v.setVisibility(viewmode);

		// Loads the header image into the head view with the shared big-picture display config and
		// no callback.
		Base_A.bitmapUtils.display(mViewHolder.m_head_iv, item.getHeader_img(), Base_A.bigPicDisplayConfig, null);

		
		return convertView;
	}


	// /////////////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////////////// 自定义类
	// ///////////////////////////////////////////
	static class ViewHolder {

		@ViewInject(R.id.ad_jike_head_iv)
		private ImageView m_head_iv;

		@ViewInject(R.id.ad_jike_name_tv)
		private TextView m_name_tv;

		@ViewInject(R.id.ad_jike_zw_tv)
		private TextView m_zw_tv;
		

		@ViewInject(R.id.ad_jike_line_v)
		private View m_line_v;

		@ViewInject(R.id.ad_jike_dd_tv)
		private TextView m_dd_tv;

	}

}
