/*
 * Holds the list of LingYu_O entries that JiKe_LingYu_R carries as its data.
 */
package com.zg.cq.yhy.uarein.ui.jike.d;

import java.util.ArrayList;

public class JiKe_LingYu_O{
	
	private ArrayList<LingYu_O> list; 
	
	public ArrayList<LingYu_O> getList() {
		return list;
	}
	
	public void setList(ArrayList<LingYu_O> list) {
		this.list = list;
	}
}
