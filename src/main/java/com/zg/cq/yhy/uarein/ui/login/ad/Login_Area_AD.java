/*
 * Adapts a list of Login_Area_O entries to rows showing a country name and its number prefixed
 * with " +". Entries flagged by isTagKey also show their sort value as a section label above the
 * row. setList replaces all the data and refreshes the list, and views are reused through a
 * ViewHolder stored in each row's tag.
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

public class Login_Area_AD extends BaseAdapter {
    private Context mContext;
    /**
     * The list is public, but setList is the only path shown here that calls notifyDataSetChanged
     * after a change.
     */
    public ArrayList<Login_Area_O> mDataList = new ArrayList<Login_Area_O>();

    public Login_Area_AD(Context context) {
        this.mContext = context;
    }

    /**
     * A null argument is treated as an empty list; the old contents are cleared through
     * JavaUtil.clearList before the new ones are copied in.
     */
    public void setList(ArrayList<Login_Area_O> list) {
        if (list == null) {
            list = new ArrayList<Login_Area_O>();
        }
        JavaUtil.clearList(mDataList);
        this.mDataList.addAll(list);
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
        // The position serves as the row id, so ids are not stable across calls to setList.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // The row layout is inflated only when there is no view to recycle, and its holder is
        // cached in the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.ad_login_area, null);
            viewHolder = new ViewHolder();
            findView(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.country_tv.setText(mDataList.get(position).getCountry());

        // For example, a num of 86 displays as " +86".
        viewHolder.num_tv.setText(" +" + mDataList.get(position).getNum());

        // Both branches set visibility, so a recycled row never keeps the label shown for the
        // entry it held before.
        if (mDataList.get(position).isTagKey()) {
            viewHolder.tagkey_tv.setVisibility(View.VISIBLE);
            viewHolder.tagkey_tv.setText(mDataList.get(position).getSort());
        } else {
            viewHolder.tagkey_tv.setVisibility(View.GONE);
        }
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
