/*
 * Wraps a Contacts_List as its data field on top of Base_Entity; data is null until setData runs,
 * so check it before reading the list.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.contacts_contacts_list;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

public class Contacts_Data extends Base_Entity {
    private static final String TAG = "Contacts_Data";

    private Contacts_List data;

    public Contacts_List getData() {
        return data;
    }
    public void setData(Contacts_List data) {
        this.data = data;
    }
}
