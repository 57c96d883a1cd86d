/*
 * Holds one contact record for a merge; unlike the add, del and edit versions, _do starts empty
 * and carries "" unless set_do is called. Only _do and cid start as empty strings; the other ten
 * String fields and field start null, so their getters return null until set.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.merge;

import java.io.Serializable;

public class Contacts implements Serializable {

    /**
     * Differs from the value in the add, del and edit Contacts; changing it makes instances
     * serialized earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -2743196231916973503L;

    private String _do = "";
    private String cid = "";


    /**
     * From here on the fields have no initializer, so a caller reading group_company or the other
     * group fields must handle null, where the edit version would give "".
     */
    private String group_company ;
    private String group_id ;
    private String group_job ;
    private String group_name ;
    private String group_spell ;
    private String industry ;
    private String rawid ;
    private String shengxiao ;
    private String version_id ;
    private String website ;

    /**
     * A merge.Contacts_Field, which is Serializable like this class, so serializing a Contacts
     * also carries its field details.
     */
    private Contacts_Field field;


    public String get_do() {
        return _do;
    }

    public void set_do(String _do) {
        this._do = _do;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public Contacts_Field getField() {
        return field;
    }

    public void setField(Contacts_Field field) {
        this.field = field;
    }

    public String getGroup_company() {
        return group_company;
    }

    public void setGroup_company(String group_company) {
        this.group_company = group_company;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_job() {
        return group_job;
    }

    public void setGroup_job(String group_job) {
        this.group_job = group_job;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_spell() {
        return group_spell;
    }

    public void setGroup_spell(String group_spell) {
        this.group_spell = group_spell;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getRawid() {
        return rawid;
    }

    public void setRawid(String rawid) {
        this.rawid = rawid;
    }

    public String getShengxiao() {
        return shengxiao;
    }

    public void setShengxiao(String shengxiao) {
        this.shengxiao = shengxiao;
    }

    public String getVersion_id() {
        return version_id;
    }

    public void setVersion_id(String version_id) {
        this.version_id = version_id;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
