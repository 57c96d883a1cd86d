/*
 * Models the locally stored login user as a Realm object, so each non-static field is persisted as
 * a column and uid is the primary key. All scalar values, including counts, age and ids, are kept
 * as Strings, so callers parse them before doing arithmetic. Phone numbers are held as a RealmList
 * of User_Phone rows linked to this user. Getters and setters are the only access path; on a
 * managed instance Realm routes them to the database, so setters must run inside a write
 * transaction.
 */
package com.zg.cq.yhy.uarein.utils.realm.entity.user;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * 登录用户
 * <p>
 */
public class User extends RealmObject {

    @Ignore
    private static final String TAG = "User";
    /**
     * uid
     */
    @PrimaryKey
    private String uid;

    /**
     * pwd
     */
    private String pwd;
    /**
     * jid
     */
    private String jid;
    /**
     * tokenkey
     */
    private String tokenkey;

    /**
     * 昵称
     */
    private String name;
    /**
     * 次数
     */
    private String name_count;
    /**
     * "header_img"
     */
    private String header_img;
    /**
     * 性别
     */
    private String sex;
    /**
     * 性别修改次数 : 0 未修改 ， 1 已修改
     */
    private String sex_count;
    /**
     * "shengxiao_id"
     */
    private String shengxiao_id;
    /**
     * "xingzuo_id"
     */
    private String xingzuo_id;
    /**
     * 个人简介
     */
    private String sketch;
    /**
     * 联系电话
     */
    private RealmList<User_Phone> phone_list;

    /**
     * 年龄 "age": 23,
     */
    private String age;
    /**
     * 生日 Y-m-d H:i:s
     */
    private String birthday;
    /**
     * "calling_str": "行政",
     */
    private String calling_str;
    /**
     * "industry_str": "销售",
     */
    private String industry_str;
    /**
     * "step": "2"
     */
    private String step;
    /**
     * "birthday_str": "农历8月15日",
     */
    private String birthday_str;
    /**
     * 现居城市 nowlive_city_id_str
     */
    private String nowlive_city_id_str;
    /**
     * 家乡 hometown_city_id_str
     */
    private String hometown_city_id_str;
    /**
     * 公司名称 company_name
     */
    private String company_name;
    /**
     * 邮箱 email
     */
    private String email;

    /**
     * Returns the primary key; two stored Users never share a uid, so this value is what
     * identifies the login user across lookups.
     */
    public String getUid() {
        return uid;
    }

    /**
     * Set this before the object is first copied into Realm; Realm uses this value to decide
     * whether a copy-or-update call inserts a new row or overwrites an existing one.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getTokenkey() {
        return tokenkey;
    }

    public void setTokenkey(String tokenkey) {
        this.tokenkey = tokenkey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Holds a count as text, so compare or parse it instead of treating it as a number; a null
     * here means the value was never stored.
     */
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Kept as text, so check it with equals("1") rather than parsing; any other string, including
     * null, does not match that state.
     */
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

    public String getSketch() {
        return sketch;
    }

    public void setSketch(String sketch) {
        this.sketch = sketch;
    }

    /**
     * Stored exactly as given, with no parsing or validation here, so callers that need a date
     * must parse it and handle malformed or null text.
     */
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * On a managed User the returned list is backed by Realm, so adding or removing entries
     * changes stored data and needs a write transaction; on an unmanaged User it is the plain
     * field and stays null until set.
     */
    public RealmList<User_Phone> getPhone_list() {
        return phone_list;
    }

    /**
     * Replaces the whole phone list; on a managed User this must run inside a write transaction.
     */
    public void setPhone_list(RealmList<User_Phone> phone_list) {
        this.phone_list = phone_list;
    }

    /**
     * Age arrives as a number such as 23 but is stored as the string "23", so Integer.parseInt is
     * needed for comparisons and throws on null or non-numeric text.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
