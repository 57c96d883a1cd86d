/*
 * An interest group that holds only a name.
 */
package com.zg.cq.yhy.uarein.ui.jike.d;

/**
 * 兴趣O
 */
public class Interest_O {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
