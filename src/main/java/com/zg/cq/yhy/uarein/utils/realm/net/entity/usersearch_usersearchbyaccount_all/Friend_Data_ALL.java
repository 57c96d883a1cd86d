/*
 * Extends Base_Entity with one data field holding a Friend_List_ALL, which stays null until
 * setData stores the reference it is given.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.usersearch_usersearchbyaccount_all;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

public class Friend_Data_ALL extends Base_Entity {

    private static final String TAG=Friend_Data_ALL.class.getSimpleName();

    private Friend_List_ALL data;

    public Friend_List_ALL getData() {
        return data;
    }

    public void setData(Friend_List_ALL data) {
        this.data = data;
    }
}
