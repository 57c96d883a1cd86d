/*
 * Wraps a Province_List as its data field, extending Base_Entity; data stays null until setData
 * stores one, so callers must check it.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.city_province;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

public class Province_Data extends Base_Entity {
    private static final String TAG = "County_Data";

    private Province_List data;

    public Province_List getData() {
        return data;
    }
    public void setData(Province_List data) {
        this.data = data;
    }
}
