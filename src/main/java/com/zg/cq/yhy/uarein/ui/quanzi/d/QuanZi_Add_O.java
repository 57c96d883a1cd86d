/*
 * Wraps the list of Add_O friend requests; the list stays null until setList is called.
 */
package com.zg.cq.yhy.uarein.ui.quanzi.d;

import java.util.ArrayList;

/**
 * 好友请求列表
 */
public class QuanZi_Add_O {

	private ArrayList<Add_O> list;

	public ArrayList<Add_O> getList() {
		return list;
	}

	public void setList(ArrayList<Add_O> list) {
		this.list = list;
	}
}
