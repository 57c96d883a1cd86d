/*
 * A serializable pair of id and name strings for one interest, without the click flag that XQ_O
 * carries.
 */
package com.zg.cq.yhy.uarein.ui.user.d;

import java.io.Serializable;

/**
 * 兴趣爱好O
 */
public class Interest_O implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
