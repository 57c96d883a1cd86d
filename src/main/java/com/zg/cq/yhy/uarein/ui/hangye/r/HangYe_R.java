/*
 * Response decoded by HangYe_A with JSONIC: Base_O plus a data object wrapping the HangYe_O list.
 */
package com.zg.cq.yhy.uarein.ui.hangye.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.hangye.d.HangYe_List_O;

public class HangYe_R  extends Base_O{


	private HangYe_List_O data;

	public HangYe_List_O getData() {
		return data;
	}

	public void setData(HangYe_List_O data) {
		this.data = data;
	}
}
