/*
 * Pairs what Base_Entity supplies with a System_Helper_List in data, giving the path
 * getData().getItems() to the System_Helper entries; each level may be null.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.system_helper;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

public class System_Helper_Data extends Base_Entity {
    private static final String TAG = "System_Helper_Data";

    private System_Helper_List data;

    public System_Helper_List getData() {
        return data;
    }

    public void setData(System_Helper_List data) {
        this.data = data;
    }
}
