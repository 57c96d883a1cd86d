/*
 * Holds the HangYe_O list decoded from the response's data object in HangYe_A.
 */
package com.zg.cq.yhy.uarein.ui.hangye.d;

import java.util.ArrayList;

public class HangYe_List_O {
	
	private ArrayList<HangYe_O> list;

	public ArrayList<HangYe_O> getList() {
		return list;
	}

	public void setList(ArrayList<HangYe_O> list) {
		this.list = list;
	}

}
