/*
 * Wrapper for the list array of a decoded announcements reply; list stays null when the key is
 * absent.
 */
package com.zg.cq.yhy.uarein.ui.gonggao.d;

import java.util.ArrayList;

/**
 * 公告列表
 */
public class GongGao_List_O {

	private ArrayList<GongGao_O> list;

	public ArrayList<GongGao_O> getList() {
		return list;
	}

	public void setList(ArrayList<GongGao_O> list) {
		this.list = list;
	}
}
