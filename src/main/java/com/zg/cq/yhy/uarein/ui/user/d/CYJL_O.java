/*
 * Holds one work-experience entry as plain strings, including its start and end times, and can be
 * passed whole through Java serialization.
 */
package com.zg.cq.yhy.uarein.ui.user.d;

import android.view.View;
import java.io.Serializable;

/**
 * 工作经历O
 */
public class CYJL_O implements Serializable {

	/**
	 * A fixed value lets copies made before a field was added still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String company_name;
	private String industry_id;
	private String industry_str;
	private String calling;
	private String start_time;
	private String end_time;
	/**
	 * Being transient, the row view is dropped on serialization, so a copy rebuilt from an Intent
	 * or Bundle returns null from getView until setView is called again.
	 */
	private transient View view; // 界面上显示这一条的行

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getIndustry_id() {
		return industry_id;
	}

	public void setIndustry_id(String industry_id) {
		this.industry_id = industry_id;
	}

	public String getIndustry_str() {
		return industry_str;
	}

	public void setIndustry_str(String industry_str) {
		this.industry_str = industry_str;
	}

	public String getCalling() {
		return calling;
	}

	public void setCalling(String calling) {
		this.calling = calling;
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

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
}
