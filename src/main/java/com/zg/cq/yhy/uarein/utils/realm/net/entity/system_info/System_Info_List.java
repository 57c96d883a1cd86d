/*
 * Despite its name, list holds one System_Info object, not a collection.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.system_info;

/**
 * 系统(配置文件)列表
 */
public class System_Info_List {
    private static final String TAG = "System_Info_List";
    private System_Info list;

    public System_Info getList() {
        return list;
    }

    public void setList(System_Info list) {
        this.list = list;
    }
}
