package com.zg.cq.yhy.uarein.utils.realm.net.entity.user_register;

/**
 * The new user as user-register returns it, with the chat login (jid, pwd).
 */
public class User_Register_User {

    private static final String TAG = "User_Register_User";

    /**
     * Keys are the names of the Realm User fields: the object is encoded again and
     * saved as that User (uid is its key), so uid must be present.
     */
    private String uid;

    private String pwd;
    private String jid;
    private String tokenkey;
    private String name;
    private String name_count;
    private String header_img;
    private String sex;
    private String sex_count;
    private String shengxiao_id;
    private String xingzuo_id;
    private String sketch;
    private String age;
    private String birthday;
    private String calling_str;
    private String industry_str;
    /**
     * "1" while the profile is not filled in yet.
     */
    private String step;

    private String birthday_str;
    private String nowlive_city_id_str;
    private String hometown_city_id_str;
    private String company_name;
    private String email;
    /**
     * Displayable address of header_img, which holds the stored key.
     */
    private String show_header_img;

    public String getUid() {
        return uid;
    }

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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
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

    public String getShow_header_img() {
        return show_header_img;
    }

    public void setShow_header_img(String show_header_img) {
        this.show_header_img = show_header_img;
    }
}
