package com.zg.cq.yhy.uarein.ui.shezhi.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.shezhi.d.Uarein_Version_O;

/**
 * 版本检测R
 */
public class Uarein_Version_R extends Base_O {

	private Uarein_Version_O data;

	public Uarein_Version_O getData() {
		return data;
	}

	public void setData(Uarein_Version_O data) {
		this.data = data;
	}
}
