package com.zg.cq.yhy.uarein.ui.shezhi.d;

/**
 * 新消息通知 / 勿扰设置，设置页读取后供通知页和勿扰时段页共用
 */
public class Config_WR_O {

	private WRSD_O settings = new WRSD_O();

	public WRSD_O getSettings() {
		return settings;
	}

	public void setSettings(WRSD_O settings) {
		this.settings = settings;
	}
}
