/*
 * Response type that extends Base_O and adds a GongGao_XQ_O payload in data, which in turn wraps
 * one GongGao_O.
 */
package com.zg.cq.yhy.uarein.ui.gonggao.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.gonggao.d.GongGao_XQ_O;

public class GongGao_XQ_R extends Base_O{
	private GongGao_XQ_O data;

	public GongGao_XQ_O getData() {
		return data;
	}

	public void setData(GongGao_XQ_O data) {
		this.data = data;
	}
	
	
}
