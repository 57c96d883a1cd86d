/*
 * Holds a phone number and an email address as plain strings; unlike the other entries in this
 * package, it is not Serializable.
 */
package com.zg.cq.yhy.uarein.ui.user.d;

/**
 * 联系方式O
 */
public class Contact_O {

	private String phone;
	private String email;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
