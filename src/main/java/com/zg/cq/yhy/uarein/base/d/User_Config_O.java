package com.zg.cq.yhy.uarein.base.d;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.zg.cq.yhy.uarein.ui.user.d.Interest_O;
import com.zg.cq.yhy.uarein.ui.user.d.Phone_O;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * @className:User_Config_O
 * @classDescription:用户信息
 */
@Table(name = "User_Config_O")
public class User_Config_O implements Serializable {
	@Transient
	private static final long serialVersionUID = -293920856771182317L;
	/**
	 * uid is the primary key. readUserConfig looks rows up by it. When writeUserConfig's save
	 * throws, it falls back to updateUserConfig, which matches the row by this key.
	 */
	@Id(column = "uid")
	private String uid;
	/**
	 * Column names equal field names. updateUserConfig in Base_DBHelp names columns by these
	 * strings, so renaming a column means changing that list too, or the column is no longer
	 * written by updates.
	 */
	@Column(column = "name")
	private String name;
	@Column(column = "step")
	private String step;
	@Column(column = "header_img")
	private String header_img;
	@Column(column = "sex")
	private String sex;
	/**
	 * age, birthday and the id fields are all stored as text; no numeric or date check is done
	 * here, and age is not derived from birthday.
	 */
	@Column(column = "age")
	private String age;
	@Column(column = "sketch")
	private String sketch;
	@Column(column = "birthday")
	private String birthday;
	/**
	 * Each *_str column sits next to its id column and is set on its own; nothing in this class
	 * keeps the pair in step.
	 */
	@Column(column = "birthday_str")
	private String birthday_str;
	@Column(column = "shengxiao_id")
	private String shengxiao_id;
	@Column(column = "xingzuo_id")
	private String xingzuo_id;
	@Column(column = "email")
	private String email;
	@Column(column = "email_status")
	private String email_status;
	@Column(column = "hometown_city_id")
	private String hometown_city_id;
	@Column(column = "hometown_city_id_str")
	private String hometown_city_id_str;
	@Column(column = "nowlive_city_id_str")
	private String nowlive_city_id_str;
	@Column(column = "nowlive_city_id")
	private String nowlive_city_id;
	@Column(column = "account")
	private String account;
	@Column(column = "pwd")
	private String pwd;
	@Column(column = "calling_str")
	private String calling_str;
	@Column(column = "industry_one")
	private String industry_one;
	@Column(column = "industry_tow")
	private String industry_tow;
	@Column(column = "industry_str")
	private String industry_str;
	@Column(column = "company_name")
	private String company_name;
	@Column(column = "company_address")
	private String company_address;
	@Column(column = "phone")
	private String phone;

	
	
	@Transient
	private ArrayList<Interest_O> interest;// 兴趣爱好
	@Transient
	private ArrayList<Phone_O> phone_list;// 拨号

	/**
	 * Returns the stored list itself, so edits by the caller show up in this object.
	 */
	public ArrayList<Interest_O> getInterest() {
		return interest;
	}

	public void setInterest(ArrayList<Interest_O> interest) {
		this.interest = interest;
	}

	public ArrayList<Phone_O> getPhone_list() {
		return phone_list;
	}

	public void setPhone_list(ArrayList<Phone_O> phone_list) {
		this.phone_list = phone_list;
	}

	/**
	 * 获取 uid
	 * 
	 * @return uid
	 */
	public String getUid() {
		return uid;
	}

	/**
	 * 设置 uid
	 * 
	 * @param uid
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * 获取 name
	 * 
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置 name
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 获取 step
	 * 
	 * @return step
	 */
	public String getStep() {
		return step;
	}

	/**
	 * 设置 step
	 * 
	 * @param step
	 */
	public void setStep(String step) {
		this.step = step;
	}

	/**
	 * 获取 header_img
	 * 
	 * @return header_img
	 */
	public String getHeader_img() {
		return header_img;
	}

	/**
	 * 设置 header_img
	 * 
	 * @param header_img
	 */
	public void setHeader_img(String header_img) {
		this.header_img = header_img;
	}

	/**
	 * 获取 sex
	 * 
	 * @return sex
	 */
	public String getSex() {
		return sex;
	}

	/**
	 * 设置 sex
	 * 
	 * @param sex
	 */
	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * 获取 age
	 * 
	 * @return age
	 */
	public String getAge() {
		return age;
	}

	/**
	 * 设置 age
	 * 
	 * @param age
	 */
	public void setAge(String age) {
		this.age = age;
	}

	/**
	 * 获取 sketch
	 * 
	 * @return sketch
	 */
	public String getSketch() {
		return sketch;
	}

	/**
	 * 设置 sketch
	 * 
	 * @param sketch
	 */
	public void setSketch(String sketch) {
		this.sketch = sketch;
	}

	/**
	 * 获取 birthday
	 * 
	 * @return birthday
	 */
	public String getBirthday() {
		return birthday;
	}

	/**
	 * 设置 birthday
	 * 
	 * @param birthday
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	/**
	 * 获取 birthday_str
	 * 
	 * @return birthday_str
	 */
	public String getBirthday_str() {
		return birthday_str;
	}

	/**
	 * 设置 birthday_str
	 * 
	 * @param birthday_str
	 */
	public void setBirthday_str(String birthday_str) {
		this.birthday_str = birthday_str;
	}

