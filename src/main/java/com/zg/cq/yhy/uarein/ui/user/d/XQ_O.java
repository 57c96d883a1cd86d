/*
 * One selectable interest item with an id and a name; its click flag is what User_XQ_Child_AD
 * reads to show the check icon, so toggling it and redrawing the list changes the icon.
 */
package com.zg.cq.yhy.uarein.ui.user.d;

import java.io.Serializable;

/**
 * 兴趣爱好(子项)O
 */
public class XQ_O implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private boolean click;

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

	public boolean isClick() {
		return click;
	}

	public void setClick(boolean click) {
		this.click = click;
	}
}
