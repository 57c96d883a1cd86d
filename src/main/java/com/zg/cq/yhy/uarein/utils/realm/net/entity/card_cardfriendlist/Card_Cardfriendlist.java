/*
 * Plain in-memory holder for one cloud-card friend entry; it is not a Realm object, so nothing
 * here is persisted. Every field is a String filled from a response, including coordinates,
 * distance and ttl, so any arithmetic or map use needs parsing first and must cope with null or
 * non-numeric text. Entries arrive grouped in the list held by Card_Cardfriendlist_Data.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.card_cardfriendlist;

/**
 * 云名片好友 实体类
 */
public class Card_Cardfriendlist {

    private static final String TAG = "User_LoginByCode_User";

    /**
     * id 关联id
     */
    private String id;
    /**
     * 纬度 now_gps_latitude
     */
    private String now_gps_latitude;
    /**
     * 经度 now_gps_longitude
     */
    private String now_gps_longitude;
    /**
     * sex 性别 , 1男， 2 女
     */
    private String sex;
    /**
     * hometown_city_id_str 家乡
     */
    private String hometown_city_id_str;
    /**
     * calling_str 职业
     */
    private String calling_str;
    /**
     * company_name 公司名称
     */
    private String company_name;
    /**
     * uid 用户id
     */
    private String uid;
    /**
     * nowlive_city_id_str
     */
    private String nowlive_city_id_str;
    /**
     * name 昵称
     */
    private String name;
    /**
     * industry_str 行业名称
     */
    private String industry_str;
    /**
     * header_img 头像
     */
    private String header_img;
    /**
     * createdAt 创建名片的时间
     */
    private String createdAt;
    /**
     * ttl 有效期，0天代表永久有效
     */
    private String ttl;
    /**
     * distance 距离
     */
    private String distance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Latitude is text such as "29.56"; Double.parseDouble turns it into a number but throws on
     * null or non-numeric input, so guard before placing the friend on a map.
     */
    public String getNow_gps_latitude() {
        return now_gps_latitude;
    }

    public void setNow_gps_latitude(String now_gps_latitude) {
        this.now_gps_latitude = now_gps_latitude;
    }

    /**
     * Same handling as latitude: parse before use and pair it with the latitude of the same entry.
     */
    public String getNow_gps_longitude() {
        return now_gps_longitude;
    }

    public void setNow_gps_longitude(String now_gps_longitude) {
        this.now_gps_longitude = now_gps_longitude;
    }

    /**
     * Values are strings, so test with equals("1") or equals("2"), not ==, which compares
     * references.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHometown_city_id_str() {
        return hometown_city_id_str;
    }

    public void setHometown_city_id_str(String hometown_city_id_str) {
        this.hometown_city_id_str = hometown_city_id_str;
    }

    public String getCalling_str() {
        return calling_str;
    }

    public void setCalling_str(String calling_str) {
        this.calling_str = calling_str;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNowlive_city_id_str() {
        return nowlive_city_id_str;
    }

    public void setNowlive_city_id_str(String nowlive_city_id_str) {
        this.nowlive_city_id_str = nowlive_city_id_str;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndustry_str() {
        return industry_str;
    }

    public void setIndustry_str(String industry_str) {
        this.industry_str = industry_str;
    }

    public String getHeader_img() {
        return header_img;
    }

    public void setHeader_img(String header_img) {
        this.header_img = header_img;
    }

    /**
     * Returned as received; no date format is enforced here, so parsing and time-zone handling
     * belong to the caller.
     */
    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Compared as text, so "0" and "00" are different strings; parse to an integer first if
     * numeric checks are needed.
     */
    public String getTtl() {
        return ttl;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    /**
     * Returned exactly as received, with no unit conversion or rounding applied here.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