	/**
	 * 获取 shengxiao_id
	 * 
	 * @return shengxiao_id
	 */
	public String getShengxiao_id() {
		return shengxiao_id;
	}

	/**
	 * 设置 shengxiao_id
	 * 
	 * @param shengxiao_id
	 */
	public void setShengxiao_id(String shengxiao_id) {
		this.shengxiao_id = shengxiao_id;
	}

	/**
	 * 获取 xingzuo_id
	 * 
	 * @return xingzuo_id
	 */
	public String getXingzuo_id() {
		return xingzuo_id;
	}

	/**
	 * 设置 xingzuo_id
	 * 
	 * @param xingzuo_id
	 */
	public void setXingzuo_id(String xingzuo_id) {
		this.xingzuo_id = xingzuo_id;
	}

	/**
	 * 获取 email
	 * 
	 * @return email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * 设置 email
	 * 
	 * @param email
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * 获取 email_status
	 * 
	 * @return email_status
	 */
	public String getEmail_status() {
		return email_status;
	}

	/**
	 * 设置 email_status
	 * 
	 * @param email_status
	 */
	public void setEmail_status(String email_status) {
		this.email_status = email_status;
	}

	/**
	 * 获取 hometown_city_id
	 * 
	 * @return hometown_city_id
	 */
	public String getHometown_city_id() {
		return hometown_city_id;
	}

	/**
	 * 设置 hometown_city_id
	 * 
	 * @param hometown_city_id
	 */
	public void setHometown_city_id(String hometown_city_id) {
		this.hometown_city_id = hometown_city_id;
	}

	/**
	 * 获取 hometown_city_id_str
	 * 
	 * @return hometown_city_id_str
	 */
	public String getHometown_city_id_str() {
		return hometown_city_id_str;
	}

	/**
	 * 设置 hometown_city_id_str
	 * 
	 * @param hometown_city_id_str
	 */
	public void setHometown_city_id_str(String hometown_city_id_str) {
		this.hometown_city_id_str = hometown_city_id_str;
	}

	/**
	 * 获取 nowlive_city_id_str
	 * 
	 * @return nowlive_city_id_str
	 */
	public String getNowlive_city_id_str() {
		return nowlive_city_id_str;
	}

	/**
	 * 设置 nowlive_city_id_str
	 * 
	 * @param nowlive_city_id_str
	 */
	public void setNowlive_city_id_str(String nowlive_city_id_str) {
		this.nowlive_city_id_str = nowlive_city_id_str;
	}

	/**
	 * 获取 nowlive_city_id
	 * 
	 * @return nowlive_city_id
	 */
	public String getNowlive_city_id() {
		return nowlive_city_id;
	}

	/**
	 * 设置 nowlive_city_id
	 * 
	 * @param nowlive_city_id
	 */
	public void setNowlive_city_id(String nowlive_city_id) {
		this.nowlive_city_id = nowlive_city_id;
	}

	/**
	 * 获取 account
	 * 
	 * @return account
	 */
	public String getAccount() {
		return account;
	}

	/**
	 * 设置 account
	 * 
	 * @param account
	 */
	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * 获取 pwd
	 * 
	 * @return pwd
	 */
	public String getPwd() {
		return pwd;
	}

	/**
	 * 设置 pwd
	 * 
	 * @param pwd
	 */
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	/**
	 * 获取 calling_str
	 * 
	 * @return calling_str
	 */
	public String getCalling_str() {
		return calling_str;
	}

	/**
	 * 设置 calling_str
	 * 
	 * @param calling_str
	 */
	public void setCalling_str(String calling_str) {
		this.calling_str = calling_str;
	}

	/**
	 * 获取 industry_one
	 * 
	 * @return industry_one
	 */
	public String getIndustry_one() {
		return industry_one;
	}

	/**
	 * 设置 industry_one
	 * 
	 * @param industry_one
	 */
	public void setIndustry_one(String industry_one) {
		this.industry_one = industry_one;
	}

	/**
	 * 获取 industry_tow
	 * 
	 * @return industry_tow
	 */
	public String getIndustry_tow() {
		return industry_tow;
	}

	/**
	 * 设置 industry_tow
	 * 
	 * @param industry_tow
	 */
	public void setIndustry_tow(String industry_tow) {
		this.industry_tow = industry_tow;
	}

	/**
	 * 获取 industry_str
	 * 
	 * @return industry_str
	 */
	public String getIndustry_str() {
		return industry_str;
	}

	/**
	 * 设置 industry_str
	 * 
	 * @param industry_str
	 */
	public void setIndustry_str(String industry_str) {
		this.industry_str = industry_str;
	}

	/**
	 * 获取 company_name
	 * 
	 * @return company_name
	 */
	public String getCompany_name() {
		return company_name;
	}

	/**
	 * 设置 company_name
	 * 
	 * @param company_name
	 */
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	/**
	 * 获取 company_address
	 * 
	 * @return company_address
	 */
	public String getCompany_address() {
		return company_address;
	}

	/**
	 * 设置 company_address
	 * 
	 * @param company_address
	 */
	public void setCompany_address(String company_address) {
		this.company_address = company_address;
	}

	/**
	 * 获取 phone
	 * 
	 * @return phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * 设置 phone
	 * 
	 * @param phone
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

}
