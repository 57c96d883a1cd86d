/*
 * Holds one country entry for the area picker: its display name, its index letter and its id. A
 * flag marks the first entry under each letter so that a letter header can be drawn.
 */
package com.zg.cq.yhy.uarein.ui.mine.d;

/**
 * 地区选择中的一个国家
 */
public class Personal_Info_Edit_Area_Country_O {
	private String country;//国家名
	private String sort;//索引字母
	private String code;//国家id
	private boolean tagKey;//是否是该字母的第一项（显示字母标题）
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public boolean isTagKey() {
		return tagKey;
	}
	public void setTagKey(boolean tagKey) {
		this.tagKey = tagKey;
	}
}
