package com.zg.cq.yhy.uarein.ui.shezhi.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.shezhi.d.WRSD_O;

/**
 * 勿扰时段列表R
 */
public class WRSD_Times_R extends Base_O {

	private WRSD_O data;

	public WRSD_O getData() {
		return data;
	}

	public void setData(WRSD_O data) {
		this.data = data;
	}
}
