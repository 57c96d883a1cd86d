/*
 * Stores one address-book contact in Realm, keyed by rawid, with owner and linked user ids,
 * grouping and profile strings, and a single link to a Contacts_Field object. That Contacts_Field
 * object carries the contact's multi-valued email, phone, birthday and address entries. Accessors
 * only read and write fields. Reading a contact's phone numbers goes through getField() and then
 * the list inside it, and either step can yield null when the link or list was never set.
 */
package com.zg.cq.yhy.uarein.utils.realm.entity.contacts;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class Contacts extends RealmObject{
	
	@Ignore
	private static final String TAG = "Contacts";
	/**
	 * cid is a plain String apart from the primary key, so several stored contacts may share one
	 * cid without a write conflict.
	 */
	private String cid;

	/**
	 * 索引
	 */
	private String index;

	/**
	 * 用户所有者id
	 */
	private String uid;

	/**
	 * 关联用户ID；
	 */
	private String bind_uid;

	private String txl_kg;

	/**
	 * 版本号
	 */
	private String version_id;

	/**
	 * 分组id
	 */
	private String group_id;

	private String group_spell;

	/**
	 * 分组名
	 */
	private String group_name;

	private String group_header;

	private String group_company;

	private String group_job;

	/**
	 * 上传时间
	 */
	private String upload_time;

	/**
	 * 网站
	 */
	private String website;

	/**
	 * 行业
	 */
	private String industry;

	/**
	 * 生肖
	 */
	private String shengxiao;

	/**
	 * 处理时间
	 */
	private String handle_time;

	/**
	 * 字段
	 */
	private Contacts_Field field;

	/**
	 * 星座
	 */
	private String xingzuo;

	private String sketch;

	/**
	 * 通讯录原手机本地ID；
	 */
	@PrimaryKey
	private String rawid;
	
	
	public String getRawid() {
		return rawid;
	}

	public void setRawid(String rawid) {
		this.rawid = rawid;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getBind_uid() {
		return bind_uid;
	}

	public void setBind_uid(String bind_uid) {
		this.bind_uid = bind_uid;
	}

	public String getTxl_kg() {
		return txl_kg;
	}

	public void setTxl_kg(String txl_kg) {
		this.txl_kg = txl_kg;
	}

	public String getVersion_id() {
		return version_id;
	}

	public void setVersion_id(String version_id) {
		this.version_id = version_id;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getGroup_spell() {
		return group_spell;
	}

	public void setGroup_spell(String group_spell) {
		this.group_spell = group_spell;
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

	public String getUpload_time() {
		return upload_time;
	}

	public void setUpload_time(String upload_time) {
		this.upload_time = upload_time;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getShengxiao() {
		return shengxiao;
	}

	public void setShengxiao(String shengxiao) {
		this.shengxiao = shengxiao;
	}

	public String getHandle_time() {
		return handle_time;
	}

	public void setHandle_time(String handle_time) {
		this.handle_time = handle_time;
	}

	/**
	 * Returns the linked Contacts_Field; no constructor or initializer sets it, so a contact built
	 * in code has null here until setField is called.
	 */
	public Contacts_Field getField() {
		return field;
	}

	/**
	 * Stores a link to another Realm object rather than embedded values; the field object is kept
	 * as its own row and the contact refers to it.
	 */
	public void setField(Contacts_Field field) {
		this.field = field;
	}

	public String getXingzuo() {
		return xingzuo;
	}

	public void setXingzuo(String xingzuo) {
		this.xingzuo = xingzuo;
	}

	public String getSketch() {
		return sketch;
	}

	public void setSketch(String sketch) {
		this.sketch = sketch;
	}

}
