/*
 * A ListView adapter that shows camera filter choices, each row an image resource and a name
 * resource from the ad_camera_filter layout. setList swaps in a new list, using an empty one for
 * null, and addList appends to the current one; both call notifyDataSetChanged so the list
 * redraws. getView keeps a ViewHolder in each row's tag, so a recycled row is inflated and
 * injected only once.
 */
package com.zg.cq.yhy.uarein.ui.camera.ad;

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
import com.zg.cq.yhy.uarein.ui.camera.d.Camera_Filter_O;

import java.util.ArrayList;

public class Camera_Filter_AD extends BaseAdapter {
	public ArrayList<Camera_Filter_O> mDataList = new ArrayList<Camera_Filter_O>();
	public Context mContext;
	Camera_Filter_O item;
	ViewHolder mViewHolder;

	public Camera_Filter_AD(Context mContext) {
		super();
		this.mContext = mContext;
		JavaUtil.clearList(mDataList);
	}

	/**
	 * 设置数据
	 * 
	 * @param mList
	 */
	public void setList(ArrayList<Camera_Filter_O> mList) {
		mList = mList == null ? new ArrayList<Camera_Filter_O>() : mList;
		// The old list is cleared only when a different list comes in, so passing the list already
		// held keeps its items.
		if (mDataList != mList) {
			JavaUtil.clearList(mDataList);
		}
		notifyDataSetChanged();
		this.mDataList = mList;
		notifyDataSetChanged();
	}

	/**
	 * Items are copied into mDataList before clearList runs on the caller's list, so the copy
	 * survives it.
	 */
	public void addList(ArrayList<Camera_Filter_O> mList) {
		if (mList != null) {
			mDataList.addAll(mList);
		}
		JavaUtil.clearList(mList);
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
	public Camera_Filter_O getItem(int position) {
		// Positions at or past the end give null instead of throwing; negative positions still
		// reach get.
		return position >= getCount() ? null : mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		mViewHolder = null;
		// Unlike getItem, this reads mDataList with no bounds check, so position must be below
		// getCount.
		item = mDataList.get(position);
		if (convertView != null) {
			// A non-null convertView was built by this method, so its tag holds the ViewHolder set
			// below.
			mViewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ad_camera_filter, parent, false);
			mViewHolder = new ViewHolder();
			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}

		// 设置显示数据
		mViewHolder.ad_camera_filter_iv.setImageResource(item.getResImgId());
		mViewHolder.ad_camera_filter_tv.setText(item.getResNameId());

		return convertView;
	}

	/**
	 * 缓存
	 * 
	 */
	static class ViewHolder {
		@ViewInject(R.id.ad_camera_filter_iv)
		private ImageView ad_camera_filter_iv;
		@ViewInject(R.id.ad_camera_filter_tv)
		private TextView ad_camera_filter_tv;
	}
}
