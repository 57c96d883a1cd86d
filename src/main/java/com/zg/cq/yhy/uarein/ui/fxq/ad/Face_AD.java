/*
 * Adapter that turns a list of emoji name strings into image cells. For each cell it inflates
 * ad_face_emoj and binds its ImageView through xUtils injection. The name "sc" shows the built-in
 * face_sc drawable, and any other name is loaded as a PNG under assets/emoj by Base_A.bitmapUtils.
 * setList replaces the data and addList appends to it, and both notify the attached view.
 */
package com.zg.cq.yhy.uarein.ui.fxq.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.Base_A;

import java.util.ArrayList;

public class Face_AD extends BaseAdapter {
	public ArrayList<String> mDataList = new ArrayList<String>();
	public Context mContext;

	public Face_AD(Context mContext) {
		this.mContext = mContext;
		JavaUtil.clearList(mDataList);
	}

	/** 刷新表情列表 */
	public void setList(ArrayList<String> list) {
		// A null argument becomes an empty list, so getCount and getView never see null coming
		// from this method.
		if (list == null)
			list = new ArrayList<String>();
		// The old list is cleared only when a different instance is passed, because clearing the
		// same instance would wipe the new data.
		if (mDataList != list)
			JavaUtil.clearList(mDataList);
		notifyDataSetChanged();
		mDataList = list;
		notifyDataSetChanged();
	}

	/** 追加表情列表 */
	public void addList(ArrayList<String> list) {
		if (list != null) {
			mDataList.addAll(list);
		}
		// Items are copied into mDataList before the argument goes to JavaUtil.clearList, so the
		// adapter keeps its entries whatever that call does to the caller's list.
		JavaUtil.clearList(list);
		notifyDataSetChanged();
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
	public String getItem(int position) {
		// A position at or past the end returns null instead of raising an index exception.
		if (position >= getCount())
			return null;
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * item and mViewHolder are fields that every getView call overwrites, so they hold the current
	 * cell's values only during that call.
	 */
	String item;
	ViewHolder mViewHolder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		mViewHolder = null;
		item = mDataList.get(position);
		// A recycled view already carries its ViewHolder in its tag, so only a freshly inflated
		// view needs injection and tagging.
		if (convertView != null) {
			mViewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ad_face_emoj, viewGroup, false);
			mViewHolder = new ViewHolder();
			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}
		if (JavaUtil.isNull(item)) {
			mViewHolder.ad_face_emoj_iv.setImageBitmap(null);
		} else if (JavaUtil.compareStr("sc", item)) {
			mViewHolder.ad_face_emoj_iv.setImageResource(R.drawable.face_sc);
		} else {
			// For example, the item "smile" becomes the path "assets/emoj/smile.png", which is
			// displayed with the big-picture config.
			String path = "assets/emoj/" + item + ".png";
			Base_A.bitmapUtils.display(mViewHolder.ad_face_emoj_iv, path,
					Base_A.bigPicDisplayConfig, null);
		}
		return convertView;
	}

	static class ViewHolder {
		@ViewInject(R.id.ad_face_emoj_iv)
		private ImageView ad_face_emoj_iv;
	}
}
