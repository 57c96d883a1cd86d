/*
 * Wraps the cloud address book as one list of Contacts entries, which stays null until setList
 * stores a list.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.contacts_contacts_list;

import java.util.ArrayList;

public class Contacts_List {

    private static final String TAG = "Contacts_List";

    /**
     * The whole cloud address book of the user.
     */
    private ArrayList<Contacts> list;

    public ArrayList<Contacts> getList() {
        // Returns the stored list itself, so changes made through it also change this object.
        return list;
    }

    public void setList(ArrayList<Contacts> list) {
        this.list = list;
    }
}
