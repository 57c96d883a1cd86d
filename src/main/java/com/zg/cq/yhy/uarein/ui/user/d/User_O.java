/*
 * Holds a user's profile as plain String fields with getters and setters and no logic: identity,
 * zodiac and city ids with their text forms, business-card details, phone entries, age, step and
 * email_status. Compared with Other_O it adds company_address, step and email_status. It lacks
 * interests, background picture, relationship and visibility flags and nick fields, and it is not
 * Serializable.
 */
package com.zg.cq.yhy.uarein.ui.user.d;

import java.util.ArrayList;

/**
 * 个人信息O
 */
public class User_O
{
	/**
	 * Kept as text like every other scalar here, so ids match only as equal strings.
	 */
	private String				uid;

	private String				name;

	private String				header_img;

	private String				sex;

	private String				shengxiao_id;

	private String				xingzuo_id;

	/**
	 * Paired with nowlive_city_id_str, which is set separately; the class does not keep them in
	 * step.
	 */
	private String				nowlive_city_id;

	private String				hometown_city_id;

	private String				sketch;

	/**
	 * Independent of birthday_str and age; changing one leaves the others as they were.
	 */
	private String				birthday;

	private String				birthday_str;

	// /******************************* 我的名片 **************************************/
	private String				email;					// ---邮箱

	private String				calling_str;			// ---职业

	/**
	 * The two industry ids and industry_str are set one by one and never derived from each other
	 * here.
	 */
	private String				industry_one;			// ---一级行业ID
	private String				industry_tow;			// ---二级行业ID
	private String				industry_str;			// ---行业汉字

	/**
	 * A field Other_O does not have, so it is lost when profile data is moved between the two
	 * classes by hand.
	 */
	private String				company_address;		// ---公司地址

	private String				nowlive_city_id_str;	// ---生活城市

	private String				hometown_city_id_str;	// ---故乡城市

	private String				company_name;			// ---所在公司

	/**
	 * Null until setPhone_list is called.
	 */
	private ArrayList<Phone_O>	phone_list;

	private String				age;

	/**
	 * A bare String with no range check; any value a caller sets is kept.
	 */
	private String				step;
	
	/**
	 * Stored as text next to email but set on its own, so it is not reset when the email changes.
	 */
	private String email_status;

	public String getUid ()
	{
		return uid;
	}

	public void setUid (String uid)
	{
		this.uid = uid;
	}

	public String getName ()
	{
		return name;
	}

	public void setName (String name)
	{
		this.name = name;
	}

	public String getHeader_img ()
	{
		return header_img;
	}

	public void setHeader_img (String header_img)
	{
		this.header_img = header_img;
	}

	public String getSex ()
	{
		return sex;
	}

	public void setSex (String sex)
	{
		this.sex = sex;
	}

	public String getShengxiao_id ()
	{
		return shengxiao_id;
	}

	public void setShengxiao_id (String shengxiao_id)
	{
		this.shengxiao_id = shengxiao_id;
	}

	public String getXingzuo_id ()
	{
		return xingzuo_id;
	}

	public void setXingzuo_id (String xingzuo_id)
	{
		this.xingzuo_id = xingzuo_id;
	}

	public String getNowlive_city_id ()
	{
		return nowlive_city_id;
	}

	public void setNowlive_city_id (String nowlive_city_id)
	{
		this.nowlive_city_id = nowlive_city_id;
	}

	public String getHometown_city_id ()
	{
		return hometown_city_id;
	}

	public void setHometown_city_id (String hometown_city_id)
	{
		this.hometown_city_id = hometown_city_id;
	}

	public String getSketch ()
	{
		return sketch;
	}

	public void setSketch (String sketch)
	{
		this.sketch = sketch;
	}

	public String getBirthday ()
	{
		return birthday;
	}

	public void setBirthday (String birthday)
	{
		this.birthday = birthday;
	}

	public String getCalling_str ()
	{
		return calling_str;
	}

	public void setCalling_str (String calling_str)
	{
		this.calling_str = calling_str;
	}

	public String getIndustry_one ()
	{
		return industry_one;
	}

	public void setIndustry_one (String industry_one)
	{
		this.industry_one = industry_one;
	}

	public String getIndustry_tow ()
	{
		return industry_tow;
	}

	public void setIndustry_tow (String industry_tow)
	{
		this.industry_tow = industry_tow;
	}

	public String getIndustry_str ()
	{
		return industry_str;
	}

	public void setIndustry_str (String industry_str)
	{
		this.industry_str = industry_str;
	}

	public String getCompany_address ()
	{
		return company_address;
	}

	public void setCompany_address (String company_address)
	{
		this.company_address = company_address;
	}

	/**
	 * Returns null until setEmail_status is called.
	 */
	public String getEmail_status() {
		return email_status;
	}

	public void setEmail_status(String email_status) {
		this.email_status = email_status;
	}

	public String getBirthday_str ()
	{
		return birthday_str;
	}

	public void setBirthday_str (String birthday_str)
	{
		this.birthday_str = birthday_str;
	}

	public String getNowlive_city_id_str ()
	{
		return nowlive_city_id_str;
	}

	public void setNowlive_city_id_str (String nowlive_city_id_str)
	{
		this.nowlive_city_id_str = nowlive_city_id_str;
	}

	public String getHometown_city_id_str ()
	{
		return hometown_city_id_str;
	}

	public void setHometown_city_id_str (String hometown_city_id_str)
	{
		this.hometown_city_id_str = hometown_city_id_str;
	}

	public String getCompany_name ()
	{
		return company_name;
	}

	public void setCompany_name (String company_name)
	{
		this.company_name = company_name;
	}

	public String getStep ()
	{
		return step;
	}

	public void setStep (String step)
	{
		this.step = step;
	}

	public String getEmail ()
	{
		return email;
	}

	public void setEmail (String email)
	{
		this.email = email;
	}

	public String getAge ()
	{
		return age;
	}

	public void setAge (String age)
	{
		this.age = age;
	}

	/**
	 * Returns the stored list itself, so changes by a caller show through this object.
	 */
	public ArrayList<Phone_O> getPhone_list ()
	{
		return phone_list;
	}

	/**
	 * Stores the caller's list without copying; null clears it.
	 */
	public void setPhone_list (ArrayList<Phone_O> phone_list)
	{
		this.phone_list = phone_list;
	}

}
