/*
 * Lists industries as plain text rows and marks one row, the one at clickPostion, with a darker
 * gray background. setList replaces the rows and setClickPostion moves the mark, and both trigger
 * a redraw.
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
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.realm.entity.industry.Industry;

import java.util.ArrayList;

public class Personal_Info_Edit_Industry_Parent_AD extends BaseAdapter {
    public Context mContext;
    private ArrayList<Industry> mDataList;
    /**
     * Defaults to 0, so the first row is shown as selected before any call to setClickPostion.
     */
    private int clickPostion;//点击状态-当前选择的行号

    public Personal_Info_Edit_Industry_Parent_AD(Context mContext) {
        this.mDataList = new ArrayList<>();
        this.mContext = mContext;
    }

    public void setList(ArrayList<Industry> mDataList) {
        // Null input leaves the adapter empty. The rows are copied, so the caller may change its
        // own list afterwards without affecting the adapter.
        if (null == mDataList) mDataList = new ArrayList<>();
        JavaUtil.clearList(this.mDataList);
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Industry getItem(int position) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_personal_info_edit_industr, null);
            viewHolder = new ViewHolder();
            findView(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        LogUtils.i("getClickPostion " + getClickPostion() + "  position  " + position);
        // Both branches set a color because a recycled row keeps the background of whatever
        // position it showed last.
        if (getClickPostion() == position) {
            viewHolder.content_tv.setBackgroundColor(mContext.getResources().getColor(R.color.app_gray_dcdcdc));
        } else {
            viewHolder.content_tv.setBackgroundColor(mContext.getResources().getColor(R.color.app_gray_shallow));
        }

        Industry industry = mDataList.get(position);
        viewHolder.content_tv.setText(industry.getName());
        return convertView;
    }

    private void findView(ViewHolder viewHolder, View convertView) {
        viewHolder.content_tv = (TextView) convertView.findViewById(R.id.ad_personal_info_edit_industry_tv);//content
    }

    private class ViewHolder {
        TextView content_tv;
    }

    public int getClickPostion() {
        return clickPostion;
    }

    /**
     * Redraws all visible rows so the old mark is cleared and the new one painted. Any int is
     * accepted, and a value outside the rows leaves no row marked.
     */
    public void setClickPostion(int clickPostion) {
        this.clickPostion = clickPostion;
        notifyDataSetChanged();
    }
}
