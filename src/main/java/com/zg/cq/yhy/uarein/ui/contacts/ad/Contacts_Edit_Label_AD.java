/*
 * Adapter for the label-choice list, with one row per Contacts_Edit_Type_O showing its name and a
 * check mark. At most one row, the one at select_index, shows the mark; setSelectItem moves it and
 * redraws the list. setList replaces the rows and notifies once.
 */
package com.zg.cq.yhy.uarein.ui.contacts.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.contacts.o.Contacts_Edit_Type_O;
import com.zg.cq.yhy.uarein.utils.JavaUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 更改标签
 */
public class Contacts_Edit_Label_AD extends BaseAdapter {
    private Context mContext;
    private ArrayList<Contacts_Edit_Type_O> data = new ArrayList<>();

    /**
     * Position of the checked row; -1, the start value, marks no row.
     */
    private int select_index = -1;

    public Contacts_Edit_Label_AD(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null argument gives zero rows. select_index is not reset, so a mark may land on a
     * different label in the new list.
     */
    public void setList(List<Contacts_Edit_Type_O> mList) {
        List<Contacts_Edit_Type_O> tempList;
        if (mList == null) {
            tempList = new ArrayList<>();
        } else {
            tempList = mList;
        }
        JavaUtil.clearList(data);
        data.addAll(tempList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Contacts_Edit_Type_O getItem(int position) {
        return position >= getCount() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Read before the holder lookup and read directly, so position must be within data.
        final Contacts_Edit_Type_O rawData = data.get(position);
        ViewHolder mViewHolder;

        if (convertView != null) {
            mViewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_contacts_edit_label, parent, false);
            mViewHolder = new ViewHolder();

            //内容
            mViewHolder.m_name_tv = (TextView) convertView.findViewById(R.id.ad_contacts_edit_type_name_tv);
            mViewHolder.m_select_iv = (ImageView) convertView.findViewById(R.id.ad_contacts_edit_type_choice_iv);

            convertView.setTag(mViewHolder);
        }

        mViewHolder.m_name_tv.setText(rawData.get_name());
        // Visibility is set both ways on every bind because a recycled row may still show the mark
        // from its earlier position.
        if (select_index == position) {
            mViewHolder.m_select_iv.setVisibility(View.VISIBLE);
        } else
            mViewHolder.m_select_iv.setVisibility(View.GONE);

        return convertView;
    }

    class ViewHolder {
        //内容
        private TextView m_name_tv;
        //选择
        private ImageView m_select_iv;
    }

    /**
     * Any int is accepted; a position outside the list leaves every mark hidden, e.g. -1 clears
     * the choice.
     */
    public void setSelectItem(int position) {
        select_index = position;

        notifyDataSetChanged();
    }
}
