package com.zg.cq.yhy.uarein.ui.shezhi.d;

import java.io.Serializable;

/**
 * 勿扰时段O
 */
public class WRSD_Time_O implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String start_time;
	private String end_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
}
