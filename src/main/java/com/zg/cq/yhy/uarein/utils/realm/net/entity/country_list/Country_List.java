/*
 * Holds country entries as a list of Country_Group items, so each element is a group rather than
 * one country; the list is null until set.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.country_list;

import java.util.ArrayList;

public class Country_List {
    private static final String TAG = "Country_List";

    private ArrayList<Country_Group> list;

    public ArrayList<Country_Group> getList() {
        return list;
    }
    public void setList(ArrayList<Country_Group> list) {
        this.list = list;
    }
}
