/*
 * Supplies the child industries of the chosen parent to a list, one text row per Industry_Child
 * showing its name. setList replaces the adapter's contents and notifies the list. getView
 * recycles rows through a ViewHolder stored in each row's tag.
 */
package com.zg.cq.yhy.uarein.ui.mine.ad.personal_info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.realm.entity.industry.Industry_Child;

import java.util.ArrayList;

/**
 * 行业选择右侧列表：当前父行业下的子行业
 */
public class Personal_Info_Edit_Industry_Child_AD extends BaseAdapter {
    public Context mContext;
    private ArrayList<Industry_Child> mDataList;

    public Personal_Info_Edit_Industry_Child_AD(Context mContext) {
        this.mDataList = new ArrayList<>();
        this.mContext = mContext;
    }

    public void setList(ArrayList<Industry_Child> mDataList) {
        // 空列表按空处理，数据复制到adapter自己的列表中
        if (null == mDataList) mDataList = new ArrayList<>();
        // The adapter keeps its own list and copies the caller's items into it. Later changes to
        // the caller's list do not show until setList is called again.
        JavaUtil.clearList(this.mDataList);
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // mDataList is created in the constructor and never reassigned, so no null check is
        // needed.
        return mDataList.size();
    }

    @Override
    public Industry_Child getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the layout parameters of the XML root are not applied
            // to the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_personal_info_edit_industr, null);
            viewHolder = new ViewHolder();
            findView(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Industry_Child industry_child = mDataList.get(position);
        viewHolder.content_tv.setText(industry_child.getName());
        return convertView;
    }

    private void findView(ViewHolder viewHolder, View convertView) {
        viewHolder.content_tv = (TextView) convertView.findViewById(R.id.ad_personal_info_edit_industry_tv);//content
    }

    private class ViewHolder {
        TextView content_tv;
    }
}
