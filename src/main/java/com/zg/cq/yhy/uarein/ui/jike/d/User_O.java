/*
 * One user row in a list reply, with an avatar image value, a name, a job and an office address
 * string. All four are plain strings and are shown as received. The class has no id field, so a
 * row has no key of its own for later lookups.
 */
package com.zg.cq.yhy.uarein.ui.jike.d;

/**
 * 即刻用户O
 */
public class User_O {

	private String header_img;
	private String name;
	private String job;
	private String office_address_str;

	public String getHeader_img() {
		return header_img;
	}

	public void setHeader_img(String header_img) {
		this.header_img = header_img;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getOffice_address_str() {
		return office_address_str;
	}

	public void setOffice_address_str(String office_address_str) {
		this.office_address_str = office_address_str;
	}
}
