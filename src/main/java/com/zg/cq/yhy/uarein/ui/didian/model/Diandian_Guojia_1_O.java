/*
 * Holds one list of Diandian_Guojia_2_O groups behind a plain getter and setter, and the list is
 * null until it is set.
 */
package com.zg.cq.yhy.uarein.ui.didian.model;

import java.util.ArrayList;

public class Diandian_Guojia_1_O {
	private ArrayList<Diandian_Guojia_2_O> list = null;

	public ArrayList<Diandian_Guojia_2_O> getList() {
		return list;
	}

	public void setList(ArrayList<Diandian_Guojia_2_O> list) {
		this.list = list;
	}
}
