/*
 * Wraps a search-by-fid result: its one data field holds a UserSearch_List, which in turn holds
 * one UserSearch_User; data stays null until setData runs.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.usersearch_searchbyfid;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

public class UserSearch_Data extends Base_Entity {
    private final static String TAG = "UserSearch_Data_byaccount";

    private UserSearch_List data;

    public UserSearch_List getData() {
        return data;
    }

    public void setData(UserSearch_List data) {
        this.data = data;
    }
}
