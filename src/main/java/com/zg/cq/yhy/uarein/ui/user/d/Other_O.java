/*
 * Holds another user's profile as plain fields with getters and setters and no logic of its own:
 * identity, zodiac and city ids next to their text forms, business-card details, interests, phone
 * entries and several relationship and visibility flags. Every scalar value, including ids, age
 * and flags, is a String, so callers do any comparing or parsing themselves. It is Serializable
 * with a fixed serialVersionUID. The Interest_O and Phone_O elements in its lists must also be
 * serializable for that to succeed.
 */
package com.zg.cq.yhy.uarein.ui.user.d;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 他人信息O
 */
public class Other_O implements Serializable
{
	/**
	 * Fixed version id; changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long	serialVersionUID	= 5863301945439016487L;

	/**
	 * Kept as text like every other scalar here, so two ids match only if their strings are equal.
	 */
	private String				uid;

	private String				name;

	private String				header_img;

	private String				sex;

	private String				shengxiao_id;

	private String				xingzuo_id;

	/**
	 * Paired with nowlive_city_id_str, which is set separately; nothing in this class keeps the id
	 * and its text in step.
	 */
	private String				nowlive_city_id;

	/**
	 * Paired with hometown_city_id_str in the same way, each set on its own.
	 */
	private String				hometown_city_id;

	private String				sketch;

	/**
	 * birthday and birthday_str are independent fields; setting one leaves the other unchanged.
	 */
	private String				birthday;

	private String				birthday_str;

	// /******************************* 我的名片 **************************************/
	private String				email;					// ---邮箱

	private String				bg_pic;					// ---背景图

	private String				calling_str;			// ---职业

	/**
	 * The two industry ids and industry_str are three separate values, none derived from the
	 * others here.
	 */
	private String				industry_one;			// ---一级行业ID
	private String				industry_tow;			// ---二级行业ID
	private String				industry_str;			// ---行业汉字

	private String				nowlive_city_id_str;	// ---生活城市

	private String				hometown_city_id_str;	// ---故乡城市

	private String				company_name;			// ---所在公司

	private String				phone;					// ---手机号

	// //////////////////////我的兴趣
	private ArrayList<Interest_O>	interest;

	// //////////////////////好友关系
	private String				is_friend;

	/**
	 * Stored as given and not computed from birthday, so the two can disagree.
	 */
	private String				age;

	/**
	 * Null until setPhone_list is called; a separate field from the single phone value above.
	 */
	private ArrayList<Phone_O>	phone_list;

	// 朋友圈的屏蔽开启状态
	private String				is_me_no_look;

	private String				is_no_look_me;

	private String				is_hei_ming_dan;

	private String				kg_txl;

	private String				auth_type;

	/**
	 * Held apart from name; neither setter touches the other field.
	 */
	private String				nick_name;

	private String				nick_phone;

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

	public String getBirthday_str ()
	{
		return birthday_str;
	}

	public void setBirthday_str (String birthday_str)
	{
		this.birthday_str = birthday_str;
	}

	public String getEmail ()
	{
		return email;
	}

	public void setEmail (String email)
	{
		this.email = email;
	}

	public String getBg_pic ()
	{
		return bg_pic;
	}

	public void setBg_pic (String bg_pic)
	{
		this.bg_pic = bg_pic;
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

	public String getPhone ()
	{
		return phone;
	}

	public void setPhone (String phone)
	{
		this.phone = phone;
	}

	public String getIs_friend ()
	{
		return is_friend;
	}

	public void setIs_friend (String is_friend)
	{
		this.is_friend = is_friend;
	}

	public String getCompany_name ()
	{
		return company_name;
	}

	public void setCompany_name (String company_name)
	{
		this.company_name = company_name;
	}

	/**
	 * Returns the stored list itself, so a caller's changes to it show through this object.
	 */
	public ArrayList<Interest_O> getInterest ()
	{
		return interest;
	}

	/**
	 * Keeps the caller's list without copying; later changes to that list are seen here.
	 */
	public void setInterest (ArrayList<Interest_O> interest)
	{
		this.interest = interest;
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
	 * Returns the stored list itself, or null if it was never set.
	 */
	public ArrayList<Phone_O> getPhone_list ()
	{
		return phone_list;
	}

	/**
	 * Stores the given list as is; passing null clears it.
	 */
	public void setPhone_list (ArrayList<Phone_O> phone_list)
	{
		this.phone_list = phone_list;
	}

	public String getIs_me_no_look ()
	{
		return is_me_no_look;
	}

	public void setIs_me_no_look (String is_me_no_look)
	{
		this.is_me_no_look = is_me_no_look;
	}

	public String getIs_no_look_me ()
	{
		return is_no_look_me;
	}

	public void setIs_no_look_me (String is_no_look_me)
	{
		this.is_no_look_me = is_no_look_me;
	}

	public String getIs_hei_ming_dan ()
	{
		return is_hei_ming_dan;
	}

	public void setIs_hei_ming_dan (String is_hei_ming_dan)
	{
		this.is_hei_ming_dan = is_hei_ming_dan;
	}

	public String getKg_txl ()
	{
		return kg_txl;
	}

	public void setKg_txl (String kg_txl)
	{
		this.kg_txl = kg_txl;
	}

	public String getAuth_type ()
	{
		return auth_type;
	}

	public void setAuth_type (String auth_type)
	{
		this.auth_type = auth_type;
	}

	public String getNick_name ()
	{
		return nick_name;
	}

	public void setNick_name (String nick_name)
	{
		this.nick_name = nick_name;
	}

	public String getNick_phone ()
	{
		return nick_phone;
	}

	public void setNick_phone (String nick_phone)
	{
		this.nick_phone = nick_phone;
	}

}
