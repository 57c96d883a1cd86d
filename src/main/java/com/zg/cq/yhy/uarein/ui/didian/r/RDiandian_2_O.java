/*
 * Response type that adds a Guojia_2_O payload to what Base_O provides. The data field stays null
 * until setData is called.
 */
package com.zg.cq.yhy.uarein.ui.didian.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.didian.model.Guojia_2_O;

public class RDiandian_2_O extends Base_O {
	private Guojia_2_O data;

	public Guojia_2_O getData() {
		return data;
	}

	public void setData(Guojia_2_O data) {
		this.data = data;
	}
}
