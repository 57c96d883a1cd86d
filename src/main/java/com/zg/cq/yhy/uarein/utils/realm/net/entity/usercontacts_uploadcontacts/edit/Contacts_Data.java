/*
 * Holds the list of edit-package Contacts, null until setList; the given list is kept by
 * reference, so later changes show through.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit;

import java.util.ArrayList;

public class Contacts_Data {

    private static final String TAG = "Contacts_Data";

    /**
     *  手机联系人详情
     */
    private ArrayList<Contacts> list;

    public ArrayList<Contacts> getList() {
        return list;
    }

    public void setList(ArrayList<Contacts> list) {
        this.list = list;
    }
}
