/*
 * Response wrapper that adds one About_Uarein_O under the data property to whatever fields Base_O
 * already carries.
 */
package com.zg.cq.yhy.uarein.ui.guanyu.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.guanyu.d.About_Uarein_O;

public class About_Uarein_R extends Base_O{
	//data
		private About_Uarein_O data;

		public About_Uarein_O getData() {
			return data;
		}

		public void setData(About_Uarein_O data) {
			this.data = data;
		}
		
}
