/*
 * Holds the by-account matches as an ArrayList; the getter returns the stored list itself, so
 * changes made through it alter this object.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.usersearch_usersearchbyaccount;

import java.util.ArrayList;

public class UserSearch_List_ByAccount{
    private final static String TAG = "UserSearch_List_ByAccount";

    private ArrayList<UserSearch_User_ByAccount> list;

    public ArrayList<UserSearch_User_ByAccount> getList() {
        return list;
    }

    public void setList(ArrayList<UserSearch_User_ByAccount> list) {
        this.list = list;
    }
}
