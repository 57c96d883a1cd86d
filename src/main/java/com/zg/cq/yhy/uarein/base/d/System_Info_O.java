package com.zg.cq.yhy.uarein.base.d;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * @className:System_Info_O
 * @classDescription:系统配置BEAN
 */
public class System_Info_O implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized copies readable across builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -2268193532490616763L;
	/**
	 * The lists are null until set and are held by reference, so the getters hand out the same
	 * ArrayList and a caller changing it changes this object.
	 */
	private ArrayList<XingZuo_O> xingzuo;
	private ArrayList<ShengXiao_O> shengXiao;
	/**
	 * version, share_content and reg_protocol_url are plain strings; nothing here checks their
	 * format or that they are non-empty.
	 */
	private String version;
	private String share_content;
	private String reg_protocol_url;
	
	/**
	 * 获取 xingzuo
	 * @return xingzuo
	 */
	public ArrayList<XingZuo_O> getXingzuo() {
		return xingzuo;
	}
	
	/**
	 * 设置 xingzuo
	 * @param xingzuo
	 */
	public void setXingzuo(ArrayList<XingZuo_O> xingzuo) {
		this.xingzuo = xingzuo;
	}
	
	/**
	 * 获取 shengXiao
	 * @return shengXiao
	 */
	public ArrayList<ShengXiao_O> getShengXiao() {
		return shengXiao;
	}
	
	/**
	 * 设置 shengXiao
	 * @param shengXiao
	 */
	public void setShengXiao(ArrayList<ShengXiao_O> shengXiao) {
		this.shengXiao = shengXiao;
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
	
	
}
