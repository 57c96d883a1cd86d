/*
 * Top of the by-account search result: data holds a UserSearch_List_ByAccount, whose list carries
 * UserSearch_User_ByAccount entries; data is null until setData runs.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.usersearch_usersearchbyaccount;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

public class UserSearch_Data_ByAccount extends Base_Entity {
    private final static String TAG = "UserSearch_Data_ByAccount";

    private UserSearch_List_ByAccount data;

    public UserSearch_List_ByAccount getData() {
        return data;
    }

    public void setData(UserSearch_List_ByAccount data) {
        this.data = data;
    }
}
