/*
 * Groups the countries listed under one index label: group holds the label, and country holds the
 * Country_Code entries beside it.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.country_list;

import java.util.ArrayList;

/**
 * Countries under one index letter; saved as Realm Country_Group.
 */
public class Country_Group {

    private static final String TAG = "Country_Group";

    private String group;
    /**
     * Null until setCountry runs; the setter keeps the caller's list rather than a copy, so later
     * changes to that list show here.
     */
    private ArrayList<Country_Code> country;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public ArrayList<Country_Code> getCountry() {
        return country;
    }

    public void setCountry(ArrayList<Country_Code> country) {
        this.country = country;
    }
}
