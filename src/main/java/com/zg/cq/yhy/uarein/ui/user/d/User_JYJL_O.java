/*
 * Wraps a list of JYJL_O with a total kept as text; list stays null until setList, and
 * JavaUtil.toInteger turns an unparsable totalSize into 0.
 */
package com.zg.cq.yhy.uarein.ui.user.d;

import java.util.ArrayList;

/**
 * 教育经历列表
 */
public class User_JYJL_O {

	private ArrayList<JYJL_O> list;
	private String totalSize;

	public ArrayList<JYJL_O> getList() {
		return list;
	}

	public void setList(ArrayList<JYJL_O> list) {
		this.list = list;
	}

	public String getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(String totalSize) {
		this.totalSize = totalSize;
	}
}
