/*
 * Extends Base_O with a data field holding a JiKe_LingYu_O, whose list carries LingYu_O entries.
 */
package com.zg.cq.yhy.uarein.ui.jike.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.jike.d.JiKe_LingYu_O;

public class JiKe_LingYu_R extends Base_O{

	private JiKe_LingYu_O data;

	public JiKe_LingYu_O getData() {
		return data;
	}

	public void setData(JiKe_LingYu_O data) {
		this.data = data;
	}
	
	
}
