/*
 * An area sub-item holding an id and a display name.
 */
package com.zg.cq.yhy.uarein.ui.jike.d;

/**
 * 地区(子项)O
 */
public class City_Child_O {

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
