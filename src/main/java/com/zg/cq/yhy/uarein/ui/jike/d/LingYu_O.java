/*
 * A field group that holds only a name.
 */
package com.zg.cq.yhy.uarein.ui.jike.d;

/**
 * 领域O
 */
public class LingYu_O {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
