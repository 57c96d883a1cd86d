/*
 * Pairs what Base_Entity supplies with a System_Info_List in data; callers reach the single
 * System_Info through getData().getList().
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.system_info;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

/**
 * 获取系统信息
 */
public class System_Info_Data extends Base_Entity {
    private static final String TAG = "System_Info_Data";
    private System_Info_List data;

    public System_Info_List getData() {
        return data;
    }

    public void setData(System_Info_List data) {
        this.data = data;
    }
}
