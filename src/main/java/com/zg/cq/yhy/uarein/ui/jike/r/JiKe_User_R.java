/*
 * Extends Base_O with a data field holding one JiKe_User_O, which stays null until setData is
 * called.
 */
package com.zg.cq.yhy.uarein.ui.jike.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.jike.d.JiKe_User_O;

public class JiKe_User_R extends Base_O{

	private JiKe_User_O data;

	public JiKe_User_O getData() {
		return data;
	}

	public void setData(JiKe_User_O data) {
		this.data = data;
	}
}
