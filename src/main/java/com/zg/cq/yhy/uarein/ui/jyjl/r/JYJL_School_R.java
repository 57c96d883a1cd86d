/*
 * Wraps a JYJL_School_O payload alongside the fields inherited from Base_O, through a plain getter
 * and setter.
 */
package com.zg.cq.yhy.uarein.ui.jyjl.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.jyjl.d.JYJL_School_O;

public class JYJL_School_R extends Base_O {

	private JYJL_School_O data;

	public JYJL_School_O getData() {
		return data;
	}

	public void setData(JYJL_School_O data) {
		this.data = data;
	}

}
