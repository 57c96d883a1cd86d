/*
 * Holds a single UsershareMyCard reference under the name list; getList returns null until setList
 * stores one.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_sharemycard;

public class UserContactsshareMyCard_List {

    private static final String TAG = "UserContactsshareMyCard_List";

    private UsershareMyCard list;

    public UsershareMyCard getList() {
        return list;
    }

    public void setList(UsershareMyCard list) {
        this.list = list;
    }
}
