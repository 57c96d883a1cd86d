/*
 * Wraps one Contact_O under the field name list, with plain accessors.
 */
package com.zg.cq.yhy.uarein.ui.user.d;

public class User_Contact_O
{
	private Contact_O list;

	public Contact_O getList ()
	{
		return list;
	}

	public void setList (Contact_O list)
	{
		this.list = list;
	}
}
