/*
 * Response type that extends Base_O and adds a GongGao_List_O payload, read and written through
 * the data property.
 */
package com.zg.cq.yhy.uarein.ui.gonggao.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.gonggao.d.GongGao_List_O;

public class GongGao_List_R extends Base_O{
	private GongGao_List_O data;

	public GongGao_List_O getData() {
		return data;
	}

	public void setData(GongGao_List_O data) {
		this.data = data;
	}
}
