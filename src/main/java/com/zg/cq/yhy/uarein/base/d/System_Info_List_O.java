/*
 * Serializable holder that wraps a single System_Info_O under the property name list, read and
 * written through its getter and setter.
 */
package com.zg.cq.yhy.uarein.base.d;

import java.io.Serializable;

public class System_Info_List_O implements Serializable {
	private static final long serialVersionUID = 3162809584442849028L;
	private System_Info_O list;
	public System_Info_O getList() {
		return list;
	}

	public void setList(System_Info_O list) {
		this.list = list;
	}

}
