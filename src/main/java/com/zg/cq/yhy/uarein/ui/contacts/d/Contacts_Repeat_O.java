/*
 * Holds two lists of duplicate Contacts, one for repeated phone numbers and one for repeated
 * names, each set and read through plain accessors.
 */
package com.zg.cq.yhy.uarein.ui.contacts.d;

import com.zg.cq.yhy.uarein.ui.contacts.o.Contacts;

import java.util.List;

/**
 * 通讯录重复项数据实体
 */
public class Contacts_Repeat_O {
	/**
	 * Null until set; the setters keep the caller's list itself, not a copy.
	 */
	private List<Contacts> repeat_phone;//重复的手机号
	private List<Contacts> repeat_name;//重复的名字
	public List<Contacts> getRepeat_phone() {
		return repeat_phone;
	}
	public void setRepeat_phone(List<Contacts> repeat_phone) {
		this.repeat_phone = repeat_phone;
	}
	public List<Contacts> getRepeat_name() {
		return repeat_name;
	}
	public void setRepeat_name(List<Contacts> repeat_name) {
		this.repeat_name = repeat_name;
	}
}
