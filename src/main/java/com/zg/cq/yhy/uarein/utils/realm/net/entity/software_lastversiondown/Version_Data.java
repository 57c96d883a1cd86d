/*
 * Wraps a Version_List in data on top of Base_Entity; reaching the Version means calling
 * getData().getList(), and either step may return null.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.software_lastversiondown;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

public class Version_Data extends Base_Entity {
    private static final String TAG = "Version_Data";

    private Version_List data;

    public Version_List getData() {
        return data;
    }
    public void setData(Version_List data) {
        this.data = data;
    }
}
