/*
 * One interest category: a name, a selected flag and the XQ_O items under it. getChild() fits
 * User_XQ_Child_AD.setList directly, and a null child list shows there as an empty list.
 */
package com.zg.cq.yhy.uarein.ui.user.d;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 兴趣爱好(分类)O
 */
public class User_XQ_O implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private boolean click;
	private ArrayList<XQ_O> child;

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

	public ArrayList<XQ_O> getChild() {
		return child;
	}

	public void setChild(ArrayList<XQ_O> child) {
		this.child = child;
	}
}
