/*
 * Binds a list of searched contacts to list rows, each showing a header image, a name and a
 * number. The caller hands in the list through setList. getView recycles rows through a ViewHolder
 * kept in the view tag and, depending on how each contact was matched, highlights the matched
 * keyword in either the name or the number through ViewUtils.showTextHighlight.
 */
package com.zg.cq.yhy.uarein.ui.instantly.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.instantly.entity.Contacts;
import com.zg.cq.yhy.uarein.ui.instantly.utils.ViewUtils;
import com.zg.cq.yhy.uarein.utils.tools.ImageOperater;

import java.util.List;

/***
 * 搜索结果适配器
 */
public class T9search_AD extends BaseAdapter {

    private static final String TAG = T9search_AD.class.getSimpleName();
    private List<Contacts> mDataList;
    private Context mContext;

    public T9search_AD(Context context) {
        mContext = context;
    }

    /**
     * Only the reference is kept; rows are redrawn once notifyDataSetChanged is called on the
     * adapter.
     */
    public void setList(List<Contacts> list) {
        mDataList = list;
    }

    @Override
    public int getCount() {
        // A list that has not been set yet counts as zero rows.
        return null == mDataList ? 0 : mDataList.size();
    }

    @Override
    public Contacts getItem(int position) {
        // A position at or past the end yields null instead of an index exception.
        return position >= getCount() ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        if (convertView != null) {
            // A recycled row already carries its holder, so the view lookups below run only once
            // per inflated row.
            mViewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.t9search_item, parent, false);
            mViewHolder = new ViewHolder();
            mViewHolder.mHead_iv = (ImageView) convertView.findViewById(R.id.t9search_head_iv);
            mViewHolder.mPhone_tv = (TextView) convertView.findViewById(R.id.t9search_phone_tv);
            mViewHolder.mName_tv = (TextView) convertView.findViewById(R.id.t9search_name_tv);
            mViewHolder.mLine_iv = convertView.findViewById(R.id.t9search_line_v);
            convertView.setTag(mViewHolder);
        }
        // Image, name and number are set on every bind because a recycled row still shows the
        // previous contact.
        ImageOperater.showHeaderImg(getItem(position).getHeader_img(), mViewHolder.mHead_iv);
        // The match kind set by the search decides the highlight: for a number match with keyword
        // 138 on 13800001111 the number is highlighted and the name is plain, a name match does
        // the reverse, and SearchByNull shows both plainly.
        switch (getItem(position).getSearchByType()) {
        case SearchByNull:
            mViewHolder.mName_tv.setText(getItem(position).getName());
            mViewHolder.mPhone_tv.setText(getItem(position).getNumber());
            break;
        case SearchByPhoneNumber:
            mViewHolder.mName_tv.setText(getItem(position).getName());
            ViewUtils.showTextHighlight(mViewHolder.mPhone_tv, getItem(position).getNumber(), getItem(position).getMatchKeywords().toString());
            break;
        case SearchByName:
            ViewUtils.showTextHighlight(mViewHolder.mName_tv, getItem(position).getName(), getItem(position).getMatchKeywords().toString());
            mViewHolder.mPhone_tv.setText(getItem(position).getNumber());
            break;
        default:
            break;
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView mHead_iv;
        TextView mPhone_tv;
        TextView mName_tv;
        View mLine_iv;
    }

}
