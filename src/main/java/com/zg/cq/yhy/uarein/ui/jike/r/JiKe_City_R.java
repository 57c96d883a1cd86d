/*
 * Extends Base_O with a data field holding a JiKe_City_O, whose list carries City_O entries.
 */
package com.zg.cq.yhy.uarein.ui.jike.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.jike.d.JiKe_City_O;

public class JiKe_City_R extends Base_O {

	private JiKe_City_O data;

	public JiKe_City_O getData() {
		return data;
	}

	public void setData(JiKe_City_O data) {
		this.data = data;
	}
	
	
	
}
