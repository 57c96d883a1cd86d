/*
 * One model class covers country, province, city and county rows, so each instance fills only the
 * fields of its level. Country rows use the country_* fields, and lower levels use the city_*
 * fields. Didian_2_AD shows city_name and Didian_Guojia_2_AD shows country_name. Flags such as
 * back and is_zxs arrive as text and must be compared as strings, for example
 * "0".equals(getBack()). num is also a string and must be parsed before any arithmetic. The
 * booleans end and tagBar default to false, so only the rows that set them are treated as
 * last-in-group or letter headers.
 */
package com.zg.cq.yhy.uarein.ui.didian.model;

/**
 * 国家/省/市/县 O
 */
public class Guojia_O {

	private String id;
	private String country_code; // ---国家电话区号
	private String country_name;
	private String country_index; // ---国家索引字母
	private String back; // ---"0" 选了这个国家还要选省市
	private String city_code;
	private String city_name;
	private String num; // ---下级地区个数
	private String is_zxs; // ---"1" 直辖市
	private boolean end; // ---是这一组的最后一个
	private boolean tagBar; // ---是字母标题行

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCountry_code() {
		return country_code;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public String getCountry_name() {
		return country_name;
	}

	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}

	public String getCountry_index() {
		return country_index;
	}

	public void setCountry_index(String country_index) {
		this.country_index = country_index;
	}

	public String getBack() {
		return back;
	}

	public void setBack(String back) {
		this.back = back;
	}

	public String getCity_code() {
		return city_code;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getIs_zxs() {
		return is_zxs;
	}

	public void setIs_zxs(String is_zxs) {
		this.is_zxs = is_zxs;
	}

	public boolean isEnd() {
		return end;
	}

	public void setEnd(boolean end) {
		this.end = end;
	}

	public boolean isTagBar() {
		return tagBar;
	}

	public void setTagBar(boolean tagBar) {
		this.tagBar = tagBar;
	}
}
