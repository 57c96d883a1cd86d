/*
 * Adapter for the nested list inside one tidy-up card, with one row per Contacts entry. Each row
 * shows the contact's group name and a single line built from every phone value in its field,
 * joined by spaces. Rows are inflated once and then reused through a ViewHolder kept in the view's
 * tag. setList swaps in a new list of contacts and notifies the ListView.
 */
package com.zg.cq.yhy.uarein.ui.contacts.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.contacts.o.Contacts;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Value;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 用来整理通讯录的ListView Item
 */
public class Contacts_Arrange_Item_AD extends BaseAdapter {
    public Context mContext;

    ViewHolder mViewHolder;

    /**
     * Filled only through setList; a null argument there leaves it empty.
     */
    private List<Contacts> mDataList = new ArrayList<>();

    public Contacts_Arrange_Item_AD(Context mContext) {
        this.mContext = mContext;
        JavaUtil.clearList(mDataList);
    }

    public void setList(List<Contacts> mList) {
        List<Contacts> tempList;

        if (mList == null) {
            tempList = new LinkedList<Contacts>();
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
    public Contacts getItem(int position) {
        return position >= getCount() ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mViewHolder = null;
        // Taken before the holder lookup and read directly, so position must be within mDataList.
        final Contacts rawData = mDataList.get(position);

        if (convertView != null) {
            mViewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_contacts_arrange_list_item, parent, false);
            mViewHolder = new ViewHolder();

            mViewHolder.repeat_name_tv = (TextView) convertView.findViewById(R.id.repeat_name_tv);
            mViewHolder.repeat_number_tv = (TextView) convertView.findViewById(R.id.repeat_number_tv);

            convertView.setTag(mViewHolder);
        }

        // The number text is set only when the contact has a field with a non-null phone list.
        if (!JavaUtil.isNull(rawData)) {
            mViewHolder.repeat_name_tv.setText(rawData.getGroup_name());//姓名

            if (!JavaUtil.isNull(rawData.getField()) && !JavaUtil.isNull(rawData.getField().getPhone())) {
                String phones = "";
                // Every phone entry is cast to Contacts_Value, so the list must hold only that
                // type. Each value is followed by one space, e.g. "123" and "456" give "123 456 ".
                for (int i = 0; i < rawData.getField().getPhone().size(); i++) {
                    phones += ((Contacts_Value) rawData.getField().getPhone().get(i)).getValue() + " ";
                }
                // Commas inside a value become spaces, e.g. "123,456 789 " becomes "123 456 789 ".
                if (phones.contains(",")) {
                    phones = phones.replaceAll(",", " ");
                }
                mViewHolder.repeat_number_tv.setText(phones);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        //冗余的名字
        private TextView repeat_name_tv;
        //冗余的号码
        private TextView repeat_number_tv;

    }

}
