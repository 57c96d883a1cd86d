/*
 * Groups a contact's repeating entries into four Realm lists of Contacts_Value, one each for
 * email, phone, birthday and address.
 */
package com.zg.cq.yhy.uarein.utils.realm.entity.contacts;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Contacts_Field extends RealmObject {

	private static final String TAG = "Contacts_Field";
	/**
	 * 用户邮箱地址
	 */
	private RealmList<Contacts_Value> email;

	/**
	 * 电话
	 */
	private RealmList<Contacts_Value> phone;

	/**
	 * 生日
	 */
	private RealmList<Contacts_Value> birthday;

	/**
	 * 用户地址
	 */
	private RealmList<Contacts_Value> address;

	public RealmList<Contacts_Value> getEmail() {
		return email;
	}

	/**
	 * Each setter swaps in the given list as a whole. The lists are never initialized here, so on
	 * a new unmanaged object every getter returns null until its setter runs.
	 */
	public void setEmail(RealmList<Contacts_Value> realmList) {
		this.email = realmList;
	}

	public RealmList<Contacts_Value> getPhone() {
		return phone;
	}

	public void setPhone(RealmList<Contacts_Value> realmList) {
		this.phone = realmList;
	}

	public RealmList<Contacts_Value> getBirthday() {
		return birthday;
	}

	public void setBirthday(RealmList<Contacts_Value> realmList) {
		this.birthday = realmList;
	}

	public RealmList<Contacts_Value> getAddress() {
		return address;
	}

	public void setAddress(RealmList<Contacts_Value> realmList) {
		this.address = realmList;
	}

}
