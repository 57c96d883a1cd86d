/*
 * Feeds an album grid. Each new cell inflates the album item layout once and caches its ImageView
 * in a ViewHolder tag. Every bind loads the item's local file path through the shared bitmap
 * loader.
 */
package com.zg.cq.yhy.uarein.ui.album.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.ui.media.d.File_O;

import java.util.ArrayList;

/**
 * 相册图片格子adapter（Album_A）
 */
public class Album_AD extends BaseAdapter
{
	/**
	 * Album_A 直接替换该列表后调用 notifyDataSetChanged
	 */
	public ArrayList<File_O> mlist = new ArrayList<File_O>();
	public Context mContext;
	/**
	 * mViewHolder and item are overwritten on every getView call and hold only the last bound
	 * cell.
	 */
	ViewHolder mViewHolder;
	File_O item;

	public Album_AD(Context context)
	{
		mContext = context;
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty.
		return mlist == null ? 0 : mlist.size();
	}

	@Override
	public File_O getItem(int position)
	{
		// Positions past the end give null instead of throwing.
		return position >= getCount() ? null : mlist.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup)
	{
		mViewHolder = null;
		item = mlist.get(position);
		// A recycled view already carries its ViewHolder as a tag, so inflation and injection run
		// only for new cells.
		if (convertView != null)
		{
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		else
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_album, viewGroup, false);
			mViewHolder = new ViewHolder();
			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}
		// 本地文件路径
		Base_A.bitmapUtils.display(mViewHolder.m_iv, item.getFilepath());
		return convertView;
	}

	static class ViewHolder
	{
		@ViewInject(R.id.ad_album_iv)
		private ImageView m_iv;
	}
}
