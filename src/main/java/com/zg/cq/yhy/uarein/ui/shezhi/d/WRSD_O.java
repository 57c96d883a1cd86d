package com.zg.cq.yhy.uarein.ui.shezhi.d;

import java.util.ArrayList;

/**
 * 新消息通知 / 勿扰设置O
 */
public class WRSD_O {

	private String kg_message; // ---新消息通知 "1" 开
	private String kg_voice; // ---声音
	private String kg_shake; // ---振动
	private String kg_disturb; // ---勿扰模式
	private ArrayList<WRSD_Time_O> list; // ---勿扰时段

	public String getKg_message() {
		return kg_message;
	}

	public void setKg_message(String kg_message) {
		this.kg_message = kg_message;
	}

	public String getKg_voice() {
		return kg_voice;
	}

	public void setKg_voice(String kg_voice) {
		this.kg_voice = kg_voice;
	}

	public String getKg_shake() {
		return kg_shake;
	}

	public void setKg_shake(String kg_shake) {
		this.kg_shake = kg_shake;
	}

	public String getKg_disturb() {
		return kg_disturb;
	}

	public void setKg_disturb(String kg_disturb) {
		this.kg_disturb = kg_disturb;
	}

	public ArrayList<WRSD_Time_O> getList() {
		return list;
	}

	public void setList(ArrayList<WRSD_Time_O> list) {
		this.list = list;
	}
}
