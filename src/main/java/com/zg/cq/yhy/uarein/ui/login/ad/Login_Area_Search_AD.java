/*
 * Adapts search results of Login_Area_O to the same row layout as the full area list, showing the
 * country and its " +" number. Unlike that adapter, it always hides the section label. setList
 * replaces the data, and a ViewHolder cached in each row's tag avoids repeated view lookups.
 */
package com.zg.cq.yhy.uarein.ui.login.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.login.d.Login_Area_O;
import com.zg.cq.yhy.uarein.utils.JavaUtil;

import java.util.ArrayList;

/**
 * 国家搜索列表
 */
public class Login_Area_Search_AD extends BaseAdapter {
    private Context mContext;
    private ArrayList<Login_Area_O> mDataList = new ArrayList<Login_Area_O>();

    public Login_Area_Search_AD(Context context) {
        mContext = context;
    }

    /**
     * A null argument becomes an empty list; the old entries are cleared before the new ones are
     * added, and the list view is then notified.
     */
    public void setList(ArrayList<Login_Area_O> list) {
        if (list == null) {
            list = new ArrayList<Login_Area_O>();
        }
        JavaUtil.clearList(mDataList);
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Login_Area_O getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // This inflates ad_login_area, the same layout Login_Area_AD uses, so the ids looked
            // up in findView match.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_login_area, null);
            viewHolder = new ViewHolder();
            findView(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.country_tv.setText(mDataList.get(position).getCountry());
        viewHolder.num_tv.setText(" +" + mDataList.get(position).getNum());
        // The label is hidden unconditionally, so no search row ever shows a section header,
        // including recycled ones.
        viewHolder.tagkey_tv.setVisibility(View.GONE);

        return convertView;
    }

    private void findView(ViewHolder viewHolder, View convertView) {
        viewHolder.country_tv = (TextView) convertView.findViewById(R.id.ad_login_area_country_tv);
        viewHolder.num_tv = (TextView) convertView.findViewById(R.id.ad_login_area_num_tv);
        viewHolder.tagkey_tv = (TextView) convertView.findViewById(R.id.ad_login_area_tagkey_tv);
    }

    private class ViewHolder {
        public TextView country_tv;

        public TextView num_tv;

        public TextView tagkey_tv;

    }
}
