/*
 * Despite its name, list holds a single User_Steponeheader, not a collection.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.user_steponeheader;

public class User_Steponeheader_List {
    private static final String TAG = "User_Steponeheader_List";
    private User_Steponeheader list;


    public User_Steponeheader getList() {
        return list;
    }

    public void setList(User_Steponeheader list) {
        this.list = list;
    }
}
