/*
 * Feeds a contacts ListView from a list of Contacts that is sorted by group_spell and drawn in
 * alphabet groups. setList replaces the rows, and getView builds each row from the two
 * SectionIndexer methods. getSectionForPosition turns a row into the character code of its first
 * letter, and getPositionForSection finds the first row with that letter. Together they decide
 * whether a row shows a group header and whether its divider line is hidden. The phone icon either
 * passes the contact's name and phone list to the PhoneCallListener, or calls directly through the
 * contact's bind_uid.
 */
package com.zg.cq.yhy.uarein.ui.contacts.ad;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Value;
import com.zg.cq.yhy.uarein.utils.tools.CallUtils;
import com.zg.cq.yhy.uarein.utils.tools.ImageOperater;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @	Introduction: 通讯录联系人列表	
 * @ 	Type：Contacts_F_AD
 */
public class Contacts_F_AD extends BaseAdapter implements SectionIndexer {
	public ArrayList<Contacts> mDataList = new ArrayList<Contacts>();//通讯录列表数组
	public Fragment mfragment;		//通讯录界面
	public Context mContext;		//具体内容详见Context注释
	/**
	 * Holds 27 entries: "#" and then A to Z. It is only handed out by getSections. The section
	 * numbers used in this adapter are character codes, not indexes into this array.
	 */
	private String[] sections = { "#", "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z" };//首字母排序索引数组
	private PhoneCallListener phoneCallListener;//拨打电话监听器

	public Contacts_F_AD(Context context, Fragment fragment, PhoneCallListener phoneCallListener) {
		mContext = context;
		mfragment = fragment;
		this.phoneCallListener = phoneCallListener;
		JavaUtil.clearList(mDataList);
	}

