package com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.merge;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Like the add and edit versions, this class is Serializable, so a merge Contacts holding it can
 * be serialized. Each list is null until set.
 */
public class Contacts_Field implements Serializable {

    /**
     * 电话
     */
    private ArrayList<Contacts_Value> number;
    /**
     * 邮箱
     */
    private ArrayList<Contacts_Value> email;
    /**
     * 手机表征值
     */
    private ArrayList<Contacts_Value> phone;
    /**
     * 生日信息
     */
    private ArrayList<Contacts_Value> birthday;
    /**
     * 地址信息
     */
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
