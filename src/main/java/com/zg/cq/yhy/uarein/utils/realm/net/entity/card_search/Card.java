/*
 * Holds one search result as seventeen string fields, each starting as null and reachable only
 * through its own getter and setter pair. Setters store the value as given, with no parsing or
 * checks, so coordinates, distance, ids and timestamps stay text that any caller must parse and
 * null-check itself.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.card_search;

public class Card {
    private static final String TAG = "Card";

    /**
     * Latitude and longitude are strings, not numbers, so any map or distance math has to parse
     * them first and handle null, since both start as null.
     */
    private String now_gps_latitude      =null;//纬度
    private String sex                   =null;
    private String now_gps_longitude     =null;//经度
    private String hometown_city_id_str  =null;//地址
    private String calling_str           =null;//职业-职务
    private String company_name          =null;//职业-公司
    /**
     * uid and id are separate fields, and nothing here links them or checks that they match.
     */
    private String uid                   =null;
    private String nowlive_city_id_str   =null;//现居地址
    private String name                  =null;
    private String industry_str          =null;//行业
    private String header_img            =null;
    /**
     * header_img_ratio is kept as text and is not checked against header_img, so either can be set
     * without the other.
     */
    private String header_img_ratio      =null;
    private String main_phone            =null;
    private String createdAt             =null;
    /**
     * distance is only stored and returned; nothing here works it out from the coordinate fields.
     */
    private String distance              =null;
    private String id                    =null;
    private String ttl                   =null;

    public String getNow_gps_latitude() {
        return now_gps_latitude;
    }
    public void setNow_gps_latitude(String now_gps_latitude) {
        this.now_gps_latitude = now_gps_latitude;
    }
    public String getSex() {
        return sex;
    }
    public void setSex(String sex) {
        this.sex = sex;
    }
    public String getNow_gps_longitude() {
        return now_gps_longitude;
    }
    public void setNow_gps_longitude(String now_gps_longitude) {
        this.now_gps_longitude = now_gps_longitude;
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
    public String getHeader_img_ratio() {
        return header_img_ratio;
    }
    public void setHeader_img_ratio(String header_img_ratio) {
        this.header_img_ratio = header_img_ratio;
    }
    public String getCreatedAt() {
        return createdAt;
    }
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
    public String getDistance() {
        return distance;
    }
    public void setDistance(String distance) {
        this.distance = distance;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getTtl() {
        return ttl;
    }

    /**
     * Like every setter here, this stores the value as given with no validation, and passing null
     * puts the field back to its starting state.
     */
    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public String getMain_phone() {
        return main_phone;
    }

    public void setMain_phone(String main_phone) {
        this.main_phone = main_phone;
    }
}
