/*
 * Receives Baidu location fixes and copies latitude, longitude and address as text into static
 * fields of BaiduLocation. It then asks the attached BaiduLocation instance, if there is one, to
 * save them.
 */
package com.zg.cq.yhy.uarein.utils.baidu.map.listener;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zg.cq.yhy.uarein.utils.baidu.map.BaiduLocation;

/**
 * 百度定位结果：记下经纬度和地址，存入系统配置
 */
public class BaiduLocationListener implements BDLocationListener {

	private BaiduLocation baiduLocation;

	public void setBaiduLocation(BaiduLocation baiduLocation) {
		this.baiduLocation = baiduLocation;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		// The static setters run even without an attached instance, so the latest fix can be read
		// at once; only saving needs setBaiduLocation to have been called first.
		BaiduLocation.setLatitude(String.valueOf(location.getLatitude()));
		BaiduLocation.setLongitude(String.valueOf(location.getLongitude()));
		BaiduLocation.setAddrStr(location.getAddrStr());
		if (baiduLocation != null) {
			baiduLocation.saveRealm();
		}
	}
}
