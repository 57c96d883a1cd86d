/*
 * Serializable record for one card entry, made of strings for identity, company, industry, city,
 * distance and GPS coordinates, plus the int mode and long times. mode and times are public and
 * are also reached through getters and setters. The list adapter reads name, industry_str, sex,
 * company_name and header_img through getters, and reads the mode field directly to draw a row.
 */
package com.zg.cq.yhy.uarein.ui.mingpian.d;

import java.io.Serializable;

/**
* <br>功能简述:名片对象 
* <br>功能详细描述:
* 
*/
public class MingPian_O implements Serializable
{

	/**
	 * The fixed serialVersionUID keeps serialized copies readable after compatible edits to the
	 * class; changing it makes older serialized forms fail to load.
	 */
	private static final long serialVersionUID = -5959351802909139900L;

	/** 该条列表最后修改时间 */
	private String createdAt;

	/** 用户uid */
	private String uid;

	/** 头像 */
	private String header_img;

	/** 名字 */
	private String name;

	/** 性别 */
	private String sex;

	/** 公司 */
	private String company_name;

	/** 城市 */
	private String nowlive_city_id_str;

	/** 行业 */
	private String industry_str;

	/** 人脉状态 */
	public int mode;

	/** 与我的距离 */
	private String distance;

	/** 时间关联 */
	public long times;

	/** 本机纬度 */
	private String now_gps_latitude;

	/** 本机经度 */
	private String now_gps_longitude;

	public String getCompany_name()
	{
		return company_name;
	}

	public void setCompany_name(String company_name)
	{
		this.company_name = company_name;
	}

	public String getIndustry_str()
	{
		return industry_str;
	}

	public void setIndustry_str(String industry_str)
	{
		this.industry_str = industry_str;
	}

	/**
	 * Latitude and longitude are kept as strings; nothing in this class parses or checks them.
	 */
	public String getNow_gps_latitude()
	{
		return now_gps_latitude;
	}

	public void setNow_gps_latitude(String now_gps_latitude)
	{
		this.now_gps_latitude = now_gps_latitude;
	}

	public long getTimes()
	{
		return times;
	}

	public void setTimes(long times)
	{
		this.times = times;
	}

	/**
	 * The adapter reads the public field rather than this getter; a value of 2 switches its status
	 * label, and every other value gives the default label.
	 */
	public int getMode()
	{
		return mode;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getNow_gps_longitude()
	{
		return now_gps_longitude;
	}

	public void setNow_gps_longitude(String now_gps_longitude)
	{
		this.now_gps_longitude = now_gps_longitude;
	}

	public String getUid()
	{
		return uid;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	public String getCreatedAt()
	{
		return createdAt;
	}

	public void setCreatedAt(String createdAt)
	{
		this.createdAt = createdAt;
	}

	public String getNowlive_city_id_str()
	{
		return nowlive_city_id_str;
	}

	public void setNowlive_city_id_str(String nowlive_city_id_str)
	{
		this.nowlive_city_id_str = nowlive_city_id_str;
	}

	/**
	 * Kept as a string: the adapter shows the man icon only for exactly "1", and the woman icon
	 * for anything else, null included.
	 */
	public String getSex()
	{
		return sex;
	}

	public void setSex(String sex)
	{
		this.sex = sex;
	}

	/** 行业联系 */
	private String calling_str;

	public String getCalling_str()
	{
		return calling_str;
	}

	public void setCalling_str(String calling_str)
	{
		this.calling_str = calling_str;
	}

	public String getHeader_img()
	{
		return header_img;
	}

	public void setHeader_img(String header_img)
	{
		this.header_img = header_img;
	}

	public String getDistance()
	{
		return distance;
	}

	public void setDistance(String distance)
	{
		this.distance = distance;
	}

}
