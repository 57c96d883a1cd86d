/*
 * An interest sub-item holding an id and a display name.
 */
package com.zg.cq.yhy.uarein.ui.jike.d;

/**
 * 兴趣(子项)O
 */
public class Interest_Child_O {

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
