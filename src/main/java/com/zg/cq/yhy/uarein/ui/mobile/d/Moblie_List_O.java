/*
 * Holds a list of Moblie_O entries, with a getter and setter.
 */
package com.zg.cq.yhy.uarein.ui.mobile.d;

import java.util.ArrayList;

public class Moblie_List_O {
	private ArrayList<Moblie_O> list;

	public ArrayList<Moblie_O> getList() {
		return list;
	}

	public void setList(ArrayList<Moblie_O> list) {
		this.list = list;
	}
}
