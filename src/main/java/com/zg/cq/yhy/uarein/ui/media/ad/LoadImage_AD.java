/*
 * Adapter for the grid of local images. Each cell shows a File_O path through Base_A.bitmapUtils
 * and marks the cell selected when its path appears in the hosting LoadImage_A's templist. Tapping
 * an image calls LoadImage_A.addTemp. mContext must therefore be a LoadImage_A, or the casts throw
 * ClassCastException.
 */
package com.zg.cq.yhy.uarein.ui.media.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.ui.media.a.LoadImage_A;
import com.zg.cq.yhy.uarein.ui.media.d.File_O;

import java.util.ArrayList;

/**
 * 本地图片列表adapter（LoadImage_A 的图片格子）
 */
public class LoadImage_AD extends BaseAdapter {

	/**
	 * LoadImage_A 直接替换该列表后调用 notifyDataSetChanged
	 */
	public ArrayList<File_O> mlist = new ArrayList<File_O>();
	public Context mContext;

	/**
	 * Scratch fields overwritten on every getView call.
	 */
	ViewHolder mViewHolder = null;
	private File_O item = null;

	public LoadImage_AD(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// Returns 0 when LoadImage_A has set the list to null.
		return mlist == null ? 0 : mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return position >= getCount() ? null : mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		mViewHolder = null;
		item = mlist.get(position);
		if (convertView != null) {
			mViewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_loadimage, parent, false);
			mViewHolder = new ViewHolder();
			// The holder is filled with plain findViewById here, not ViewUtils injection, and is
			// reused through the tag.
			mViewHolder.mimg = (ImageView) convertView.findViewById(R.id.ad_loading_image_iv);
			mViewHolder.mtag = (ImageView) convertView.findViewById(R.id.ad_loading_image_click_ib);
			convertView.setTag(mViewHolder);
		}

		// 已选中：路径在 LoadImage_A.templist 中（mContext 必须是 LoadImage_A）
		boolean selected = false;
		String[] templist = ((LoadImage_A) mContext).templist;
		// Linear scan of the paths: with 3 selected paths, each cell needs up to 3 equals checks.
		// The result is worked out again on every bind, so a recycled view never keeps an old
		// mark.
		for (int i = 0; i < templist.length; i++) {
			if (item.getFilepath().equals(templist[i])) {
				selected = true;
				break;
			}
		}
		// Stores the result on the File_O so that the model matches the icon.
		item.setClick(selected);
		// LoadImage_A.updateProgressPartly 读取 mtag 的 Boolean tag 并切换图标
		mViewHolder.mtag.setTag(selected);
		mViewHolder.mtag.setImageResource(selected ? R.drawable.pictures_selected : R.drawable.picture_unselected);

		// A new listener is attached on every bind; it captures this call's position, so a
		// recycled cell reports its current item.
		mViewHolder.mimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((LoadImage_A) mContext).addTemp(mlist.get(position), position);
			}
		});

		// Loads from the file path; recycling replaces the image in the same ImageView.
		Base_A.bitmapUtils.display(mViewHolder.mimg, item.getFilepath());
		return convertView;
	}

	public class ViewHolder {
		public ImageView mimg;
		public ImageView mtag;
	}
}
