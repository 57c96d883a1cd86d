/*
 * Serializable local contact entity holding name and profile strings, an owning account id, a
 * server contact id, a per-instance rawid and a Contacts_Field of multi-valued entries. It only
 * stores values through getters and setters. DataBridge fills it either field by field from a
 * Realm record or by JSON decoding of remote data, and encodes lists of it to JSON for
 * RealmBridge.
 */
package com.zg.cq.yhy.uarein.utils.contacts.entity;

import java.io.Serializable;
import java.util.UUID;

public class Contacts implements Serializable {
    private static final String TAG="Contacts";

    /**
     * Fixed so Java serialization accepts instances written earlier; changing it makes those fail
     * to deserialize with InvalidClassException. Contacts_Field uses the same number, which is
     * allowed because the id is checked per class.
     */
    private static final long serialVersionUID = -2743196231916973803L;

    /**
     * Has no default and stays null until set, unlike the profile strings below, which start as
     * empty strings.
     */
    private String bind_uid;//归属账户

    /**
     * Each new instance gets a fresh random UUID string. setRawid replaces it, as
     * DataBridge.realmToColud does to keep the Realm record's value.
     */
    private String rawid = UUID.randomUUID().toString();
    /**
     * Null until set; realmToColud copies it from the Realm record.
     */
    private String cid;//服务器上的联系人id
    /**联系人姓名拼音                                                   */
    private String group_spell="";
    /**
     * Also null by default, so unlike group_name it must be null-checked before use.
     */
    private String group_header;//首字母
    /**"联系人姓名"                                                     */
    private String group_name = "";
    /**"可选\r\n联系人公司名称"                                          */
    private String group_company = "";
    /**"可选\r\n联系人职位"                                              */
    private String group_job = "";
    /**"可选\r\n联系人网址"                                              */
    private String website = "";
    /**"可选\r\n联系人行业"                                              */
    private String industry = "";
    /**"可选\r\n联系人生肖属相 例如 兔"                                  */
    private String shengxiao = "";
    /**可选\r\n联系人星座*/
    private String xingzuo = "";
    /**联系人的地址、生日、邮箱、电话等字段*/
    private Contacts_Field field;

    public String getRawid() {
        return rawid;
    }

    public void setRawid(String rawid) {
        this.rawid = rawid;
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

    public String getBind_uid() {
        return bind_uid;
    }

    public void setBind_uid(String bind_uid) {
        this.bind_uid = bind_uid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getGroup_header() {
        return group_header;
    }

    public void setGroup_header(String group_header) {
        this.group_header = group_header;
    }

    public String getXingzuo() {
        return xingzuo;
    }

    public void setXingzuo(String xingzuo) {
        this.xingzuo = xingzuo;
    }
}
