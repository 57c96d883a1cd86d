/*
 * Wraps a response's list of card entries in data, on top of Base_O; getData returns null until
 * setData is called.
 */
package com.zg.cq.yhy.uarein.ui.mingpian.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.mingpian.d.MingPian_O;

import java.util.ArrayList;

/**
* <br>功能简述:名片 
* <br>功能详细描述:名片
* 
*/
public class MingPian_R extends Base_O
{

	/** 数据对象 */
	private ArrayList<MingPian_O> data;

	public ArrayList<MingPian_O> getData()
	{
		return data;
	}

	public void setData(ArrayList<MingPian_O> data)
	{
		this.data = data;
	}

}
