/*
 * Wraps a Country_List in a data field on top of Base_Entity; reading data.getList() needs a null
 * check on data first, since it starts null.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.country_list;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

public class Country_List_Data extends Base_Entity {
    private static final String TAG = "County_Data";

    private Country_List data;

    public Country_List getData() {
        return data;
    }
    public void setData(Country_List data) {
        this.data = data;
    }
}
