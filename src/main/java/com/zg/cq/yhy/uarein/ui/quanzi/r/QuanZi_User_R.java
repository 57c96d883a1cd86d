/*
 * Wraps a QuanZi_User_O payload, which holds a list of users, on top of Base_O's members.
 */
package com.zg.cq.yhy.uarein.ui.quanzi.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.quanzi.d.QuanZi_User_O;

public class QuanZi_User_R extends Base_O {

	private QuanZi_User_O data;

	public QuanZi_User_O getData() {
		return data;
	}

	public void setData(QuanZi_User_O data) {
		this.data = data;
	}

}
