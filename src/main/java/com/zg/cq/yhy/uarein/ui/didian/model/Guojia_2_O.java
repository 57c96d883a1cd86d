/*
 * Wraps a LinkedList of Guojia_O entries behind a getter and setter, and the list stays null until
 * set.
 */
package com.zg.cq.yhy.uarein.ui.didian.model;

import java.util.LinkedList;

public class Guojia_2_O {
	private LinkedList<Guojia_O> list;

	public LinkedList<Guojia_O> getList() {
		return list;
	}

	public void setList(LinkedList<Guojia_O> list) {
		this.list = list;
	}
}
