/*
 * Wrapper for the list array of decoded user rows.
 */
package com.zg.cq.yhy.uarein.ui.jike.d;

import java.util.ArrayList;

/**
 * 即刻用户列表
 */
public class JiKe_User_O {

	private ArrayList<User_O> list;

	public ArrayList<User_O> getList() {
		return list;
	}

	public void setList(ArrayList<User_O> list) {
		this.list = list;
	}
}
