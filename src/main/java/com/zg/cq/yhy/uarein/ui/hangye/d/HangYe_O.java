/*
 * An industry node. child holds nested HangYe_O objects of the same shape, so a tree of any depth
 * can be decoded. The right-hand adapter shows a node's children by name.
 */
package com.zg.cq.yhy.uarein.ui.hangye.d;

import java.util.ArrayList;

/**
 * 行业O
 */
public class HangYe_O {

	private String id;
	private String pid;
	private String name;
	/**
	 * Null when the node has no children in the data.
	 */
	private ArrayList<HangYe_O> child;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<HangYe_O> getChild() {
		return child;
	}

	public void setChild(ArrayList<HangYe_O> child) {
		this.child = child;
	}
}
