/*
 * Holds one GongGao_O, stored in the field named list although it is a single object.
 */
package com.zg.cq.yhy.uarein.ui.gonggao.d;

public class GongGao_XQ_O {
	private GongGao_O list;

	public GongGao_O getList() {
		return list;
	}

	public void setList(GongGao_O list) {
		this.list = list;
	}

}
