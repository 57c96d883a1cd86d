/*
 * Wraps a County_List in a data field on top of Base_Entity; data stays null until setData is
 * called.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.city_city;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

public class County_Data extends Base_Entity {
    private static final String TAG = "County_Data";

    private County_List data;

    public County_List getData() {
        return data;
    }
    public void setData(County_List data) {
        this.data = data;
    }
}
