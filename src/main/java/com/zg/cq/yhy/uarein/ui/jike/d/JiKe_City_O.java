/*
 * Holds the list of City_O entries that JiKe_City_R carries as its data.
 */
package com.zg.cq.yhy.uarein.ui.jike.d;

import java.util.ArrayList;

public class JiKe_City_O{
	
	private ArrayList<City_O> list; 

	public ArrayList<City_O> getList() {
		return list;
	}

	public void setList(ArrayList<City_O> list) {
		this.list = list;
	}
}
