/*
 * Describes one card holder as a Realm-persisted object: every attribute, including coordinates,
 * distance and creation time, is kept as a nullable String, and uid is the primary key that
 * identifies the stored row. The class holds no logic of its own; each getter returns its field
 * and each setter overwrites it. Any parsing of numbers or times from these strings is left to the
 * caller.
 */
package com.zg.cq.yhy.uarein.utils.realm.entity.card;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class Card_Holder extends RealmObject {

	@Ignore
	private static final String TAG = "Card_Holder";
	/**
	 * 卡片持有人的纬度
	 */
	private String now_gps_latitude;

	/**
	 * 持有人性别显示意义
	 */
	private String sex;

	/**
	 * 卡片持有人的经度
	 */
	private String now_gps_longitude;

	/**
	 * 用户家乡城市id
	 */
	private String hometown_city_id_str;

	/**
	 * 持有人行业显示属性
	 */
	private String calling_str;

	/**
	 * 卡片持有人的公司名
	 */
	private String company_name;

	/**
	 * 证件持有人用户ID
	 */
	@PrimaryKey
	private String uid;

	/**
	 * 用户所在城市id
	 */
	private String nowlive_city_id_str;

	/**
	 * 卡片持有人名字
	 */
	private String name;

	/**
	 * 卡片持用户所在行业显示意义
	 */
	private String industry_str;

	/**
	 * 持有人头像
	 */
	private String header_img;

	/**
	 * 用户头像比例
	 */
	private String header_img_ratio;

	/**
	 * 用户证件登记时间
	 */
	private String createdAt;

	/**
	 * 卡片持有人与我的距离
	 */
	private String distance;

	/**
	 * 卡片ID
	 */
	private String id;

	/**
	 * Like its neighbours, a String that starts as null; the class only stores and returns it,
	 * with no checks.
	 */
	private String ttl;

	/**
	 * 持有人手机号码
	 */
	private String main_phone;

	/**
	 * Realm needs a public no-argument constructor to build instances when reading. The explicit
	 * null assignments match Java's default for object fields, so a new holder has every field,
	 * the uid key included, set to null until the setters run.
	 */
	public Card_Holder() {
		this.uid = null;
		this.now_gps_latitude = null;
		this.sex = null;
		this.now_gps_longitude = null;
		this.hometown_city_id_str = null;
		this.calling_str = null;
		this.company_name = null;
		this.nowlive_city_id_str = null;
		this.name = null;
		this.industry_str = null;
		this.header_img = null;
		this.header_img_ratio = null;
		this.createdAt = null;
		this.distance = null;
		this.id = null;
		this.ttl = null;
		this.main_phone = null;
	}

	public String getNow_gps_latitude() {
		return now_gps_latitude;
	}

	public void setNow_gps_latitude(String now_gps_latitude) {
		this.now_gps_latitude = now_gps_latitude;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getNow_gps_longitude() {
		return now_gps_longitude;
	}

	public void setNow_gps_longitude(String now_gps_longitude) {
		this.now_gps_longitude = now_gps_longitude;
	}

	public String getHometown_city_id_str() {
		return hometown_city_id_str;
	}

	public void setHometown_city_id_str(String hometown_city_id_str) {
		this.hometown_city_id_str = hometown_city_id_str;
	}

	public String getCalling_str() {
		return calling_str;
	}

	public void setCalling_str(String calling_str) {
		this.calling_str = calling_str;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNowlive_city_id_str() {
		return nowlive_city_id_str;
	}

	public void setNowlive_city_id_str(String nowlive_city_id_str) {
		this.nowlive_city_id_str = nowlive_city_id_str;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIndustry_str() {
		return industry_str;
	}

	public void setIndustry_str(String industry_str) {
		this.industry_str = industry_str;
	}

	public String getHeader_img() {
		return header_img;
	}

	public void setHeader_img(String header_img) {
		this.header_img = header_img;
	}

	public String getHeader_img_ratio() {
		return header_img_ratio;
	}

	public void setHeader_img_ratio(String header_img_ratio) {
		this.header_img_ratio = header_img_ratio;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	/**
	 * Distance and both GPS coordinates come back as text exactly as set, so a caller needing
	 * arithmetic must parse them and handle null or non-numeric values itself.
	 */
	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTtl() {
		return ttl;
	}

	public void setTtl(String ttl) {
		this.ttl = ttl;
	}

	public String getMain_phone() {
		return main_phone;
	}

	public void setMain_phone(String main_phone) {
		this.main_phone = main_phone;
	}

}
