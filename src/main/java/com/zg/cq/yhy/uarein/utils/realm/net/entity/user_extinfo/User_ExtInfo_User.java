/*
 * Holds one user's extended profile as plain fields: name, avatar, sex, zodiac ids, home and
 * current city ids, industry ids, birthday, company, a completion step and a phone list. Nearly
 * every value, ids and counts included, is stored as a String, so numeric use needs parsing by the
 * caller. Several ids sit beside a matching _str field that carries the readable text for the same
 * value.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.user_extinfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Because the class is Serializable and declares no serialVersionUID, Java computes one from the
 * class shape, so adding or removing fields changes it and older serialized copies may no longer
 * be read back.
 */
public class User_ExtInfo_User implements Serializable {

    private static final String TAG = "User_ExtInfo_User";
    private String uid;
    private String name;
    /**
     * A String count, not a number; callers that compare or add it must parse it, and it may be
     * null.
     */
    private String name_count;
    private String header_img;
    /**
     * The avatar ratio is kept as text; parse it before using it in a layout calculation.
     */
    private String header_img_ratio;
    private String sex;
    /**
     * Like name_count, kept as a String and may be null.
     */
    private String sex_count;
    /**
     * Stored as an id string, not a display name; mapping it to a label happens outside this
     * class.
     */
    private String shengxiao_id;//12地支
    private String xingzuo_id;//星座
    /**
     * The readable form of this city lives in nowlive_city_id_str; keep the two in step when
     * changing either.
     */
    private String nowlive_city_id;//现居地
    /**
     * Its readable form lives in hometown_city_id_str.
     */
    private String hometown_city_id;//家乡
    private String sketch;//个人简介
    /**
     * birthday holds the raw value and birthday_str the description, so the two are set
     * separately.
     */
    private String birthday;//生日
    private String calling_str;//职称
    /**
     * industry_one and industry_tow each hold one id; industry_str holds the combined text
     * description.
     */
    private String industry_one;//行业 ID 1 二级行业
    private String industry_tow;//行业 ID 2 二级行业
    private String industry_str;//行业描述
    /**
     * Level of completed profile data, stored as text; compare it numerically only after parsing.
     */
    private String step;//完成的资料级数
    /**
     * Its description lives in nowlive_city_country_id_str.
     */
    private String nowlive_city_country_id;//国家 ID 1 城市
    private String hometown_city_country_id;//国家 ID 2 城市
    private String birthday_str;//日期描述
    private String nowlive_city_id_str;//描述 工作地区 地级市
    private String nowlive_city_country_id_str;//描述 国家 1
    private String hometown_city_id_str;//描述 家乡 地级市
    private String company_name;//公司名称

    /**
     * Java serialization of this object succeeds only if every User_Phone in the list is itself
     * serializable; the field is null until set.
     */
    private ArrayList<User_Phone> phone_list;//电话列表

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

    public String getName_count() {
        return name_count;
    }

    public void setName_count(String name_count) {
        this.name_count = name_count;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex_count() {
        return sex_count;
    }

    public void setSex_count(String sex_count) {
        this.sex_count = sex_count;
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

    public String getNowlive_city_id() {
        return nowlive_city_id;
    }

    public void setNowlive_city_id(String nowlive_city_id) {
        this.nowlive_city_id = nowlive_city_id;
    }

    public String getHometown_city_id() {
        return hometown_city_id;
    }

    public void setHometown_city_id(String hometown_city_id) {
        this.hometown_city_id = hometown_city_id;
    }

    public String getSketch() {
        return sketch;
    }

    public void setSketch(String sketch) {
        this.sketch = sketch;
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

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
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

    public String getBirthday_str() {
        return birthday_str;
    }

    public void setBirthday_str(String birthday_str) {
        this.birthday_str = birthday_str;
    }

    public String getNowlive_city_id_str() {
        return nowlive_city_id_str;
    }

    public void setNowlive_city_id_str(String nowlive_city_id_str) {
        this.nowlive_city_id_str = nowlive_city_id_str;
    }

    public String getNowlive_city_country_id_str() {
        return nowlive_city_country_id_str;
    }

    public void setNowlive_city_country_id_str(String nowlive_city_country_id_str) {
        this.nowlive_city_country_id_str = nowlive_city_country_id_str;
    }

    public String getHometown_city_id_str() {
        return hometown_city_id_str;
    }

    public void setHometown_city_id_str(String hometown_city_id_str) {
        this.hometown_city_id_str = hometown_city_id_str;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes alter this profile; it may
     * be null.
     */
    public ArrayList<User_Phone> getPhone_list() {
        return phone_list;
    }

    /**
     * Keeps the caller's list by reference; later changes to that list are seen here.
     */
    public void setPhone_list(ArrayList<User_Phone> phone_list) {
        this.phone_list = phone_list;
    }
}
