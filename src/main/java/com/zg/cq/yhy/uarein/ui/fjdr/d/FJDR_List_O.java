/*
 * Holds one list of FJDR_O items behind a getter and setter, and the list is null until it is set.
 */
package com.zg.cq.yhy.uarein.ui.fjdr.d;

import java.util.ArrayList;

public class FJDR_List_O {
	private ArrayList<FJDR_O> list = null;

	public ArrayList<FJDR_O> getList() {
		return list;
	}

	public void setList(ArrayList<FJDR_O> list) {
		this.list = list;
	}
}
