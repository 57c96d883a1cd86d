/*
 * Holds one key, value and is_main string triple, used as an element of the Contacts_Field lists;
 * with no primary key, identical entries can be stored side by side.
 */
package com.zg.cq.yhy.uarein.utils.realm.entity.contacts;

import io.realm.RealmObject;

public class Contacts_Value extends RealmObject {

	private static final String TAG = "Contacts_Value";
	private String key;

	private String value;

	private String is_main;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getIs_main() {
		return is_main;
	}

	public void setIs_main(String is_main) {
		this.is_main = is_main;
	}

}
