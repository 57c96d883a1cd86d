/*
 * Shows Interest_Child_O items by name, one row per item, with each row inflated from ad_jike_xl_2
 * and reused through a tag-held ViewHolder. It marks the selection by item id rather than by row
 * position: the row whose id matches clickPosition under JavaUtil.compareStr gets lanse text, and
 * every other row gets heise. Because the mark is tied to an id, it stays with that item wherever
 * the item sits in any list passed to setList. As with the position-based adapter, setList only
 * swaps the reference, and callers must refresh the list themselves.
 */
package com.zg.cq.yhy.uarein.ui.jike.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.jike.d.Interest_Child_O;

import java.util.ArrayList;

public class Jike_XG_2_AD extends BaseAdapter{
	public Context mContext;
	public ArrayList<Interest_Child_O> mDataList = new ArrayList<Interest_Child_O>();
	Interest_Child_O item;
	ViewHolder mViewHolder;
	/**
	 * Despite its name, this holds an item id compared with getId(); it is null until
	 * setClickPosition is called.
	 */
	private String clickPosition; //点击事件的position
	
	
	
	
	public Jike_XG_2_AD(Context context) {
		super();
		this.mContext = context;
		
		JavaUtil.clearList(mDataList);
	}

	/**
	 * 设置数据源
	 * @param mList
	 * @return void
	 */
	public void setList(ArrayList<Interest_Child_O> mList){
		
		// A null argument becomes an empty list, so getView and getCount never read a null list.
		mDataList = mList == null ? new ArrayList<Interest_Child_O>() : mList;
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

		// A position at or past the end yields null instead of an exception.
		return position < getCount() ? mDataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		mViewHolder = null;
		item = mDataList.get(position);
		
		if (convertView != null) {
			
			mViewHolder = (ViewHolder) convertView.getTag();
		} else {
			
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_jike_xl_2, parent, false);
			mViewHolder = new ViewHolder();
			
			ViewUtils.inject(mViewHolder, convertView);
			convertView.setTag(mViewHolder);
		}
		
		// The text colour is set in both branches so a recycled row never keeps the colour it had
		// for another item.
		if (JavaUtil.compareStr(clickPosition, item.getId())) {
			
			mViewHolder.m_2_tv.setTextColor(mContext.getResources().getColor(R.color.zt_uarein_lanse));
		} else {
			
			mViewHolder.m_2_tv.setTextColor(mContext.getResources().getColor(R.color.zt_uarein_heise));
		}
		
		mViewHolder.m_2_tv.setText(item.getName());
		
		return convertView;
	}

	
	
	
	public String getClickPosition() {
		return clickPosition;
	}

	public void setClickPosition(String clickPosition) {
		this.clickPosition = clickPosition;
	}




	static class ViewHolder{
	
		@ViewInject(R.id.ad_jike_xl_2_ll)
		private LinearLayout 		m_2_ll;
		
		@ViewInject(R.id.ad_jike_xl_2_tv)
		private TextView 			m_2_tv;
	}
}
