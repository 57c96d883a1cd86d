/*
 * Server reply whose data field JSON-decodes into a System_Info_List_O, beside the code fields
 * inherited from Base_O.
 */
package com.zg.cq.yhy.uarein.base.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.d.System_Info_List_O;

/**
 * 系统消息返回
 */
public class System_Info_R extends Base_O {
	private System_Info_List_O data;

	public System_Info_List_O getData() {
		return data;
	}

	public void setData(System_Info_List_O data) {
		this.data = data;
	}

}
