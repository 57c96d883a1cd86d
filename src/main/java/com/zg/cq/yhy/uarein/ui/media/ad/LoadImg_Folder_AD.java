/*
 * Feeds a list of local image folders into a list view, one row per Folder_O showing its cover
 * image, name and count. Callers fill or replace the public mlist, and the list view then asks
 * getCount, getItem and getView. Rows are recycled through a ViewHolder kept in each row's tag.
 */
package com.zg.cq.yhy.uarein.ui.media.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.ui.media.d.Folder_O;

import java.util.ArrayList;

/**
 * 本地图片文件夹列表adapter（LoadImage_Folder_A）
 */
public class LoadImg_Folder_AD extends BaseAdapter {

	/**
	 * LoadImage_Folder_A 直接把 Album_A.mifs（由 Album_A 打开时）或 LoadImage_A.mifs 赋给该列表
	 */
	public ArrayList<Folder_O> mlist = new ArrayList<Folder_O>();
	public Context mContext;

	/**
	 * Scratch holder and item for the row being bound. getView overwrites both on every call, so
	 * they carry nothing from one row to the next.
	 */
	ViewHolder mViewHolder = null;
	private Folder_O item = null;

	public LoadImg_Folder_AD(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// A null mlist counts as empty, so the list view never asks getView for a row while it is
		// null.
		return mlist == null ? 0 : mlist.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null instead of reaching mlist.get.
		return position >= getCount() ? null : mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		mViewHolder = null;
		item = mlist.get(position);
		if (convertView != null) {
			// A recycled row already carries its ViewHolder in its tag, so the three child lookups
			// are skipped.
			mViewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_loadimage_folder, parent, false);
			mViewHolder = new ViewHolder();
			mViewHolder.mimg = (ImageView) convertView.findViewById(R.id.ad_loading_folder_img_iv);
			mViewHolder.mfolder = (TextView) convertView.findViewById(R.id.ad_loading_folder_folder_tv);
			mViewHolder.mnub = (TextView) convertView.findViewById(R.id.ad_loading_folder_nub_tv);
			convertView.setTag(mViewHolder);
		}
		Base_A.bitmapUtils.display(mViewHolder.mimg, item.getFoldercover());
		mViewHolder.mfolder.setText(item.getFoldername());
		mViewHolder.mnub.setText(item.getFoldernub());
		return convertView;
	}

	public class ViewHolder {
		public ImageView mimg;
		public TextView mfolder;
		public TextView mnub;
	}
}
