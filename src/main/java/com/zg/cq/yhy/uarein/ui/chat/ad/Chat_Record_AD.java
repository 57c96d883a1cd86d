/*
 * Adapts the message history with one partner to rows of R.layout.ad_chat_record, choosing the
 * layout from each Message's status string. "99" and "100" draw a right-side bubble with the
 * logged-in user's avatar on a blue or red background, "98" draws a left-side bubble with the
 * entry's avatar, and "50" shows only a notice line built from the name. One listener serves the
 * avatars and the notice text: it resends a "100" entry through the hosting Chat_Record_A or opens
 * the partner's profile. Rows are reused through a ViewHolder kept as the view tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.tools.xmpp.db.bean.Message;
import com.zg.cq.yhy.uarein.ui.chat.a.Chat_Record_A;
import com.zg.cq.yhy.uarein.ui.user.a.User_Other_Info_A;

import java.util.LinkedList;

public class Chat_Record_AD extends BaseAdapter {

	public Context mContext;
	public LinkedList<Message> mDataList = new LinkedList<Message>();
	/**
	 * 对单个item的数据模型
	 */
	Message item;
	ViewHolder mViewHolder;

	public Chat_Record_AD(Context mContext) {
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
	public void setList(LinkedList<Message> mList) {
		// Keeps the caller's LinkedList itself, not a copy; null becomes an empty list, and
		// nothing here notifies the list view.
		mDataList = mList == null ? new LinkedList<Message>() : mList;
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
					R.layout.ad_chat_record, parent, false);
			mViewHolder = new ViewHolder();
			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}

		final View.OnClickListener onClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				// 重发
				case R.id.ad_chat_record_left_iv:
				case R.id.ad_chat_record_right_iv:
					Message temp_db_msg = mDataList.get(position);

					// Only a "100" entry is resent, so tapping an avatar with any other status
					// does nothing; the context must be a Chat_Record_A or this cast throws
					// ClassCastException.
					if (JavaUtil.compareStr(temp_db_msg.getStatus(), "100")) {
						((Chat_Record_A) mContext).sendXMPPMessage(
								temp_db_msg, true);
					}
					break;
				// 查看好友资料
				case R.id.ad_chat_record_bshy_tv:
					Intent mIntent = new Intent(mContext,
							User_Other_Info_A.class);
					// Uses the tapped entry's friend_id and request code 10009; the context must
					// be an Activity for the cast below.
					mIntent
							.putExtra("uid", mDataList.get(position)
									.getFriend_id());
					((Activity) mContext).startActivityForResult(mIntent,
							10009);
					break;
				default:
					break;
				}
			}
		};

		Long time = JavaUtil.toLong(item.getTime());

		// A time that converts to 0 is shown as the current moment.
		time = time == 0 ? System.currentTimeMillis() : time;
		mViewHolder.m_time_tv.setText(JavaUtil.getTime(time));

		// Set again on each bind so a recycled row's listener carries this row's position, not the
		// previous one.
		mViewHolder.m_right_iv.setOnClickListener(onClick);
		mViewHolder.m_left_iv.setOnClickListener(onClick);
		mViewHolder.m_bshy_tv.setOnClickListener(onClick);

		// Hidden by default because a recycled row may have shown it; only the "50" branch makes
		// it visible again.
		mViewHolder.m_bshy_tv.setVisibility(View.GONE);
		// 自己发的

		if (JavaUtil.compareStr(item.getStatus(), "99")) {
			mViewHolder.m_right_ll.setVisibility(View.VISIBLE);
			mViewHolder.m_left_ll.setVisibility(View.GONE);
			mViewHolder.m_right_tv.setText(item.getDescript());
			mViewHolder.m_right_tv
					.setBackgroundResource(R.color.com_bg_chat_lanse);
			// The right side shows the logged-in user's avatar from mUser_Config_O, not the
			// entry's header_img.
			Base_A.bitmapUtils.display(mViewHolder.m_right_iv,
					Base_A.mUser_Config_O.getHeader_img(), Base_A.bigPicDisplayConfig, null);
		}
		// 对方发的
		else if (JavaUtil.compareStr(item.getStatus(), "98")) {
			mViewHolder.m_right_ll.setVisibility(View.GONE);
			mViewHolder.m_left_ll.setVisibility(View.VISIBLE);
			mViewHolder.m_left_tv.setText(item.getDescript());
			mViewHolder.m_left_tv.setBackgroundResource(R.color.com_bg_baise);
			Base_A.bitmapUtils.display(mViewHolder.m_left_iv, item.getHeader_img(),
					Base_A.bigPicDisplayConfig, null);
		}
		// 发送失败
		else if (JavaUtil.compareStr(item.getStatus(), "100")) {
			mViewHolder.m_right_ll.setVisibility(View.VISIBLE);
			mViewHolder.m_left_ll.setVisibility(View.GONE);
			mViewHolder.m_right_tv.setText(item.getDescript());
			mViewHolder.m_right_tv.setBackgroundResource(R.color.com_bg_red);
			Base_A.bitmapUtils.display(mViewHolder.m_right_iv,
					Base_A.mUser_Config_O.getHeader_img(), Base_A.bigPicDisplayConfig, null);
		}
		// 只显示提示文字
		else if (JavaUtil.compareStr(item.getStatus(), "50")) {

			mViewHolder.m_right_ll.setVisibility(View.GONE);
			mViewHolder.m_left_ll.setVisibility(View.GONE);
			mViewHolder.m_bshy_tv.setVisibility(View.VISIBLE);
			// String.valueOf turns a null name into "null", and the chat_record_bshy string
			// follows the name with no separator.
			mViewHolder.m_bshy_tv.setText(new StringBuilder(String.valueOf(item.getName()))
					.append(mContext.getResources().getString(
							R.string.chat_record_bshy)).toString());
		}

		return convertView;
	}

	/**
	 * Injected once per inflated row and stored as its tag; both avatar images and the notice text
	 * also serve as click targets.
	 */
	static class ViewHolder {
		// 时间
		@ViewInject(R.id.ad_chat_record_time_tv)
		private TextView m_time_tv;

		// 左边ll
		@ViewInject(R.id.ad_chat_record_left_ll)
		private LinearLayout m_left_ll;
		@ViewInject(R.id.ad_chat_record_left_iv)
		private ImageView m_left_iv;
		@ViewInject(R.id.ad_chat_record_left_tv)
		private TextView m_left_tv;

		// 右边ll
		@ViewInject(R.id.ad_chat_record_right_ll)
		private LinearLayout m_right_ll;
		@ViewInject(R.id.ad_chat_record_right_iv)
		private ImageView m_right_iv;
		@ViewInject(R.id.ad_chat_record_right_tv)
		private TextView m_right_tv;

		// 提示文字
		@ViewInject(R.id.ad_chat_record_bshy_tv)
		private TextView m_bshy_tv;

	}
}
