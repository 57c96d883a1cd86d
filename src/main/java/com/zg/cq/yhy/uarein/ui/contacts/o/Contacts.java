/*
 * Plain data holder for a contact shown on screen: identifiers, group fields and a Contacts_Field,
 * each with a getter and setter and no logic. Setters store values as given, without checks.
 * setField keeps the caller's object reference, so later changes to that object show through here.
 * Every identifier, including cid, bind_uid and group_id, is held as a String.
 */
package com.zg.cq.yhy.uarein.ui.contacts.o;

import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field;

/**
 * 界面用的联系人（从数据库联系人复制而来，用于整理重复联系人）
 */
public class Contacts {
	private String cid;
	private String bind_uid;//关联用户ID
	private String group_id;//分组id
	private String group_name;//分组名
	private String group_header;
	private String group_company;
	private String group_job;
	private Contacts_Field field;//字段
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getBind_uid() {
		return bind_uid;
	}
	public void setBind_uid(String bind_uid) {
		this.bind_uid = bind_uid;
	}
	public String getGroup_id() {
		return group_id;
	}
	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}
	public String getGroup_name() {
		return group_name;
	}
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
	public String getGroup_header() {
		return group_header;
	}
	public void setGroup_header(String group_header) {
		this.group_header = group_header;
	}
	public String getGroup_company() {
		return group_company;
	}
	public void setGroup_company(String group_company) {
		this.group_company = group_company;
	}
	public String getGroup_job() {
		return group_job;
	}
	public void setGroup_job(String group_job) {
		this.group_job = group_job;
	}
	public Contacts_Field getField() {
		return field;
	}
	public void setField(Contacts_Field field) {
		this.field = field;
	}
}
