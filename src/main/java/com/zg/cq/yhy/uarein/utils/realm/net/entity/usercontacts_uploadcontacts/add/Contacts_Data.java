/*
 * Holds the ArrayList of add-package Contacts; setList keeps the caller's list itself, and getList
 * returns null before any setList.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add;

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
