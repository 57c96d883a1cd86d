/*
 * Wrapper for the list array of decoded school search results; School_O rows feed JYJL_SCHOOL_AD.
 */
package com.zg.cq.yhy.uarein.ui.jyjl.d;

import java.util.ArrayList;

/**
 * 学校搜索结果
 */
public class JYJL_School_O {

	private ArrayList<School_O> list;

	public ArrayList<School_O> getList() {
		return list;
	}

	public void setList(ArrayList<School_O> list) {
		this.list = list;
	}
}
