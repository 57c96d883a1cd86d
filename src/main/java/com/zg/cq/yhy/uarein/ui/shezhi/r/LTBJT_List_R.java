package com.zg.cq.yhy.uarein.ui.shezhi.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.shezhi.d.LTBJT_List_O;

/**
 * 聊天背景图列表R
 */
public class LTBJT_List_R extends Base_O {

	private LTBJT_List_O data;

	public LTBJT_List_O getData() {
		return data;
	}

	public void setData(LTBJT_List_O data) {
		this.data = data;
	}
}
