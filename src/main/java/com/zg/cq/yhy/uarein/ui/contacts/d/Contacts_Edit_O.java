/*
 * Plain holder for one edited phone or email entry: a label and its value, stored as given with no
 * checks.
 */
package com.zg.cq.yhy.uarein.ui.contacts.d;

/**
 * 编辑联系人时的一条电话或邮件：标签（住宅、工作、手机等）和内容
 */
public class Contacts_Edit_O {
	private String label;//标签
	private String value;//号码或邮件
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
