package com.zg.cq.yhy.uarein.base.d;

import java.io.Serializable;

/**
 * 
 * @className:ShengXiao_O
 * @classDescription:生肖
 */
public class ShengXiao_O implements Serializable {
	private static final long serialVersionUID = 5318470926411853627L;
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
