/*
 * Holds a list of ZhiWei_O entries as the payload of a parsed reply, read and written through a
 * getter and setter.
 */
package com.zg.cq.yhy.uarein.ui.zhiwei.d;

import java.util.ArrayList;

//返回数据格式  实体类
public class ZhiWei_List_O {

			private ArrayList<ZhiWei_O> list;

			public ArrayList<ZhiWei_O> getList() {
				return list;
			}

			public void setList(ArrayList<ZhiWei_O> list) {
				this.list = list;
			}

}
