/*
 * Holds one user's profile from the by-account search, one per element of the list in
 * UserSearch_List_ByAccount. It declares the same fields as UserSearch_User but does not extend
 * Base_Entity, so only the fields declared here belong to it. Every field has a plain getter and
 * setter that store or return it unchanged, with no validation and no update of related fields.
 * Values default to null, and numbers such as uid, sex and age are kept as text. The field names
 * follow the keys in the sample block below.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.usersearch_usersearchbyaccount;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.user_extinfo.User_Phone;

import java.util.ArrayList;

public class UserSearch_User_ByAccount{
    private final static String TAG = "UserSearch_User_ByAccount";

    /**
     * uid : 10004
     * header_img : 图片id
     * name :
     * sex : 0
     * calling_str :
     * industry_str :
     * company_name :
     * phone:{},
     * phone_list:[]
     * nowlive_city_id_str
     * hometown_city_id_str
     */

    private String uid;
    /**
     * All values are Strings, even numeric ones, so a uid of 10004 is held as "10004" and must be
     * parsed before any arithmetic.
     */
    private String name;
    private String header_img;
    private String sex;

    /**
     * Raw city ids; the matching _str text fields are separate, so changing one does not change
     * the other.
     */
    private String nowlive_city_id;
    private String hometown_city_id;

    private String step;//步骤值
    private String nowlive_city_id_str;
    private String sketch;
    private String hometown_city_id_str;
    private String birthday_str;
    /**
     * birthday, birthday_str, age, xingzuo_id and shengxiao_id are independent; setting birthday
     * does not recompute any of the others.
     */
    private String birthday;

    //职称信息
    private String job;
    private String calling_str;//职称
    private String industry_one;//行业一级索引
    private String industry_tow;//行业二级索引
    private String industry_str;//行业
    private String company_name;//公司名称

    private String age;//生日-年龄
    private String xingzuo_id;//生日-星座
    private String shengxiao_id;//生日-生肖

    private String is_friend;//是否好友
    /**
     * phone and phone_list are unrelated fields; neither is filled from the other.
     */
    private String phone;
    private ArrayList<User_Phone> phone_list;


    /**
     * Country ids for the current and home cities, stored apart from the city ids.
     */
    private String nowlive_city_country_id;
    private String hometown_city_country_id;


    /**
     * Returns the text flag as stored; null if it was never set.
     */
    public String getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(String is_friend) {
        this.is_friend = is_friend;
    }

    /**
     * Getters hand back the stored value with no fallback, so a missing name or uid reaches the
     * caller as null.
     */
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getShengxiao_id() {
        return shengxiao_id;
    }

    public void setShengxiao_id(String shengxiao_id) {
        this.shengxiao_id = shengxiao_id;
    }


    public String getCalling_str() {
        return calling_str;
    }

    public void setCalling_str(String calling_str) {
        this.calling_str = calling_str;
    }

    public String getIndustry_one() {
        return industry_one;
    }

    public void setIndustry_one(String industry_one) {
        this.industry_one = industry_one;
    }

    public String getIndustry_tow() {
        return industry_tow;
    }

    public void setIndustry_tow(String industry_tow) {
        this.industry_tow = industry_tow;
    }

    public String getIndustry_str() {
        return industry_str;
    }

    public void setIndustry_str(String industry_str) {
        this.industry_str = industry_str;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNowlive_city_id_str() {
        return nowlive_city_id_str;
    }

    public void setNowlive_city_id_str(String nowlive_city_id_str) {
        this.nowlive_city_id_str = nowlive_city_id_str;
    }

    public String getHometown_city_id_str() {
        return hometown_city_id_str;
    }

    public void setHometown_city_id_str(String hometown_city_id_str) {
        this.hometown_city_id_str = hometown_city_id_str;
    }

    public String getNowlive_city_id() {
        return nowlive_city_id;
    }

    /**
     * Overwrites only the id; nowlive_city_id_str and nowlive_city_country_id keep their old
     * values.
     */
    public void setNowlive_city_id(String nowlive_city_id) {
        this.nowlive_city_id = nowlive_city_id;
    }

    public String getHometown_city_id() {
        return hometown_city_id;
    }

    public void setHometown_city_id(String hometown_city_id) {
        this.hometown_city_id = hometown_city_id;
    }

    public String getNowlive_city_country_id() {
        return nowlive_city_country_id;
    }

    public void setNowlive_city_country_id(String nowlive_city_country_id) {
        this.nowlive_city_country_id = nowlive_city_country_id;
    }

    public String getHometown_city_country_id() {
        return hometown_city_country_id;
    }

    public void setHometown_city_country_id(String hometown_city_country_id) {
        this.hometown_city_country_id = hometown_city_country_id;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getSketch() {
        return sketch;
    }

    public void setSketch(String sketch) {
        this.sketch = sketch;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Stores the new value only; age, birthday_str, xingzuo_id and shengxiao_id keep whatever they
     * held.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday_str() {
        return birthday_str;
    }

    public void setBirthday_str(String birthday_str) {
        this.birthday_str = birthday_str;
    }

    public String getXingzuo_id() {
        return xingzuo_id;
    }

    public void setXingzuo_id(String xingzuo_id) {
        this.xingzuo_id = xingzuo_id;
    }

    /**
     * Returns the stored list, not a copy, so edits made through it change this object.
     */
    public ArrayList<User_Phone> getPhone_list() {
        return phone_list;
    }

    /**
     * Keeps the caller's list reference; null clears the phones.
     */
    public void setPhone_list(ArrayList<User_Phone> phone_list) {
        this.phone_list = phone_list;
    }
}
