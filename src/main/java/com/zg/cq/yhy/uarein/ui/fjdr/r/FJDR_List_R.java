/*
 * Response type that carries an FJDR_List_O payload on top of Base_O. The data field is null until
 * setData is called.
 */
package com.zg.cq.yhy.uarein.ui.fjdr.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.fjdr.d.FJDR_List_O;

public class FJDR_List_R extends Base_O {
	private FJDR_List_O data;

	public FJDR_List_O getData() {
		return data;
	}

	public void setData(FJDR_List_O data) {
		this.data = data;
	}

}
