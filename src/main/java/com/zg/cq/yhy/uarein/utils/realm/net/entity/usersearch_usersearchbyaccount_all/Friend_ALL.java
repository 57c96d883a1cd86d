/*
 * Holds one person record from an account search as plain mutable fields, with a getter and setter
 * per field and no other logic. Records are reached through Friend_List_ALL's list, which
 * Friend_Data_ALL holds in its data field.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.usersearch_usersearchbyaccount_all;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.user_extinfo.User_Phone;

import java.util.ArrayList;

public class Friend_ALL {

    /**
     * Every field starts as null and stays null until its setter runs; no getter substitutes a
     * default, so callers must handle null for any field the source did not fill.
     */
    private String uid;
    private String name;
    private String header_img;
    private String header_img_ratio;
    /**
     * These two values end in _id but are held as plain strings; nothing here parses or checks
     * them.
     */
    private String shengxiao_id;
    private String xingzuo_id;
    /**
     * birthday and birthday_str are separate fields; setting one leaves the other unchanged, and
     * nothing here keeps them in step.
     */
    private String birthday;
    private String calling_str;
    private String industry_str;
    private String step;
    private String company_name;
    private String nowlive_city_id_str;
    /**
     * The single phone string and phone_list are independent, so a record can have one filled and
     * the other null.
     */
    private String phone;
    private String email;
    /**
     * Kept as a String rather than a boolean, so callers compare its text; no conversion happens
     * here.
     */
    private String is_friend;
    /**
     * The only field that is not a String; it starts as null rather than an empty list, so callers
     * must check before iterating.
     */
    private ArrayList<User_Phone> phone_list;
    private String sketch;
    private String birthday_str;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeader_img() {
        return header_img;
    }

    public void setHeader_img(String header_img) {
        this.header_img = header_img;
    }

    public String getHeader_img_ratio() {
        return header_img_ratio;
    }

    public void setHeader_img_ratio(String header_img_ratio) {
        this.header_img_ratio = header_img_ratio;
    }

    public String getShengxiao_id() {
        return shengxiao_id;
    }

    public void setShengxiao_id(String shengxiao_id) {
        this.shengxiao_id = shengxiao_id;
    }

    public String getXingzuo_id() {
        return xingzuo_id;
    }

    public void setXingzuo_id(String xingzuo_id) {
        this.xingzuo_id = xingzuo_id;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCalling_str() {
        return calling_str;
    }

    public void setCalling_str(String calling_str) {
        this.calling_str = calling_str;
    }

    public String getIndustry_str() {
        return industry_str;
    }

    public void setIndustry_str(String industry_str) {
        this.industry_str = industry_str;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getNowlive_city_id_str() {
        return nowlive_city_id_str;
    }

    public void setNowlive_city_id_str(String nowlive_city_id_str) {
        this.nowlive_city_id_str = nowlive_city_id_str;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(String is_friend) {
        this.is_friend = is_friend;
    }

    public ArrayList<User_Phone> getPhone_list() {
        // Returns the stored list itself, not a copy, so adding or removing entries through it
        // changes this record.
        return phone_list;
    }

    public void setPhone_list(ArrayList<User_Phone> phone_list) {
        // Stores the caller's list reference as given, so later changes the caller makes to that
        // list show up here.
        this.phone_list = phone_list;
    }

    public String getSketch() {
        return sketch;
    }

    public void setSketch(String sketch) {
        this.sketch = sketch;
    }

    public String getBirthday_str() {
        return birthday_str;
    }

    public void setBirthday_str(String birthday_str) {
        this.birthday_str = birthday_str;
    }
}
