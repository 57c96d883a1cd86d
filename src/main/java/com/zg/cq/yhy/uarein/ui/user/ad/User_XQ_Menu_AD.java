/*
 * Shows a list of User_XQ_O items as list-view rows, each showing the item's name in one of two
 * colors chosen by its isClick() flag. setList swaps the backing list, and getCount and getItem
 * read it. getView inflates a row only when no recycled view is offered, keeping a ViewHolder as
 * the view's tag.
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
import com.zg.cq.yhy.uarein.ui.user.d.User_XQ_O;

import java.util.ArrayList;

public class User_XQ_Menu_AD extends BaseAdapter
{
	public ArrayList<User_XQ_O> mDataList = new ArrayList<>();

	public Context	mContext;
	ViewHolder		mViewHolder;
	User_XQ_O		item;

	public User_XQ_Menu_AD (Context context)
	{
		this.mContext = context;
		JavaUtil.clearList(mDataList);
	}

	public void setList (ArrayList<User_XQ_O> m_list)
	{
		// A null argument becomes an empty list, so getCount returns 0 instead of failing; a
		// non-null list is kept as the same instance, not copied.
		mDataList = m_list == null ? new ArrayList<User_XQ_O>() : m_list;
	}

	@Override
	public int getCount ()
	{
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public Object getItem (int position)
	{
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
		// A recycled row already carries its injected ViewHolder as its tag, so only new rows pay
		// for inflation and injection.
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
		// Both branches set a color because a recycled row would otherwise keep the color of the
		// item it last showed.
		if(item.isClick())
		{
			mViewHolder.m_mz_tv.setTextColor(mContext.getResources().getColor(R.color.zt_uarein_lanse));
		}
		else
		{
			mViewHolder.m_mz_tv.setTextColor(mContext.getResources().getColor(R.color.zt_dd_gj_heise));
		}
		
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
