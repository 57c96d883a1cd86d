/*
 * Response type that adds a data field holding a Moblie_List_O to the fields of Base_O.
 */
package com.zg.cq.yhy.uarein.ui.mobile.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.mobile.d.Moblie_List_O;

public class Moblie_R extends Base_O{
	private Moblie_List_O data;

	public Moblie_List_O getData() {
		return data;
	}

	public void setData(Moblie_List_O data) {
		this.data = data;
	}
}
