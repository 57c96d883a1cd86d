/*
 * Plain holder for the checked version data. Every field is a String, including the force-update
 * flag, and each field has a getter and setter that do no checking.
 */
package com.zg.cq.yhy.uarein.ui.shezhi.d;

/**
 * 检测到的版本信息
 * 
 */
public class Version_O {

	// 最新版本号
	private String v;
	
	// 是否强制更新
	private String is_force;
	
	// 版本更新说明
	private String descscript;
	
	// 版本字符串
	private String version_string;
	
	// 最新版本下载路径
	private String downurl;

	public String getV() {
		return v;
	}

	public void setV(String v) {
		this.v = v;
	}

	public String getDescscript() {
		return descscript;
	}

	public void setDescscript(String descscript) {
		this.descscript = descscript;
	}

	public String getDownurl() {
		return downurl;
	}

	public void setDownurl(String downurl) {
		this.downurl = downurl;
	}

	/**
	 * is_force is kept as text, and the code that reads it decides which value means a forced
	 * update.
	 */
	public String getIs_force() {
		return is_force;
	}

	public void setIs_force(String is_force) {
		this.is_force = is_force;
	}

	public String getVersion_string() {
		return version_string;
	}

	public void setVersion_string(String version_string) {
		this.version_string = version_string;
	}
}
