/*
 * Serializable holder for one friend in the circle list. It keeps the user id, name, avatar, job
 * and company, a string friendship flag, and the initial letter used for the alphabetical index.
 * Every field is a plain string with a getter and setter.
 */
package com.zg.cq.yhy.uarein.ui.quanzi.d;

import java.io.Serializable;

/**
 * 圈子好友O
 */
public class User_O implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uid;
	private String name;
	private String header_img;
	private String job;
	private String company_name;
	private String istrueFrind; // ---"1" 已是好友
	private String py; // ---姓名拼音首字母（字母索引用）

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeader_img() {
		return header_img;
	}

	public void setHeader_img(String header_img) {
		this.header_img = header_img;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getIstrueFrind() {
		return istrueFrind;
	}

	public void setIstrueFrind(String istrueFrind) {
		this.istrueFrind = istrueFrind;
	}

	public String getPy() {
		return py;
	}

	public void setPy(String py) {
		this.py = py;
	}
}