	/**
	 * 设置联系人数据数组
	 * @param mContactList
	 */
	public void setList(List<Contacts> mContactList) {
		// A null argument becomes an empty list, so setList(null) empties the adapter. addAll
		// copies the elements into mDataList rather than keeping the caller's list. Observers are
		// notified once after the clear and again after the refill.
		mContactList = mContactList == null ? new LinkedList<Contacts>() : mContactList;
		JavaUtil.clearList(mDataList);
		this.notifyDataSetChanged();
		mDataList.addAll(mContactList);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public Contacts getItem(int position) {
		// Positions at or past the count give null. getView uses the same position, so here it
		// returns the same object as contacts.
		return position >= getCount() ? null : mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		final ViewHolder mViewHolder;
		final Contacts contacts = mDataList.get(position);
		if (convertView != null) {
			// A recycled row already carries its ViewHolder, which findView attached as the view's
			// tag.
			mViewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_f_contacts, parent, false);
			mViewHolder = new ViewHolder();
			findView(mViewHolder, convertView);
		}

		ImageOperater.showHeaderImg(getItem(position).getGroup_header(), mViewHolder.head_img);

		/***** 显示首字母（分组导航） *******/
		int section = getSectionForPosition(position);
		// A row shows its header only when it is the first row with its letter. With spells "an",
		// "al", "bo", row 1 gives 65, but the first 'A' row is 0, so row 1 hides its bar; row 2
		// gives 66 and matches itself, so it shows "bo"'s group_spell.
		if (getPositionForSection(section) == position) {
			mViewHolder.sort_bar.setVisibility(View.VISIBLE);
			mViewHolder.sort_tv.setText(contacts.getGroup_spell());
		} else {
			mViewHolder.sort_bar.setVisibility(View.GONE);
		}
		// getSectionForPosition gives -1 for row 0, so the first row is forced to show its header
		// here.
		if (position == 0) {
			mViewHolder.sort_bar.setVisibility(View.VISIBLE);
			mViewHolder.sort_tv.setText(contacts.getGroup_spell());
		}

		/***** 显示联系人名称 *******/
		mViewHolder.name_tv.setText("");
		// The text was cleared first because convertView may be recycled. When group_name is
		// empty, the first phone value is shown instead, and if no phone entry exists the name
		// stays blank.
		if (!JavaUtil.isNull(contacts.getGroup_name())) {
			mViewHolder.name_tv.setText(contacts.getGroup_name());
		} else {
			if (!JavaUtil.isNull(contacts) &&
					!JavaUtil.isNull(contacts.getField()) &&
					!JavaUtil.isNull(contacts.getField().getPhone()) &&
					!JavaUtil.isNull(contacts.getField().getPhone().get(0))) {
				String phone = contacts.getField().getPhone().get(0).getValue();
				mViewHolder.name_tv.setText(phone);
			}
		}

		/***** 电话点击监听器 *******/
		mViewHolder.phone_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//显示拨打电话的对话框并拨打
				String bind_uid = contacts.getBind_uid();
				// A bind_uid of "0" or none passes the name and full phone list to the listener; any
				// other uid calls the first phone value through that uid.
				if (JavaUtil.compareStr(bind_uid, "0") || JavaUtil.isNull(bind_uid)) {
					phoneCallListener.onPhoneCall(
							contacts.getGroup_name(),
							JavaUtil.isNull(contacts.getField()) ? new RealmList<Contacts_Value>() : contacts.getField().getPhone());
				} else {
					// With a non-"0" bind_uid, the click does nothing unless a first phone entry
					// exists.
					if (JavaUtil.isNull(contacts) ||
							JavaUtil.isNull(contacts.getField()) ||
							JavaUtil.isNull(contacts.getField().getPhone()) ||
							JavaUtil.isNull(contacts.getField().getPhone().get(0))) {
						return;
					}
					String phone = contacts.getField().getPhone().get(0).getValue();
					CallUtils.callByUid(mContext, phone, bind_uid, null);
				}
			}
		});

		/***** 隐不隐藏线 *******/
		int nextSection = getSectionForPosition(position + 1);
		// nextSection is -1 for the last row, or when the next row has no group_spell. In that
		// case the divider is hidden.
		if (nextSection == -1) {
			mViewHolder.dir_view.setVisibility(View.GONE);
		} else {
			// 得到此节位置
			if (getPositionForSection(nextSection) == position + 1) {
				mViewHolder.dir_view.setVisibility(View.GONE);
			} else {
				mViewHolder.dir_view.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * 获取首字母排序字符数组
	 */
	@Override
	public Object[] getSections() {
		return sections;
	}

	/**
	 * 根据索引找到相应Item的位置
	 */
	@Override
	public int getPositionForSection(int section) {
		// The scan starts at row 0 and stops at the first row whose group_spell is empty, or whose
		// upper-cased first character equals section. For example, section 66 matches the first
		// row spelled "b…" or "B…". It gives -1 when no row matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = mDataList.get(i).getGroup_spell();
			if (JavaUtil.isNull(sortStr)) {
				return i;
			}
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 获取指定位置联系人的首字母（位置0或无效时返回-1）
	 */
	@Override
	public int getSectionForPosition(int position) {
		// Gives -1 for row 0, positions out of range, or rows without group_spell. Otherwise gives
		// the upper-cased first letter's code, so "b…" gives 66.
		return JavaUtil.isNull(mDataList) ? -1 :
			position == 0 ? -1 :
				position >= mDataList.size() ? -1 :
					JavaUtil.isNull(mDataList.get(position).getGroup_spell()) ? -1 :
						(int) mDataList.get(position).getGroup_spell().toUpperCase().charAt(0);
	}

	/**
	 * 绑定控件
	 */
	private void findView(ViewHolder viewHolder, View convertView) {
		viewHolder.sort_bar = convertView.findViewById(R.id.ad_contacts_sort_fl);
		viewHolder.sort_tv = (TextView) convertView.findViewById(R.id.ad_contacts_sort_tv);
		viewHolder.head_img = (ImageView) convertView.findViewById(R.id.ad_contacts_head_iv);
		viewHolder.name_tv = (TextView) convertView.findViewById(R.id.ad_contacts_name_tv);
		viewHolder.dir_view = convertView.findViewById(R.id.dir_view);
		viewHolder.phone_iv = (ImageView) convertView.findViewById(R.id.ad_contacts_phone_iv);
		// Attaching the holder as the tag lets getView reuse it for recycled rows without looking
		// up the views again.
		convertView.setTag(viewHolder);
	}

	/*************** 内部类 ********************/

	/**
	 * 优化ListView ViewHolder
	 * @Type ViewHolder
	 */
	static class ViewHolder {
		private View sort_bar;	//分组导航
		private TextView sort_tv;	//分组导航显示首字母TextView
		private ImageView head_img;	//头像
		private TextView name_tv;	//名称
		private ImageView phone_iv;	//电话图片
		private View dir_view;	//长分割线
	}

	/**************** 接口 ******************/
	/**
	 * 拨打电话监听器
	 */
	public interface PhoneCallListener {
		/**
		 * phoneList is an empty RealmList when the contact has no field data.
		 */
		public void onPhoneCall(String name, RealmList<Contacts_Value> phoneList);
	}
}
