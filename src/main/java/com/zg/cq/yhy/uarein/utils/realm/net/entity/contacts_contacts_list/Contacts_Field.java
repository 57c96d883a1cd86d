/*
 * Groups a contact's email, phone, birthday and address entries, each as its own list of
 * Contacts_Value items.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.contacts_contacts_list;

import java.util.ArrayList;

public class Contacts_Field {
    private static final String TAG = "Contacts_Field";

    /**
     * Each list starts as null rather than empty, so callers must null-check before iterating;
     * getters return the stored list itself, so edits through them change this object.
     */
    private ArrayList<Contacts_Value> email;
    private ArrayList<Contacts_Value> phone;
    private ArrayList<Contacts_Value> birthday;
    private ArrayList<Contacts_Value> address;

    public ArrayList<Contacts_Value> getEmail() {
        return email;
    }
    /**
     * Setters keep the caller's list reference instead of a copy, so later changes to that list
     * show up here too.
     */
    public void setEmail(ArrayList<Contacts_Value> email) {
        this.email = email;
    }
    public ArrayList<Contacts_Value> getPhone() {
        return phone;
    }
    public void setPhone(ArrayList<Contacts_Value> phone) {
        this.phone = phone;
    }
    public ArrayList<Contacts_Value> getBirthday() {
        return birthday;
    }
    public void setBirthday(ArrayList<Contacts_Value> birthday) {
        this.birthday = birthday;
    }
    public ArrayList<Contacts_Value> getAddress() {
        return address;
    }
    public void setAddress(ArrayList<Contacts_Value> address) {
        this.address = address;
    }


}
