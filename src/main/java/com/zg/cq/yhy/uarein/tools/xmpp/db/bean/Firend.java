/*
 * Maps one row of the local Firend table through xUtils annotations: an int id key plus uid, name
 * and header_img text columns, each with a plain getter and setter and no logic.
 */
package com.zg.cq.yhy.uarein.tools.xmpp.db.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 
 * @className:Firend
 * @classDescription:好友（本地数据库表 Firend）
 */
@Table(name = "Firend")
public class Firend {
	@Id(column = "id")
	private int id;
	@Column(column = "uid")
	private String uid;
	@Column(column = "name")
	private String name;
	@Column(column = "header_img")
	private String header_img;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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

}
