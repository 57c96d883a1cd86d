/*
 * Carries one search hit: contact, user type and two phone fields, through accessors that check
 * nothing, so phone need not appear in phoneList.
 */
package com.zg.cq.yhy.uarein.ui.contacts.o;

import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;

import java.util.ArrayList;

/**
 * 通讯录搜索结果的一行
 */
public class Contacts_Search_O {
	private Contacts contacts;//搜到的联系人
	/**
	 * Unset, this reads 0, which matches neither listed value.
	 */
	private int user_type;//1:普通用户（未绑定），2:已绑定的用户
	private ArrayList<String> phoneList;//联系人的所有号码（普通用户按姓名搜到时）
	private String phone;//显示和拨打的号码
	public Contacts getContacts() {
		return contacts;
	}
	public void setContacts(Contacts contacts) {
		this.contacts = contacts;
	}
	public int getUser_type() {
		return user_type;
	}
	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}
	/**
	 * Hands back the stored list itself, so caller edits change this row.
	 */
	public ArrayList<String> getPhoneList() {
		return phoneList;
	}
	public void setPhoneList(ArrayList<String> phoneList) {
		this.phoneList = phoneList;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
}
