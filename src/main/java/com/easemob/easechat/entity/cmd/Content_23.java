/*
 * Holds the payload of a type 23 message: the inherited friend_id, time, name and header_img, plus
 * ten profile fields of the bound contact. Every field is a plain String with a matching getter
 * and setter. Nothing is parsed, checked or defaulted, so any field that is never set reads as
 * null; birthday, for example, is kept as text and not as a date.
 */
package com.easemob.easechat.entity.cmd;

import com.easemob.easechat.entity.Content;

/**
 * Message type 23: the profile of a bound contact changed. name and header_img (from Content)
 * are the new ones.
 */
public class Content_23 extends Content {

    private static final String TAG = "Content_23";

    /**
     * Identifies the bound contact that the changed profile belongs to, kept apart from friend_id,
     * which Content uses for the sender's uid.
     */
    private String contacts_bind_uid;
    private String birthday;
    private String nowlive_city;
    private String hometown_city;
    private String company_name;
    private String calling_str;
    private String shengxiao;
    private String xingzuo;
    private String industry;
    private String sketch;

    public String getContacts_bind_uid() {
        return contacts_bind_uid;
    }

    public void setContacts_bind_uid(String contacts_bind_uid) {
        this.contacts_bind_uid = contacts_bind_uid;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNowlive_city() {
        return nowlive_city;
    }

    public void setNowlive_city(String nowlive_city) {
        this.nowlive_city = nowlive_city;
    }

    public String getHometown_city() {
        return hometown_city;
    }

    public void setHometown_city(String hometown_city) {
        this.hometown_city = hometown_city;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCalling_str() {
        return calling_str;
    }

    public void setCalling_str(String calling_str) {
        this.calling_str = calling_str;
    }

    public String getShengxiao() {
        return shengxiao;
    }

    public void setShengxiao(String shengxiao) {
        this.shengxiao = shengxiao;
    }

    public String getXingzuo() {
        return xingzuo;
    }

    public void setXingzuo(String xingzuo) {
        this.xingzuo = xingzuo;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getSketch() {
        return sketch;
    }

    public void setSketch(String sketch) {
        this.sketch = sketch;
    }
}
