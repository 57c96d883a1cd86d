/*
 * Feeds a list view with the card entries in mDataList, one row per MingPian_O, built from the
 * ad_mingpian_list layout. setList swaps in a new backing list, and getCount and getItem read it.
 * getView recycles rows through a ViewHolder kept as the row's tag, then fills in the status
 * label, name, industry, sex icon, company and head image from the entry. Nothing here refreshes
 * the list view, so after setList the caller has to trigger the redraw.
 */
package com.zg.cq.yhy.uarein.ui.mingpian.ad;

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
import com.zg.cq.yhy.uarein.ui.mingpian.d.MingPian_O;

import java.util.ArrayList;

/**
 * 名片-列表-adapter
 */
public class MingPian_List_AD extends BaseAdapter
{
	public ArrayList<MingPian_O> mDataList = new ArrayList<MingPian_O>();

	public Context mContext;

	/** 名片对象 */
	MingPian_O item;
	/** 重用对象 */
	ViewHolder mViewHolder;

	/**
	 * 构造方法
	 * 
	 */
	public MingPian_List_AD(Context mContext)
	{
		this.mContext = mContext;
		JavaUtil.clearList(mDataList);
	}

	/**
	 * 设置值，刷新
	 * 
	 * @param mList
	 */
	public void setList(ArrayList<MingPian_O> mList)
	{
		// A null list becomes an empty one, so getCount and getView never see null; a non-null
		// list is kept as the same object, not copied.
		this.mDataList = mList == null ? new ArrayList<MingPian_O>() : mList;
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		return false;
	}

	@Override
	public int getCount()
	{
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public MingPian_O getItem(int position)
	{
		// Positions at or past the end give null instead of throwing: with three entries, position
		// 3 returns null.
		return position >= getCount() ? null : mDataList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is just the position, so an entry's id changes whenever entries before it are
		// inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		mViewHolder = null;
		item = mDataList.get(position);
		// A recycled row already carries its ViewHolder as tag, so only new rows pay for inflation
		// and view injection.
		if (convertView != null)
		{
			mViewHolder = (ViewHolder) convertView.getTag();
		} else
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_mingpian_list, parent, false);

			mViewHolder = new ViewHolder();
			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}

		// Both branches set text and background, so a recycled row never keeps the previous
		// entry's status look; mode 2 picks mingpian_ys and any other value picks mingpian_js.
		if (item.mode == 2)
		{
			mViewHolder.ad_mingpian_list_zt_tv.setText(R.string.mingpian_ys);
			mViewHolder.ad_mingpian_list_zt_tv.setBackgroundResource(R.color.bg_mingpian_huise);
		} else
		{
			mViewHolder.ad_mingpian_list_zt_tv.setText(R.string.mingpian_js);
			mViewHolder.ad_mingpian_list_zt_tv.setBackgroundResource(R.color.bg_mingpian_lanse);
		}

		mViewHolder.m_name_tv.setText(item.getName());
		mViewHolder.m_zw_tv.setText(item.getIndustry_str());
		// The woman icon is set first and replaced only when sex equals "1", which also resets the
		// icon left by a recycled row.
		mViewHolder.ad_mingpian_list_sex_iv.setImageResource(R.drawable.a_user_home_woman);
		if (JavaUtil.compareStr(item.getSex(), "1"))
		{
			mViewHolder.ad_mingpian_list_sex_iv.setImageResource(R.drawable.a_user_home_man);
		}

		mViewHolder.m_gs_tv.setText(item.getCompany_name());
		Base_A.bitmapUtils.display(mViewHolder.m_head_iv, item.getHeader_img(), Base_A.bigPicDisplayConfig, null);

		return convertView;
	}

	/**
	 * <br>
	 * 功能简述:列表重用 <br>
	 * 功能详细描述:<br>
	 * 
	 */
	static class ViewHolder
	{
		/** 头像 */
		@ViewInject(R.id.ad_quanzi_add_list_head_iv)
		private ImageView m_head_iv;

		/** 姓名 */
		@ViewInject(R.id.ad_quanzi_add_list_name_tv)
		private TextView m_name_tv;

		/** 性别 */
		@ViewInject(R.id.ad_mingpian_list_sex_iv)
		private ImageView ad_mingpian_list_sex_iv;

		/** 工作 */
		@ViewInject(R.id.ad_quanzi_add_list_zw_tv)
		private TextView m_zw_tv;

		/** 公司 */
		@ViewInject(R.id.ad_quanzi_add_list_gs_tv)
		private TextView m_gs_tv;

		/** 状态 */
		@ViewInject(R.id.ad_mingpian_list_zt_tv)
		private TextView ad_mingpian_list_zt_tv;
	}

}
