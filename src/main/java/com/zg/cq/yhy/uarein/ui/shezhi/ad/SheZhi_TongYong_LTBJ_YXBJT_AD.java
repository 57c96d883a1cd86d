/*
 * Feeds a list of background thumbnails whose rows show download progress. setList swaps in the
 * data and getView builds each row. getView also hands that row's progress bar, label and done
 * image to the matching LTBJT_O, so other code can update them while loading. isLoading and isHave
 * decide each row's starting state.
 */
package com.zg.cq.yhy.uarein.ui.shezhi.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.ui.shezhi.d.LTBJT_O;

import java.util.ArrayList;

public class SheZhi_TongYong_LTBJ_YXBJT_AD extends BaseAdapter {

	public ArrayList<LTBJT_O> mDataList = new ArrayList<LTBJT_O>();
	public Context mContext;
	LTBJT_O item;

	public SheZhi_TongYong_LTBJ_YXBJT_AD(Context context) {
		mContext = context;
		JavaUtil.clearList(mDataList);
	}

	/**
	 * Null becomes an empty list. notifyDataSetChanged is not called here, so the caller must call
	 * it.
	 */
	public void setList(ArrayList<LTBJT_O> mList) {
		mDataList = mList == null ? new ArrayList<LTBJT_O>() : mList;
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
	public LTBJT_O getItem(int position) {
		// Positions at or past the end give null rather than throwing, but a negative position
		// still reaches ArrayList.get.
		return position >= getCount() ? null : mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 这是条目
		item = mDataList.get(position);

		// A fresh row is inflated on every call and convertView is not reused, so the widget
		// references stored in an item belong to the row built for it most recently.
		final View view = LayoutInflater.from(mContext).inflate(
				R.layout.ad_shezhi_tongyong_ltbi_yxbjt, parent, false);

		ViewHolder mViewHolder = new ViewHolder();

		ViewUtils.inject(mViewHolder, view);

		// 设置宽高
		ViewGroup.LayoutParams layparms = mViewHolder.m_yxbjt_iv.getLayoutParams();
		// The image is a square one third of the screen width wide, so 1080 px gives 360 by 360.
		int w = Base_A.app_widthPixels / 3;
		layparms.height = w;
		layparms.width = w;
		mViewHolder.m_yxbjt_iv.setLayoutParams(layparms);

		// The row's widgets are stored in the item itself, so loading code can drive progress and
		// visibility later.
		getItem(position).mProgressBar = mViewHolder.ad_shezhi_tongyong_ltbj_jd_pb;
		getItem(position).mtv = mViewHolder.m_yxbjt_tv;

		mViewHolder.ad_shezhi_tongyong_ltbj_jd_pb.setProgress(0);
		if(item.isLoading){
			mViewHolder.m_yxbjt_tv.setVisibility(View.GONE);
		}else{
			mViewHolder.m_yxbjt_tv.setVisibility(View.VISIBLE);
		}

		getItem(position).mv = mViewHolder.ad_shezhi_tongyong_ltbj_wc_iv;
		mViewHolder.ad_shezhi_tongyong_ltbj_wc_iv.setVisibility(View.GONE);

		// A finished item shows a full bar and hides both the label and the done image, overriding
		// the isLoading choice above.
		if (item.isHave) {
			mViewHolder.ad_shezhi_tongyong_ltbj_jd_pb.setProgress(100);
			mViewHolder.ad_shezhi_tongyong_ltbj_wc_iv
					.setVisibility(View.GONE);
			mViewHolder.m_yxbjt_tv.setVisibility(View.GONE);
		}

		// 加载显示
		Base_A.bitmapUtils.display(mViewHolder.m_yxbjt_iv, item.getThumb_url(),
				Base_A.bigPicDisplayConfig, null);

		return view;
	}

	/**** view持有类 ****/
	static class ViewHolder {

		@ViewInject(R.id.ad_shezhi_tongyong_ltbj_yxbjt_tv)
		private TextView m_yxbjt_tv;

		// 背景缩略图
		@ViewInject(R.id.ad_shezhi_tongyong_ltbj_yxbjt_iv)
		private ImageView m_yxbjt_iv;

		// 进度条
		@ViewInject(R.id.ad_shezhi_tongyong_ltbj_jd_pb)
		private ProgressBar ad_shezhi_tongyong_ltbj_jd_pb;

		// 完成图
		@ViewInject(R.id.ad_shezhi_tongyong_ltbj_wc_iv)
		private ImageView ad_shezhi_tongyong_ltbj_wc_iv;
	}
}
