/*
 * Wraps one Other_O under the field name list, with plain accessors; it is null until set.
 */
package com.zg.cq.yhy.uarein.ui.user.d;

/**
 * 他人Data
 */
public class User_Other_O
{
	private Other_O list;

	public Other_O getList ()
	{
		return list;
	}

	public void setList (Other_O list)
	{
		this.list = list;
	}
}
