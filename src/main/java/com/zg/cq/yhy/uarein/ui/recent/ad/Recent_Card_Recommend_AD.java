package com.zg.cq.yhy.uarein.ui.recent.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;
import com.zg.cq.yhy.uarein.utils.tools.ImageOperater;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 1对1聊天 推荐名片：好友列表（已注册的联系人，按首字母排序），单选
 */
public class Recent_Card_Recommend_AD extends BaseAdapter implements SectionIndexer {
    private static final String TAG = "Recent_Card_Recommend_AD";

    public Context mContext;

    public ArrayList<Contacts> mDataList = new ArrayList<Contacts>();

    private String[] sections = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnSendCard onSendCard;

    /**
     * 选中的好友 uid
     */
    private String checked_uid;

    public Recent_Card_Recommend_AD(Context mContext, OnSendCard onSendCard) {
        this.mContext = mContext;
        this.onSendCard = onSendCard;
        loadData();
    }

    /**
     * 读取好友：bind_uid 不为空、不为 "0"、不是自己
     */
    private void loadData() {
        JavaUtil.clearList(mDataList);
        String my_uid = MainApplication.systemConfigCopy == null ? null : MainApplication.systemConfigCopy.getUid();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Contacts> contacts_list = realm.where(Contacts.class).findAll();
        List<Contacts> contacts_all = realm.copyFromRealm(contacts_list);
        realm.close();
        for (Contacts contacts : contacts_all) {
            String bind_uid = contacts.getBind_uid();
            if (!JavaUtil.isNull(bind_uid) && !JavaUtil.compareStr(bind_uid, "0")
                    && !JavaUtil.compareStr(bind_uid, my_uid)) {
                mDataList.add(contacts);
            }
        }
        Collections.sort(mDataList, new Comparator<Contacts>() {
            @Override
            public int compare(Contacts c1, Contacts c2) {
                // 先按分组（"#" 在前），组内按拼音
                int g1 = sectionIndex(c1);
                int g2 = sectionIndex(c2);
                if (g1 != g2) {
                    return g1 - g2;
                }
                String s1 = JavaUtil.isNull(c1.getGroup_spell()) ? "" : c1.getGroup_spell().toUpperCase();
                String s2 = JavaUtil.isNull(c2.getGroup_spell()) ? "" : c2.getGroup_spell().toUpperCase();
                return s1.compareTo(s2);
            }
        });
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        final Contacts item = getItem(position);

        if (convertView != null) {
            mViewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_f_contacts, parent, false);
            mViewHolder = new ViewHolder();

            mViewHolder.sort_bar = convertView.findViewById(R.id.ad_contacts_sort_fl);
            mViewHolder.sort_tv = (TextView) convertView.findViewById(R.id.ad_contacts_sort_tv);
            mViewHolder.card_rl = convertView.findViewById(R.id.ad_contacts_rl);
            mViewHolder.head_img = (ImageView) convertView.findViewById(R.id.ad_contacts_head_iv);
            mViewHolder.name_tv = (TextView) convertView.findViewById(R.id.ad_contacts_name_tv);
            mViewHolder.cliecd_iv = (ImageView) convertView.findViewById(R.id.ad_contacts_clickd_iv);
            mViewHolder.phone_iv = (ImageView) convertView.findViewById(R.id.ad_contacts_phone_iv);
            mViewHolder.dir_view = convertView.findViewById(R.id.dir_view);

            convertView.setTag(mViewHolder);
        }

        /************** 单选 **************/
        final String uid = item.getBind_uid();
        mViewHolder.card_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checked_uid = uid;
                onSendCard.setOnSendCard(item.getGroup_name(), item.getGroup_header(), uid);
                notifyDataSetChanged();
            }
        });
        if (JavaUtil.compareStr(checked_uid, uid)) {
            mViewHolder.cliecd_iv.setImageResource(R.mipmap.ad_delete_check);
        } else {
            mViewHolder.cliecd_iv.setImageResource(R.mipmap.ad_delete_no_check);
        }
        mViewHolder.cliecd_iv.setVisibility(View.VISIBLE);
        mViewHolder.phone_iv.setVisibility(View.GONE);

        /************** 头像、姓名 **************/
        if (!JavaUtil.isNull(item.getGroup_header())) {
            ImageOperater.showHeaderImg(item.getGroup_header(), mViewHolder.head_img);
        } else {
            mViewHolder.head_img.setImageResource(R.mipmap.ic_default_header);
        }
        mViewHolder.name_tv.setText(item.getGroup_name());

        /************** 首字母分组 **************/
        int section = getSectionForPosition(position);
        if (position == 0 || getPositionForSection(section) == position) {
            mViewHolder.sort_bar.setVisibility(View.VISIBLE);
            mViewHolder.sort_tv.setText(sections[sectionIndex(item)]);
        } else {
            mViewHolder.sort_bar.setVisibility(View.GONE);
        }

        // 最后一行和每组最后一行不显示分割线
        int nextSection = getSectionForPosition(position + 1);
        if (nextSection == -1 || nextSection != section) {
            mViewHolder.dir_view.setVisibility(View.GONE);
        } else {
            mViewHolder.dir_view.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * 联系人所在分组在 sections 里的下标：首字母 A-Z，其余归 "#"
     */
    private int sectionIndex(Contacts contacts) {
        String spell = contacts.getGroup_spell();
        if (JavaUtil.isNull(spell)) {
            return 0;
        }
        char first = Character.toUpperCase(spell.charAt(0));
        return first >= 'A' && first <= 'Z' ? first - 'A' + 1 : 0;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    /**
     * @param section 首字母的字符编码（如 'A' 为 65，'#' 为 35）
     * @return 该组第一行的位置，没有时返回 -1
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (sections[sectionIndex(mDataList.get(i))].charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @return 该行首字母的字符编码，位置无效时返回 -1
     */
    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= getCount()) {
            return -1;
        }
        return sections[sectionIndex(mDataList.get(position))].charAt(0);
    }

    static class ViewHolder {
        private View sort_bar;          //分组导航
        private TextView sort_tv;       //首字母
        private View card_rl;           //整行，点击选中
        private ImageView head_img;     //头像
        private TextView name_tv;       //名称
        private ImageView cliecd_iv;    //选中标记
        private ImageView phone_iv;     //电话图标（此处不用）
        private View dir_view;          //分割线
    }

    /**
     * 选中要推荐的名片
     */
    public interface OnSendCard {
        void setOnSendCard(String he_name, String he_header_img, String he_uid);
    }
}
