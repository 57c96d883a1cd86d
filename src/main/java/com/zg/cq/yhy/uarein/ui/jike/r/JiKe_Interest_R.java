/*
 * Extends Base_O with data as a bare list of Interest_O, unlike JiKe_City_R and JiKe_LingYu_R,
 * which wrap their lists in holder objects.
 */
package com.zg.cq.yhy.uarein.ui.jike.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.jike.d.Interest_O;

import java.util.ArrayList;

public class JiKe_Interest_R extends Base_O {

	private ArrayList<Interest_O> data;

	public ArrayList<Interest_O> getData() {
		return data;
	}

	public void setData(ArrayList<Interest_O> data) {
		this.data = data;
	}
	
	
}
