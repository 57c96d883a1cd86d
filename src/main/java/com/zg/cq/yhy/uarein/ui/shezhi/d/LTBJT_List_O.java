/*
 * Holds a list of LTBJT_O items behind one field with a plain getter and setter.
 */
package com.zg.cq.yhy.uarein.ui.shezhi.d;

import java.util.ArrayList;

public class LTBJT_List_O {

	private ArrayList<LTBJT_O> list;

	public ArrayList<LTBJT_O> getList() {
		return list;
	}

	public void setList(ArrayList<LTBJT_O> list) {
		this.list = list;
	}
}
