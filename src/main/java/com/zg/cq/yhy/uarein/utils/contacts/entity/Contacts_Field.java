/*
 * Serializable holder of a contact's multi-valued entries, with one list of Contacts_Value per
 * kind. Each list is null until its setter runs, and each getter returns the stored list itself,
 * so changes made through it show in this object.
 */
package com.zg.cq.yhy.uarein.utils.contacts.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Contacts_Field 实体类，继承Serializable
 * Serializable是序列化，目的能够使自定义对象能传输，缓存 等操作
 */
public class Contacts_Field implements Serializable {


    private static final String TAG="Contacts_Field";

    private static final long serialVersionUID = -2743196231916973803L;

    /**
     * When filled by DataBridge.realmToColud, holds the email entries followed by the phone
     * entries, as the same objects found in email and phone.
     */
    private ArrayList<Contacts_Value> number;

    private ArrayList<Contacts_Value> email;
    private ArrayList<Contacts_Value> phone;
    /**生日                                         */
    private ArrayList<Contacts_Value> birthday;
    /**地址                                         */
    private ArrayList<Contacts_Value> address;

    public ArrayList<Contacts_Value> getNumber() {
        return number;
    }

    public void setNumber(ArrayList<Contacts_Value> number) {
        this.number = number;
    }

    public ArrayList<Contacts_Value> getEmail() {
        return email;
    }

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
