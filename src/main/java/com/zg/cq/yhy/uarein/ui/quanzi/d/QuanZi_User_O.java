/*
 * Holds a linked list of User_O entries, null until setList is called.
 */
package com.zg.cq.yhy.uarein.ui.quanzi.d;

import java.util.LinkedList;

public class QuanZi_User_O {

	private LinkedList<User_O> list = null;

	public LinkedList<User_O> getList() {
		return list;
	}

	public void setList(LinkedList<User_O> list) {
		this.list = list;
	}

}
