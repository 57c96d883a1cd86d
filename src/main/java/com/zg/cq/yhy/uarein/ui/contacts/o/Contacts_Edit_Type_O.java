/*
 * Holds one number label as an id and name pair, read and set through accessors that check
 * nothing.
 */
package com.zg.cq.yhy.uarein.ui.contacts.o;

/**
 * 联系人号码的默认标签（住宅、工作、手机等）
 */
public class Contacts_Edit_Type_O {
	private String _id;//标签id
	private String _name;//标签名
	public String get_id() {
		return _id;
	}
	public void set_id(String _id) {
		this._id = _id;
	}
	public String get_name() {
		return _name;
	}
	public void set_name(String _name) {
		this._name = _name;
	}
}
