/*
 * Bean for one contact in the cloud address book. It has no logic; each property pairs a field
 * with its getter and setter. Its conversion to the local Contacts works by property name, so a
 * rename here needs the same rename there, or that value no longer carries across.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.contacts_contacts_list;

/**
 * A contact of the cloud address book. It is turned into the local Contacts through JSON, so
 * the property names are those of utils.contacts.entity.Contacts.
 */
public class Contacts {

    private static final String TAG = "Contacts";

    private String bind_uid;
    /**
     * Same name as the rawid parameter taken by the query and delete methods of IContactsManager.
     */
    private String rawid;
    private String cid;
    private String group_spell;
    private String group_header;
    private String group_name;
    private String group_company;
    private String group_job;
    private String website;
    private String industry;
    /**
     * Both this field and xingzuo are kept as plain text; nothing here checks their values.
     */
    private String shengxiao;
    private String xingzuo;
    /**
     * Nested object that is null until set, so code that reads its contents must check it first.
     */
    private Contacts_Field field;

    public String getBind_uid() {
        return bind_uid;
    }

    public void setBind_uid(String bind_uid) {
        this.bind_uid = bind_uid;
    }

    public String getRawid() {
        return rawid;
    }

    public void setRawid(String rawid) {
        this.rawid = rawid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getGroup_spell() {
        return group_spell;
    }

    public void setGroup_spell(String group_spell) {
        this.group_spell = group_spell;
    }

    public String getGroup_header() {
        return group_header;
    }

    public void setGroup_header(String group_header) {
        this.group_header = group_header;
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

    public String getXingzuo() {
        return xingzuo;
    }

    public void setXingzuo(String xingzuo) {
        this.xingzuo = xingzuo;
    }

    public Contacts_Field getField() {
        return field;
    }

    public void setField(Contacts_Field field) {
        this.field = field;
    }
}
