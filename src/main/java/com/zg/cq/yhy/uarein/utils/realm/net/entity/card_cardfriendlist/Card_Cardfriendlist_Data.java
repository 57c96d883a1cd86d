/*
 * Wraps one response listing cloud-card friends, adding a data list of Card_Cardfriendlist entries
 * to the fields Base_Entity declares.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.card_cardfriendlist;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

import java.util.ArrayList;

/**
 * 云名片好友 Data
 */
public class Card_Cardfriendlist_Data extends Base_Entity {

    private static final String TAG = "Card_Cardfriendlist_Data";

    /**
     * 数据
     */
    private ArrayList<Card_Cardfriendlist> data;

    /**
     * Returns the stored list itself, not a copy, so callers' changes affect this object; it is
     * null until set.
     */
    public ArrayList<Card_Cardfriendlist> getData() {
        return data;
    }

    public void setData(ArrayList<Card_Cardfriendlist> data) {
        this.data = data;
    }

}
