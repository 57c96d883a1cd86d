/*
 * A school search result that holds only its name.
 */
package com.zg.cq.yhy.uarein.ui.jyjl.d;

/**
 * 学校O
 */
public class School_O {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
