/*
 * Adapter for friend-request rows, one Add_O each. A row shows the message, the name, how the
 * request was made and a status button. The host context must be a QuanZi_Add_A. The status button
 * and the delete view call its run_userFriendPolicy_AgreeFriend and
 * run_userFriendPolicy_delFriendRequest with the row's friend_id. For status "2" the button
 * instead opens QuanZi_Add_Send_A for result 10012. Row views are recycled through a ViewHolder
 * tag, and the click listeners are set again on every bind.
 */
package com.zg.cq.yhy.uarein.ui.quanzi.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.ui.quanzi.a.QuanZi_Add_A;
import com.zg.cq.yhy.uarein.ui.quanzi.a.QuanZi_Add_Send_A;
import com.zg.cq.yhy.uarein.ui.quanzi.d.Add_O;

import java.util.ArrayList;

public class QuanZi_Add_AD extends BaseAdapter {

	public ArrayList<Add_O> mDataList = new ArrayList<Add_O>();
	public Context mContext;
	ViewHolder mViewHolder;
	Add_O item;

	public QuanZi_Add_AD(Context context) {
		mContext = context;
		JavaUtil.clearList(mDataList);
	}

	public void setList(ArrayList<Add_O> mList) {
		mDataList = mList == null ? new ArrayList<Add_O>() : mList;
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
	public Object getItem(int position) {
		return position >= getCount() ? null : mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * position is final so the click listeners can capture it. They read mDataList by position at
	 * click time, not the shared item field, which later binds overwrite.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		mViewHolder = null;
		item = mDataList.get(position);
		if (convertView != null) {
			mViewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ad_quanzi_add, viewGroup, false);
			mViewHolder = new ViewHolder();
			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}
		
		// Listeners are replaced on each bind, so a recycled view always acts on its current
		// position.
		convertView.findViewById(R.id.ad_quanzi_add_tjzt_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					LogUtils.v(v.toString().substring(
							v.toString().indexOf("app:id/") + 7,
							v.toString().length() - 1));
				} catch (Exception e) {

				}
				switch (v.getId()) {
				case R.id.ad_quanzi_add_tjzt_tv:
					// Status "1" agrees through the host activity; the cast throws
					// ClassCastException if the adapter was built with any other context. Status
					// "2" opens the send screen with the exact extras it reads: ftype, uid and
					// name. Name is the value from Base_A.mUser_Config_O, so the greeting there is
					// "你好我是" plus that name. Other statuses, including "3", do nothing on click.
					if(JavaUtil.compareStr(mDataList.get(position).getStatus(), "1")){
						((QuanZi_Add_A) mContext).run_userFriendPolicy_AgreeFriend(mDataList.get(position).getFriend_id());
					}else if(JavaUtil.compareStr(mDataList.get(position).getStatus(), "2")){
						Intent mIntent = new Intent(mContext, QuanZi_Add_Send_A.class);
						mIntent.putExtra("ftype", mDataList.get(position).getFtype());
						mIntent.putExtra("uid", mDataList.get(position).getFriend_id());
						mIntent.putExtra("name", Base_A.mUser_Config_O.getName());
						((Activity) mContext).startActivityForResult(mIntent, 10012);
					}
					break;
				}
			}
		});
		
		// Delete goes through the host activity with this row's friend_id, whatever the row's
		// status.
		mViewHolder.deleteHolder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((QuanZi_Add_A) mContext).run_userFriendPolicy_delFriendRequest(mDataList.get(position).getFriend_id());
			}
		});

		mViewHolder.m_yzxx_tv.setText(item.getDescript());
		mViewHolder.m_name_tv.setText(item.getName());
		String fsstr = "";
		// ftype "1" and "2" each pick their own label string. Any other value shows an empty
		// label.
		if (JavaUtil.compareStr(item.getFtype(), "1")) {
			fsstr = mContext.getResources().getString(R.string.quanzi_add_tgsjcztj);
		} else if (JavaUtil.compareStr(item.getFtype(), "2")) {
			fsstr = mContext.getResources().getString(R.string.quanzi_add_tgyxcztj);
		}
		mViewHolder.m_fs_tv.setText(fsstr);
		
		String tjztstr = "";
		// 按状态 1、2、3 设置按钮的文字和颜色
		if(JavaUtil.compareStr(item.getStatus(), "1")){
			tjztstr = mContext.getResources().getString(R.string.quanzi_add_wtj);
			mViewHolder.m_tjzt_tv.setTextColor(mContext.getResources().getColor(R.color.zt_uarein_lanse));
		}else if(JavaUtil.compareStr(item.getStatus(), "2")){
			tjztstr = mContext.getResources().getString(R.string.quanzi_add_js);
			mViewHolder.m_tjzt_tv.setTextColor(mContext.getResources().getColor(R.color.zt_uarein_lanse));
		}else if(JavaUtil.compareStr(item.getStatus(), "3")){
			tjztstr = mContext.getResources().getString(R.string.quanzi_add_ytj);
			mViewHolder.m_tjzt_tv.setTextColor(mContext.getResources().getColor(R.color.zt_dd_gj_huise));
		}
		// A status outside 1 to 3 shows empty text and keeps whatever text colour the recycled
		// view last had.
		mViewHolder.m_tjzt_tv.setText(tjztstr);
		
		Base_A.bitmapUtils.display(mViewHolder.m_head_iv, item.getHeader_img(),
				Base_A.bigPicDisplayConfig, null);
		return convertView;
	}

	static class ViewHolder {
		@ViewInject(R.id.ad_quanzi_add_name_tv)
		private TextView m_name_tv;
		@ViewInject(R.id.ad_quanzi_add_yzxx_tv)
		private TextView m_yzxx_tv;
		@ViewInject(R.id.ad_quanzi_add_fs_tv)
		private TextView m_fs_tv;
		@ViewInject(R.id.ad_quanzi_add_tjzt_tv)
		private TextView m_tjzt_tv;
		@ViewInject(R.id.ad_quanzi_add_head_iv)
		private ImageView m_head_iv;
		@ViewInject(R.id.delete_action)
		private TextView deleteHolder;
	}
}
