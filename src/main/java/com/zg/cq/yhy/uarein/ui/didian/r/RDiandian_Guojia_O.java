/*
 * Response type that adds a Diandian_Guojia_1_O payload to what Base_O provides. That payload is a
 * list of grouped Guojia_O entries, and it stays null until set.
 */
package com.zg.cq.yhy.uarein.ui.didian.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.didian.model.Diandian_Guojia_1_O;

public class RDiandian_Guojia_O extends Base_O {
	private Diandian_Guojia_1_O data;

	public Diandian_Guojia_1_O getData() {
		return data;
	}

	public void setData(Diandian_Guojia_1_O data) {
		this.data = data;
	}
}
