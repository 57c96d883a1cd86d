package com.zg.cq.yhy.uarein.base.d;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

/**
 * 
 * @className:Base_Config_O
 * @classDescription:应用基础配置（默认库中只有 id 为 "1" 的一行）
 */
@Table(name = "Base_Config_O")
public class Base_Config_O implements Serializable {
	@Transient
	private static final long serialVersionUID = 2867193054871265240L;
	// 配置行的 id，只有一行，固定为 "1"
	@Id(column = "id")
	private String id = "1";
	// 登录账号
	@Column(column = "account")
	private String account;
	// 登录密码
	@Column(column = "pwd")
	private String pwd;
	// 服务器通信凭证
	@Column(column = "tokenkey")
	private String tokenkey;
	// 聊天背景图片的本地路径
	@Column(column = "strlocalurl")
	private String strlocalurl;
	// 应用版本号、版本名
	@Column(column = "versionCode")
	private String versionCode;
	@Column(column = "versionName")
	private String versionName;
	// 使用协议的版本
	@Column(column = "version")
	private String version;
	// 使用协议的地址
	@Column(column = "reg_protocol_url")
	private String reg_protocol_url;
	// 分享的文字
	@Column(column = "share_content")
	private String share_content;

	/**
	 * 获取 id
	 * @return id
	 */
	public String getId() {
		return id;
	}

	/**
	 * 设置 id
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 获取 account
	 * @return account
	 */
	public String getAccount() {
		return account;
	}

	/**
	 * 设置 account
	 * @param account
	 */
	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * 获取 pwd
	 * @return pwd
	 */
	public String getPwd() {
		return pwd;
	}

	/**
	 * 设置 pwd
	 * @param pwd
	 */
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	/**
	 * 获取 tokenkey
	 * @return tokenkey
	 */
	public String getTokenkey() {
		return tokenkey;
	}

	/**
	 * 设置 tokenkey
	 * @param tokenkey
	 */
	public void setTokenkey(String tokenkey) {
		this.tokenkey = tokenkey;
	}

	/**
	 * 获取 strlocalurl
	 * @return strlocalurl
	 */
	public String getStrlocalurl() {
		return strlocalurl;
	}

	/**
	 * 设置 strlocalurl
	 * @param strlocalurl
	 */
	public void setStrlocalurl(String strlocalurl) {
		this.strlocalurl = strlocalurl;
	}

	/**
	 * 获取 versionCode
	 * @return versionCode
	 */
	public String getVersionCode() {
		return versionCode;
	}

	/**
	 * 设置 versionCode
	 * @param versionCode
	 */
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	/**
	 * 获取 versionName
	 * @return versionName
	 */
	public String getVersionName() {
		return versionName;
	}

	/**
	 * 设置 versionName
	 * @param versionName
	 */
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	/**
	 * 获取 version
	 * @return version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * 设置 version
	 * @param version
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * 获取 reg_protocol_url
	 * @return reg_protocol_url
	 */
	public String getReg_protocol_url() {
		return reg_protocol_url;
	}

	/**
	 * 设置 reg_protocol_url
	 * @param reg_protocol_url
	 */
	public void setReg_protocol_url(String reg_protocol_url) {
		this.reg_protocol_url = reg_protocol_url;
	}

	/**
	 * 获取 share_content
	 * @return share_content
	 */
	public String getShare_content() {
		return share_content;
	}

	/**
	 * 设置 share_content
	 * @param share_content
	 */
	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}

}
