/*
 * Despite its name, list holds a single Version, not a collection; getList returns that one object
 * or null.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.software_lastversiondown;

public class Version_List {
    private static final String TAG = "Version_List";

    private Version list;

    public Version getList() {
        return list;
    }
    public void setList(Version list) {
        this.list = list;
    }

}
