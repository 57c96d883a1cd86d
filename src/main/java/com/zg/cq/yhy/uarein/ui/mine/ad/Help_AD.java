/*
 * Backs a list of help entries, showing each entry's title in a row inflated from ad_help and
 * reusing rows the list hands back. setList replaces the data and notifies the list.
 */
package com.zg.cq.yhy.uarein.ui.mine.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.System_Helper;

import java.util.ArrayList;

public class Help_AD extends BaseAdapter {

	private Context mContext;
	private ArrayList<System_Helper> mDataList = new ArrayList<>();

	public Help_AD(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * A list that JavaUtil.isNull rejects keeps the current entries. Otherwise the entries are
	 * cleared and refilled, with a notification after each step.
	 */
	public void setList(ArrayList<System_Helper> list) {
		if (!JavaUtil.isNull(list)) {
			JavaUtil.clearList(mDataList);
			notifyDataSetChanged();

			mDataList.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return JavaUtil.isNull(mDataList) ? 0 : mDataList.size();
	}

	@Override
	public System_Helper getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id does not stay tied to an entry across setList.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and only its title text is rebound.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ad_help, null);
		}

		TextView title = (TextView) convertView.findViewById(R.id.ad_help_tv);
		title.setText(mDataList.get(position).getTitle());

		return convertView;
	}
}
