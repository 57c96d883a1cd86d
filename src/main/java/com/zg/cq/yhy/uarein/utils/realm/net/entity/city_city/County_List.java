/*
 * Holds County items in a list; getList returns the stored ArrayList itself, so changes made
 * through it show up here.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.city_city;

import java.util.ArrayList;

public class County_List {
    private static final String TAG = "County_List";

    private ArrayList<County> list;

    public ArrayList<County> getList() {
        return list;
    }
    public void setList(ArrayList<County> list) {
        this.list = list;
    }
}
