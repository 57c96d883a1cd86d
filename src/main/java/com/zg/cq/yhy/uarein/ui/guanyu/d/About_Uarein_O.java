/*
 * Holds one Uarein_O value under the list property, with a plain getter and setter.
 */
package com.zg.cq.yhy.uarein.ui.guanyu.d;

public class About_Uarein_O {
	// list
	private Uarein_O list;

	public Uarein_O getList() {
		return list;
	}

	public void setList(Uarein_O list) {
		this.list = list;
	}
}
