/*
 * Keeps one Baidu location client running and writes the latest position into the local Realm
 * database. The constructor builds the client, registers myListener (which is handed this
 * instance), applies the options and starts locating. It opens a Realm instance only when DEBUG is
 * false at that moment. The static latitude, longitude and address fields are shared by all
 * instances; their static setters are their only writers here, and saveRealm reads them back
 * through the getters. stop() ends locating and closes Realm.
 */
package com.zg.cq.yhy.uarein.utils.baidu.map;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zg.cq.yhy.uarein.utils.baidu.map.listener.BaiduLocationListener;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;

import io.realm.Realm;

/**
 *  百度地图的定位信息
 *
 */
public class BaiduLocation {
	/**
	 * Read both at construction, where true skips opening Realm, and in saveRealm, where true
	 * writes fixed test values.
	 */
	public static boolean DEBUG = true; // 调试开关，true 时保存固定的测试位置，且不打开Realm实例
	/**
	 * Key of the SystemConfig row to write; saveRealm does nothing while it is 0 or negative.
	 */
	public static int versionCode = 0; //版本号
	private Context mContext; //上下文引用
	public LocationClient mLocationClient = null; //百度地图
	public BaiduLocationListener myListener = new BaiduLocationListener(); //通知方法
	private static String latitude; //纬度
	private static String longitude; //经度
	private static String addrStr; //新地址
	private SystemConfig systemConfig;
	private Realm realm; //数据库实例
	
	public BaiduLocation(Context context) {
		this.mContext = context;
		onCreate();
		initLocation();
		mLocationClient.start(); // 开始百度地图定位
		
		if (!DEBUG) {
			// Realm stays null when DEBUG is true, and saveRealm then returns without writing.
			if (realm == null) {
				realm = Realm.getDefaultInstance(); // 获取Realm实例
			}
		}
	}

	/**
	 * Upserts the SystemConfig row whose version equals versionCode inside one transaction. If
	 * stop() closed Realm, the instance is reopened first, so saving after stop still works.
	 */
	public void saveRealm() { // 将位置信息存储在本地
		if (versionCode > 0 ) {
			if (realm != null) {
				if (realm.isClosed()) {
					realm = Realm.getDefaultInstance(); // 重新获取Realm实例
				}
				realm.beginTransaction(); // 开始数据库事务
				
				systemConfig = realm.where(SystemConfig.class).equalTo("version", versionCode).findFirst();
				if (systemConfig == null) {
					// No row for this version yet, so one is created with versionCode as its key,
					// for example version 3 gives a new row keyed 3.
					systemConfig = realm.createObject(SystemConfig.class, versionCode);
				}
				
				if (DEBUG) {
					systemConfig.setGpslatitude("29.549298");
					systemConfig.setGpslongitude("106.592118");
					systemConfig.setGpsaddr("重庆市");
					
				} else {
					systemConfig.setGpslatitude(getLatitude());
					systemConfig.setGpslongitude(getLongitude());
					systemConfig.setGpsaddr(getAddrStr());
				}
				realm.commitTransaction(); // 数据库事务结束
			}
		}
	}
	
	private void onCreate(){
		mLocationClient = new LocationClient(mContext);
		mLocationClient.registerLocationListener(myListener); // 注册监听函数
		// Hands this object to the listener, which is presumably how location callbacks reach the
		// static setters.
		myListener.setBaiduLocation(this);
	}

	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		// A non-zero span makes the client request a fix every second instead of locating once.
		option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
		option.setOpenGps(true);
		option.setLocationNotify(true);// 设置是否当GPS有效时按照1S/1次频率输出GPS结果
		option.setIsNeedLocationDescribe(false);// 设置是否需要地址描述
		option.setIsNeedLocationPoiList(false); // 设置是否需要地址信息
		option.setIgnoreKillProcess(true); // 设置是否在stop的时候杀死定位SDK的进程
		option.SetIgnoreCacheException(false);// 设置是否收集CRASH信息
		option.setEnableSimulateGps(false);// 设置是否需要过滤GPS仿真结果
		mLocationClient.setLocOption(option);
	}
	/**
	 * onStop
	 */
	public void stop(){
		if (null != mLocationClient) {
			mLocationClient.stop();
		}
		if (realm != null && !realm.isClosed()) {
			realm.close(); // 关闭Realm实例
		}
	}

	public static String getLatitude() {
		return latitude;
	}

	public static void setLatitude(String latitude) {
		BaiduLocation.latitude = latitude;
	}

	public static String getLongitude() {
		return longitude;
	}

	public static void setLongitude(String longitude) {
		BaiduLocation.longitude = longitude;
	}

	public static String getAddrStr() {
		return addrStr;
	}

	public static void setAddrStr(String addrStr) {
		BaiduLocation.addrStr = addrStr;
	}
}
