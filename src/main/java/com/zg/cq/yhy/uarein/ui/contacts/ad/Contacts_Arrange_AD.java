/*
 * Outer adapter for the tidy-up screen: each Contacts_Repeat_O becomes one card holding a nested
 * FixHeightListView and a button. For each card, getView builds a fresh Contacts_Arrange_Item_AD
 * and fills it with the item's repeat_name list, or with its repeat_phone list when there is no
 * name list. Pressing the card's button hands that Contacts_Repeat_O to the arrageContactClick
 * callback passed in at construction. setList replaces the cards the same way the other list
 * adapters in this package do.
 */
package com.zg.cq.yhy.uarein.ui.contacts.ad;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.contacts.d.Contacts_Repeat_O;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.widget.FixHeightListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 整理通讯录
 */
public class Contacts_Arrange_AD extends BaseAdapter {
    public Context mContext;

    ViewHolder mViewHolder;

    public ArrayList<Contacts_Repeat_O> mDataList = new ArrayList<>();

    private Animator mAnimator;

    /**
     * Receives the group to merge when a card's button is pressed; it must be non-null because the
     * click handler calls it without a check.
     */
    private arrageContactClick contactClick;

    public Contacts_Arrange_AD(Context mContext, arrageContactClick contactClick) {
        this.mContext = mContext;
        this.contactClick = contactClick;
        JavaUtil.clearList(mDataList);
    }

    /**
     * A null argument gives zero cards; otherwise the given groups are added to the adapter's own
     * list after it is cleared.
     */
    public void setList(List<Contacts_Repeat_O> mList) {
        List<Contacts_Repeat_O> tempList;

        if (mList == null) {
            tempList = new LinkedList<Contacts_Repeat_O>();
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
    public Contacts_Repeat_O getItem(int position) {
        return position >= getCount() ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mViewHolder = null;
        // Read with get rather than getItem, so position must be inside the list.
        Contacts_Repeat_O rawData = mDataList.get(position);

        if (convertView != null) {
            mViewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.a_contacts_arrange_ad, parent, false);
            mViewHolder = new ViewHolder();

            mViewHolder.ad_list = (FixHeightListView) convertView.findViewById(R.id.ad_contacts_arrange_list);
            mViewHolder.arrange_bt = (Button) convertView.findViewById(R.id.ad_contacts_arrange_bt);

            convertView.setTag(mViewHolder);
        }

        // A new child adapter is made on every bind, so a recycled card never shows rows left over
        // from the group it showed before.
        final Contacts_Arrange_Item_AD item_ad = new Contacts_Arrange_Item_AD(mContext);

        mViewHolder.ad_list.setAdapter(item_ad);
        // Duplicate names take priority over duplicate phones; a group with neither leaves the
        // nested list with zero rows.
        if (!JavaUtil.isNull(rawData.getRepeat_name())) {
            item_ad.setList(rawData.getRepeat_name());
        } else if (!JavaUtil.isNull(rawData.getRepeat_phone())) {
            item_ad.setList(rawData.getRepeat_phone());
        }

        // The listener is set again on every bind because a recycled button would otherwise still
        // send the group of its earlier position.
        mViewHolder.arrange_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactClick.mergeContactClick(mDataList.get(position));
            }
        });

        return convertView;
    }

    static class ViewHolder {
        //本条详情展示列表
        private FixHeightListView ad_list;
        //整理按钮
        private Button arrange_bt;

    }

    /**
     * Implemented by the screen that owns this adapter to merge one group of duplicate contacts.
     */
    public interface arrageContactClick {
        void mergeContactClick(Contacts_Repeat_O contacts_repeat_o);
    }
}
