/*
 * Holds a single System_About object under the name list, not a collection; getList returns it or
 * null.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.system_about;

public class System_About_List {
    private static final String TAG = "System_About_List";

    private System_About list;

    public System_About getList() {
        return list;
    }
    public void setList(System_About list) {
        this.list = list;
    }

}
