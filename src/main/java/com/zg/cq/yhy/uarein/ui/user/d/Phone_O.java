/*
 * Pairs a phone number with its id, both strings; being Serializable, it can go into an Intent or
 * Bundle as is.
 */
package com.zg.cq.yhy.uarein.ui.user.d;

import java.io.Serializable;

/**
 * 手机号O
 */
public class Phone_O implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String phone;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
