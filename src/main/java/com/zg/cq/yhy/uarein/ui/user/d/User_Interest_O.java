/*
 * Wraps a list of Interest_O under the field name list; the list is null until setList is called.
 */
package com.zg.cq.yhy.uarein.ui.user.d;

import java.util.ArrayList;

public class User_Interest_O
{
	private ArrayList<Interest_O> list ;

	public ArrayList<Interest_O> getList ()
	{
		return list;
	}

	public void setList (ArrayList<Interest_O> list)
	{
		this.list = list;
	}
}
