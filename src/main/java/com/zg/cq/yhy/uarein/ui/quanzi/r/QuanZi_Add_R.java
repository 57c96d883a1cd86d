/*
 * Wraps a QuanZi_Add_O payload in a data field on top of the members Base_O supplies.
 */
package com.zg.cq.yhy.uarein.ui.quanzi.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.quanzi.d.QuanZi_Add_O;

public class QuanZi_Add_R extends Base_O {
	private QuanZi_Add_O data;

	public QuanZi_Add_O getData() {
		return data;
	}

	public void setData(QuanZi_Add_O data) {
		this.data = data;
	}

}
