/*
 * Holds one phone contact record whose _do tag starts as "add", with strings for name, name
 * spelling, company, job, website, industry and zodiac, plus a Contacts_Field of multi-valued
 * details; Contacts_Data in this package holds a list of these. Every String field starts as an
 * empty string, so its getter returns "" rather than null unless a setter passes null, while field
 * alone starts null.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add;

import java.io.Serializable;

public class Contacts implements Serializable {

    private static final String TAG = "Contacts";

    /**
     * Changing it makes instances serialized under the old value fail to deserialize with
     * InvalidClassException; the del and edit Contacts share this number, but each class is
     * matched by its own name.
     */
    private static final long serialVersionUID = -2743196231916973803L;

    /**
     * 手机联系人详情 ---rawid
     */
    private String rawid = "";
    /**
     * 手机联系人详情 ---do
     */
    private String _do = "add";
    /**
     * 手机联系人 ---联系人版本参数
     */
    private String version_id = "";

    /**
     * 手机联系人 ---group_id
     */
    private String group_id = "";


    /**
     * 手机联系人详情 ---姓名拼音
     */
    private String group_spell = "";
    /**
     * 手机联系人详情 ---姓名
     */
    private String group_name = "";
    /**
     * 手机联系人详情 ---公司信息
     */
    private String group_company = "";
    /**
     * 手机联系人详情 ---职责信息
     */
    private String group_job = "";
    /**
     * 手机联系人详情 ---网址
     */
    private String website = "";
    /**
     * 手机联系人详情 ---行业
     */
    private String industry = "";
    /**
     * 手机联系人详情 ---生肖信息
     */
    private String shengxiao = "";

    /**
     * Unlike the String fields it has no default, so getField returns null until setField runs,
     * and callers must check it before reading the phone or email lists.
     */
    private Contacts_Field field;



    public String getRawid() {
        return rawid;
    }

    public void setRawid(String rawid) {
        this.rawid = rawid;
    }

    public String get_do() {
        return _do;
    }

    /**
     * Replaces the default "add" tag, which otherwise marks each record built here.
     */
    public void set_do(String _do) {
        this._do = _do;
    }

    public String getVersion_id() {
        return version_id;
    }

    public void setVersion_id(String version_id) {
        this.version_id = version_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_spell() {
        return group_spell;
    }

    public void setGroup_spell(String group_spell) {
        this.group_spell = group_spell;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_company() {
        return group_company;
    }

    public void setGroup_company(String group_company) {
        this.group_company = group_company;
    }

    public String getGroup_job() {
        return group_job;
    }

    public void setGroup_job(String group_job) {
        this.group_job = group_job;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getShengxiao() {
        return shengxiao;
    }

    public void setShengxiao(String shengxiao) {
        this.shengxiao = shengxiao;
    }

    public Contacts_Field getField() {
        return field;
    }

    public void setField(Contacts_Field field) {
        this.field = field;
    }
}
