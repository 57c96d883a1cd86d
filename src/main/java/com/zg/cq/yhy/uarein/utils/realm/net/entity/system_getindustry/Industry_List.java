/*
 * Holds the ArrayList of Industry entries that Industry_Data exposes through its data field; the
 * list is null until setList is called.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.system_getindustry;

import java.util.ArrayList;

/**
 * 行业列表
 */
public class Industry_List {
    private static final String TAG = "Industry_Child";
    private ArrayList<Industry> list;

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes show up here.
     */
    public ArrayList<Industry> getList() {
        return list;
    }

    public void setList(ArrayList<Industry> list) {
        this.list = list;
    }
}
