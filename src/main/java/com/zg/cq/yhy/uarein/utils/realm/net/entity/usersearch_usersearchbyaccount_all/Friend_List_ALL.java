/*
 * Holds the Friend_ALL records as one list; getList returns and setList stores that same
 * reference, which is null until set.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.usersearch_usersearchbyaccount_all;

import java.util.ArrayList;

public class Friend_List_ALL {

    private static final String TAG=Friend_List_ALL.class.getSimpleName();

    private ArrayList<Friend_ALL> list;

    public ArrayList<Friend_ALL> getList() {
        return list;
    }

    public void setList(ArrayList<Friend_ALL> list) {
        this.list = list;
    }
}
