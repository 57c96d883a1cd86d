/*
 * Wraps a System_About_List in data on top of Base_Entity; reaching the System_About means calling
 * getData().getList(), and either step may return null.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.system_about;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

public class System_About_Data extends Base_Entity {
    private static final String TAG = "System_About_Data";

    private System_About_List data;

    public System_About_List getData() {
        return data;
    }
    public void setData(System_About_List data) {
        this.data = data;
    }
}
