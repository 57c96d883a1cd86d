/*
 * List adapter that shows a list of strings as rows of the ad_contacts_add layout. setList
 * replaces the rows and notifies the ListView. getView inflates a row only when no recycled view
 * is offered, caches its child views in a ViewHolder stored as the view's tag, and reuses that
 * holder when the same view comes back for another position.
 */
package com.zg.cq.yhy.uarein.ui.contacts.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.utils.JavaUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 用来以Add方式添加新好友
 */
public class Contacts_A_Add_New_AD extends BaseAdapter {

    /**
     * Used to get a LayoutInflater whenever getView has to inflate a new row.
     */
    private Context mContext;

    /**
     * Holds the holder of the row that getView last built or reused; getView resets and reassigns
     * it on every call.
     */
    ViewHolder mViewHolder;

    /**
     * Public backing list that getCount and getItem read directly, so code that edits it outside
     * setList must call notifyDataSetChanged itself.
     */
    public ArrayList<String> mDataList = new ArrayList<>();

    public Contacts_A_Add_New_AD(Context mContext) {
        this.mContext = mContext;

        JavaUtil.clearList(mDataList);
    }

    /**
     * A null argument is treated as an empty list, so the adapter ends with zero rows. The rows go
     * into the adapter's own list, so later changes to the caller's list do not reach the ListView
     * until setList is called again.
     */
    public void setList(List<String> mList) {
        List<String> tempList;

        if (mList == null) {
            tempList = new LinkedList<String>();
        } else {
            tempList = mList;
        }

        JavaUtil.clearList(mDataList);
        notifyDataSetChanged();

        mDataList.addAll(tempList);

        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public String getItem(int position) {
        // Returns null rather than throwing for a position at or past the end, e.g. position 3 on
        // a 3-row list.
        return position >= getCount() ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mViewHolder = null;

        // A recycled row already carries its holder in its tag, so the findViewById lookups run
        // once per inflated row.
        if (convertView != null) {
            mViewHolder = (ViewHolder) convertView.getTag();
        } else {
            // attachToRoot is false so the row gets layout params from parent while the ListView
            // stays the one that adds it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_contacts_add, parent, false);
            mViewHolder = new ViewHolder();

            mViewHolder.head_iv = (ImageView) convertView.findViewById(R.id.ad_contacts_add_head_iv);
            mViewHolder.add_rl = (RelativeLayout) convertView.findViewById(R.id.ad_contacts_add_bg_rl);
            mViewHolder.name_tv = (TextView) convertView.findViewById(R.id.ad_contacts_add_name_tv);
            mViewHolder.source_tv = (TextView) convertView.findViewById(R.id.ad_contacts_add_source_tv);
            mViewHolder.add_btn_tv = (TextView) convertView.findViewById(R.id.ad_contacts_add_btn_tv);

            mViewHolder.delete_action = (TextView) convertView.findViewById(R.id.delete_action);

            convertView.setTag(mViewHolder);
        }

        return convertView;
    }

    static class ViewHolder {
        //圆头像
        private ImageView head_iv;
        //圆角卡片
        private RelativeLayout add_rl;
        //姓名
        private TextView name_tv;
        //来源
        private TextView source_tv;
        //添加
        private TextView add_btn_tv;
        //删除
        private TextView delete_action;


        public ViewHolder() {

        }

    }
}
