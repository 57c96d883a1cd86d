/*
 * Adapter for the delete-contacts screen: one row per Contacts, sorted into letter groups by the
 * first character of group_spell. Tapping a row's card toggles its raw id in list_id, passes the
 * whole list to the OnItemDelete callback and redraws, and every bind then picks the checked or
 * unchecked icon from list_id. The SectionIndexer methods do double duty: getView uses them to
 * decide whether a row shows the letter header and whether it shows the divider line. setList
 * replaces the rows and notifies the ListView.
 */
package com.zg.cq.yhy.uarein.ui.contacts.ad;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;
import com.zg.cq.yhy.uarein.utils.tools.ImageOperater;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 删除联系人
 */
public class Contacts_Delete_AD extends BaseAdapter implements SectionIndexer {
    public Context mContext;

    ViewHolder mViewHolder;

    private int mLocationPosition = -1;

    public ArrayList<Contacts> mDataList = new ArrayList<Contacts>();

    /**
     * Index letters returned by getSections; getPositionForSection does not look them up and
     * compares the section index with a character code.
     */
    private String[] sections = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private Animator mAnimator;
    private OnItemDelete itemDelete;

    /**
     * Raw ids of the rows currently checked for deletion; the contains check before each add keeps
     * each id in it at most once.
     */
    public List<String> list_id;

    public Contacts_Delete_AD(Context mContext, OnItemDelete itemDelete) {
        this.mContext = mContext;
        this.itemDelete = itemDelete;
        // list_id is always null at this point, so a new empty list is created for each adapter.
        if (list_id == null) {
            list_id = new ArrayList<>();
        }
        list_id.clear();
        JavaUtil.clearList(mDataList);
    }

    /**
     * A null argument gives zero rows. The checked ids in list_id are kept, so ids still match
     * rows that come back in the new list.
     */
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

    public void setAnimator(Animator mAnimator) {
        this.mAnimator = mAnimator;
    }

    /**
     * Together with isEnabled, makes the ListView treat no row as selectable; taps are handled by
     * the card's own click listener.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        mViewHolder = null;
        final Contacts item = getItem(position);

        if (convertView != null) {
            mViewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_f_contacts, parent, false);
            mViewHolder = new ViewHolder();

            mViewHolder.phone_iv = (ImageView) convertView.findViewById(R.id.ad_contacts_phone_iv);
            mViewHolder.sort_tv = (TextView) convertView.findViewById(R.id.ad_contacts_sort_tv);
            mViewHolder.card_rl = (RelativeLayout) convertView.findViewById(R.id.ad_contacts_rl);
            mViewHolder.head_img = (ImageView) convertView.findViewById(R.id.ad_contacts_head_iv);
            mViewHolder.name_tv = (TextView) convertView.findViewById(R.id.ad_contacts_name_tv);
            mViewHolder.cliecd_iv = (ImageView) convertView.findViewById(R.id.ad_contacts_clickd_iv);
            mViewHolder.dir_view = convertView.findViewById(R.id.dir_view);

            convertView.setTag(mViewHolder);
        }

        // The raw id is the key in list_id, so two rows with the same raw id check and uncheck
        // together.
        final String id = getItem(position).getRawid();
        mViewHolder.card_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list_id.contains(id)) {
                    list_id.remove(id);
                    mViewHolder.cliecd_iv.setImageResource(R.mipmap.ad_delete_no_check);
                } else {
                    list_id.add(id);
                    mViewHolder.cliecd_iv.setImageResource(R.mipmap.ad_delete_check);
                }
                // The callback receives the live list_id, not a copy. notifyDataSetChanged then
                // rebinds every visible row so its icon matches list_id.
                itemDelete.delete(list_id);
                notifyDataSetChanged();
            }
        });

        if (!JavaUtil.isNull(getItem(position).getGroup_header())) {
            ImageOperater.showHeaderImg(getItem(position).getGroup_header(), mViewHolder.head_img);
        } else {
            mViewHolder.head_img.setImageResource(R.mipmap.ic_default_header);
        }
        // The icon is set on every bind because a recycled row still shows the check state of its
        // earlier position.
        if (list_id.contains(id)) {
            mViewHolder.cliecd_iv.setImageResource(R.mipmap.ad_delete_check);
        } else {
            mViewHolder.cliecd_iv.setImageResource(R.mipmap.ad_delete_no_check);
        }

        // A row gets a header when it is the first row whose spell starts with the same letter.
        // Example with spells "anna", "amy", "bob": position 1 gives section 65,
        // getPositionForSection(65) returns 0, so no header; position 2 gives 66, which maps back
        // to 2, so "bob" shows one.
        int section = getSectionForPosition(position);

        if (getPositionForSection(section) == position) {
            mViewHolder.sort_tv.setVisibility(View.VISIBLE);
            mViewHolder.sort_tv.setText(item.getGroup_spell());
        } else {
            mViewHolder.sort_tv.setVisibility(View.GONE);
        }

        // Position 0 always gets a header, because getSectionForPosition gives -1 for it and the
        // check above cannot match.
        if (position == 0) {
            mViewHolder.sort_tv.setVisibility(View.VISIBLE);
            mViewHolder.sort_tv.setText(item.getGroup_spell());
        }

        /************** 姓名渲染 **************/
        mViewHolder.name_tv.setText(item.getGroup_name());

        mViewHolder.phone_iv.setVisibility(View.GONE);
        mViewHolder.cliecd_iv.setVisibility(View.VISIBLE);

        // The divider shows only when the next row is in the same letter group. With "anna",
        // "amy", "bob": row 0 sees next section 65 map to 0, not 1, so it shows; row 1 sees 66 map
        // to 2, so it hides; the last row gets -1 and hides.
        int nextSection = getSectionForPosition(position + 1);

        if (nextSection == -1) {
            mViewHolder.dir_view.setVisibility(View.GONE);
        } else {
            int nextSectionPosition = getPositionForSection(nextSection);

            if (nextSectionPosition == position + 1) {
                mViewHolder.dir_view.setVisibility(View.GONE);
            } else {
                mViewHolder.dir_view.setVisibility(View.VISIBLE);
            }

        }

        return convertView;
    }

    static class ViewHolder {
        //拨号
        private ImageView phone_iv;
        //顶部排序
        private TextView sort_tv;
        //点击展开渲染内容好卡片
        private RelativeLayout card_rl;
        //圆头像
        private ImageView head_img;
        //姓名
        private TextView name_tv;
        //选中与否的图标
        private ImageView cliecd_iv;
        //隐藏线
        private View dir_view;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    /**
     * Returns the first row whose upper-cased first spell character has the code sectionIndex, or
     * -1 if none does. A row with a null spell ends the search at that row for any section, e.g. a
     * null spell at row 0 makes every section map to 0.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mDataList.get(i).getGroup_spell();
            if (JavaUtil.isNull(sortStr)) {
                return i;
            }
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Gives -1 for position 0, for positions past the end and for rows with no spell.
        // Otherwise it gives the code of the upper-cased first spell character, e.g.
        // "bob" gives 66.
        return JavaUtil.isNull(mDataList) ? -1 :
                position == 0 ? -1 :
                        position >= mDataList.size() ? -1 :
                                JavaUtil.isNull(mDataList.get(position).getGroup_spell()) ? -1 :
                                        (int) mDataList.get(position).getGroup_spell().toUpperCase().charAt(0);

    }

    /**
     * Implemented by the screen that owns this adapter; it is called after every check toggle with
     * the ids now checked.
     */
    public interface OnItemDelete {
        void delete(List<String> list);
    }
}
