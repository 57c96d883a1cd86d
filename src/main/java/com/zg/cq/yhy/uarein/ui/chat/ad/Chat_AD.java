/*
 * Adapts a list of Chat_O conversation entries to rows of R.layout.ad_chat, one per partner.
 * getView reuses rows through a ViewHolder kept as the view tag. It fills the name, last text,
 * time, unread badge and avatar from each entry's Message. It wires the avatar area to open the
 * partner's profile and the delete action to erase that partner's stored records. Data changes
 * only through setList, which does not notify the list view itself.
 */
package com.zg.cq.yhy.uarein.ui.chat.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.tools.xmpp.db.dao.Xmpp_DBHelp;
import com.zg.cq.yhy.uarein.ui.chat.d.Chat_O;
import com.zg.cq.yhy.uarein.ui.chat.f.Chat_F;
import com.zg.cq.yhy.uarein.ui.user.a.User_Other_Info_A;

import java.util.ArrayList;

public class Chat_AD extends BaseAdapter {

	public Context mContext;
	public ArrayList<Chat_O> mDataList = new ArrayList<Chat_O>();
	/**
	 * 对单个item的数据模型
	 */
	Chat_O item;
	ViewHolder mViewHolder;

	public Chat_AD(Context mContext) {
		super();
		this.mContext = mContext;
		JavaUtil.clearList(mDataList);
	}

	/**
	 * 设置数据源
	 * 
	 * @param mList
	 *            新数据，为空时使用空列表
	 */
	public void setList(ArrayList<Chat_O> mList) {
		// Keeps the caller's list itself rather than a copy, so later changes to it appear on the
		// next redraw; null becomes an empty list.
		mDataList = mList == null ? new ArrayList<Chat_O>() : mList;
	}

	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null past the end instead of throwing, though getView indexes mDataList
		// directly.
		return position >= getCount() ? null : mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		mViewHolder = null;
		item = mDataList.get(position);
		if (convertView != null) {
			mViewHolder = (ViewHolder) convertView.getTag();
		} else {

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ad_chat, parent, false);
			mViewHolder = new ViewHolder();
			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}

		// A new listener is built on each bind and captures this position; it re-reads mDataList
		// when tapped, so it acts on whatever entry sits at that index then.
		final View.OnClickListener onClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				// 头像区域
				case R.id.ad_chat_head_rl:
					Intent mIntent = new Intent(mContext,
							User_Other_Info_A.class);
					mIntent.putExtra("uid", mDataList.get(position)
							.getmMessage().getFriend_id());
					((Activity) mContext).startActivityForResult(mIntent,
							10009);
					break;
				// 删除
				case R.id.delete_action:
					// Deletes from the logged-in user's database by the entry's friend_id, then
					// calls the static Chat_F.LoadData(); the adapter itself does not drop the
					// row.
					Xmpp_DBHelp.getInstance(mContext,
							Base_A.mUser_Config_O.getUid())
							.deleteChatRecord(
									mDataList.get(position).getmMessage()
											.getFriend_id());
					Chat_F.LoadData();
					break;
				default:
					break;
				}
			}
		};
		mViewHolder.deleteHolder.setOnClickListener(onClick);
		mViewHolder.mhead_rl.setOnClickListener(onClick);
		
		mViewHolder.m_name_tv.setText(item.getmMessage().getName());
		mViewHolder.m_nr_tv.setText(item.getmMessage().getDescript());
		Long time = JavaUtil.toLong(item.getmMessage().getTime());

		// A time that converts to 0 is shown as the current moment.
		time = time == 0 ? System.currentTimeMillis() : time;
		mViewHolder.m_time_tv.setText(JavaUtil.getTime(time));

		int total = JavaUtil.toInteger(item.getUnReadTotal(), 0);
		String TotalStr = null;

		// Made visible first because a recycled row may still be hidden from its last binding.
		// Counts 1 to 99 show as digits, 100 and above as "···", and 0 or less hides the badge
		// with null text; for example, 7 shows "7" and 250 shows "···".
		mViewHolder.m_unread_tv.setVisibility(View.VISIBLE);
		if (total > 0 && total < 100) {
			TotalStr = total + "";
		} else if (total >= 100) {
			TotalStr = "···";
		} else {
			// 隐藏
			mViewHolder.m_unread_tv.setVisibility(View.INVISIBLE);
		}
		mViewHolder.m_unread_tv.setText(TotalStr);
		Base_A.bitmapUtils.display(mViewHolder.m_head_iv, item.getmMessage()
				.getHeader_img(), Base_A.bigPicDisplayConfig, null);
		return convertView;
	}

	static class ViewHolder {
		@ViewInject(R.id.ad_chat_head_iv)
		private ImageView m_head_iv;
		@ViewInject(R.id.ad_chat_name_tv)
		private TextView m_name_tv;
		@ViewInject(R.id.ad_chat_nr_tv)
		private TextView m_nr_tv;
		@ViewInject(R.id.ad_chat_time_tv)
		private TextView m_time_tv;
		@ViewInject(R.id.ad_chat_unread_tv)
		private TextView m_unread_tv;
		@ViewInject(R.id.ad_chat_head_rl)
		private RelativeLayout mhead_rl;
		// 删除
		@ViewInject(R.id.delete_action)
		private TextView deleteHolder;
	}
}
