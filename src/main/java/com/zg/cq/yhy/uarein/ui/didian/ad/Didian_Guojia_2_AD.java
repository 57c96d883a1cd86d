/*
 * Reuses Didian_2_AD's list and row handling unchanged and shows country_name in each row in place
 * of city_name.
 */
package com.zg.cq.yhy.uarein.ui.didian.ad;

import android.content.Context;

import com.zg.cq.yhy.uarein.ui.didian.model.Guojia_O;

/**
 * 国家搜索结果adapter（Didian_Guojia_A 第二个列表），每行显示 country_name。
 */
public class Didian_Guojia_2_AD extends Didian_2_AD {

	public Didian_Guojia_2_AD(Context context) {
		super(context);
	}

	@Override
	protected String name(Guojia_O item) {
		return item.getCountry_name();
	}
}
