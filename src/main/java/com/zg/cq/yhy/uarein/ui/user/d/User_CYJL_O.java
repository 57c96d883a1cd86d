/*
 * Wraps a list of CYJL_O with a total kept as text; list stays null until setList, and
 * JavaUtil.toInteger turns an unparsable totalSize into 0.
 */
package com.zg.cq.yhy.uarein.ui.user.d;

import java.util.ArrayList;

/**
 * 工作经历列表
 */
public class User_CYJL_O {

	private ArrayList<CYJL_O> list;
	private String totalSize;

	public ArrayList<CYJL_O> getList() {
		return list;
	}

	public void setList(ArrayList<CYJL_O> list) {
		this.list = list;
	}

	public String getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(String totalSize) {
		this.totalSize = totalSize;
	}
}
