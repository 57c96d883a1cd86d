/*
 * Holds one Version_O in its field named list.
 */
package com.zg.cq.yhy.uarein.ui.shezhi.d;

public class Uarein_Version_O {

	private Version_O list;

	public Version_O getList() {
		return list;
	}

	public void setList(Version_O list) {
		this.list = list;
	}
}
