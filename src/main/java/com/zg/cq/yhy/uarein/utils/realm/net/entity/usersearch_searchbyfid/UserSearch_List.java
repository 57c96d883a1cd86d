/*
 * Middle layer of the fid search result; despite its name, list holds a single UserSearch_User,
 * not a collection.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.usersearch_searchbyfid;

public class UserSearch_List{
    private final static String TAG = "UserSearch_List_byaccount";

    private UserSearch_User list;

    public UserSearch_User getList() {
        return list;
    }

    public void setList(UserSearch_User list) {
        this.list = list;
    }
}
