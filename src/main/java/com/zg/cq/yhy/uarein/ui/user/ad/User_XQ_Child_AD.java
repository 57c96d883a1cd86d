/*
 * Feeds a list widget with XQ_O items: each row shows the item's name, and shows or hides a check
 * icon according to the item's click flag. setList keeps the caller's list object itself, so click
 * flags changed on those objects show up on the next redraw. Nothing here calls
 * notifyDataSetChanged, so after setList or a flag change the caller must call it.
 */
package com.zg.cq.yhy.uarein.ui.user.ad;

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
import com.zg.cq.yhy.uarein.ui.user.d.XQ_O;

import java.util.ArrayList;

/**
 * 兴趣子项adapter（User_Info_XQ_A 右边列表）；选中的项显示勾选图标。
 */
public class User_XQ_Child_AD extends BaseAdapter
{
	public ArrayList<XQ_O> mDataList = new ArrayList<>();

	public Context	mContext;
	ViewHolder		mViewHolder;
	XQ_O			item;

	public User_XQ_Child_AD (Context context)
	{
		this.mContext = context;
		JavaUtil.clearList(mDataList);
	}

	public void setList (ArrayList<XQ_O> m_list)
	{
		// Null becomes an empty list, so getCount and getView never see null.
		mDataList = m_list == null ? new ArrayList<XQ_O>() : m_list;
	}

	@Override
	public int getCount ()
	{
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public Object getItem (int position)
	{
		// Positions at or past the end give null instead of an exception.
		return position >= getCount() ? null : mDataList.get(position);
	}

	@Override
	public long getItemId (int position)
	{
		return position;
	}

	@Override
	public View getView (int position, View convertView, ViewGroup viewGroup)
	{
		mViewHolder = null;
		item = mDataList.get(position);
		// Reused rows already carry their ViewHolder as tag; only new rows are inflated and have
		// their views injected.
		if (convertView != null)
		{
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		else
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_user_xqah, viewGroup, false);
			mViewHolder = new ViewHolder();
			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}
		mViewHolder.m_mz_tv.setText(item.getName());
		// INVISIBLE rather than GONE keeps the icon's space, so checked and unchecked rows keep
		// the same layout.
		mViewHolder.m_xz_iv.setVisibility(item.isClick() ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

	static class ViewHolder
	{
		@ViewInject(R.id.ad_didian_gj_2_mz_tv)
		private TextView	m_mz_tv;

		@ViewInject(R.id.ad_user_xqah_xz_iv)
		private ImageView	m_xz_iv;
	}

}
