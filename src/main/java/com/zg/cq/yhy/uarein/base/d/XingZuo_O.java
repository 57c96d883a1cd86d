package com.zg.cq.yhy.uarein.base.d;

import java.io.Serializable;

/**
 * 
 * @className:XingZuo_O
 * @classDescription:星座
 */
public class XingZuo_O implements Serializable {
	private static final long serialVersionUID = -7411236893524712361L;
	private String id;
	private String name;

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
	 * 获取 name
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置 name
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

}
