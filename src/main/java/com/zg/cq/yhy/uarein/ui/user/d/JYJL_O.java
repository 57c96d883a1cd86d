/*
 * Holds one education entry as plain strings (school_name, professional and start and end times)
 * and can travel through Java serialization.
 */
package com.zg.cq.yhy.uarein.ui.user.d;

import android.view.View;
import java.io.Serializable;

/**
 * 教育经历O
 */
public class JYJL_O implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String school_name;
	private String professional;
	private String start_time;
	private String end_time;
	/**
	 * Transient, so serialization drops the row view and a deserialized copy needs setView again.
	 */
	private transient View view; // 界面上显示这一条的行

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSchool_name() {
		return school_name;
	}

	public void setSchool_name(String school_name) {
		this.school_name = school_name;
	}

	public String getProfessional() {
		return professional;
	}

	public void setProfessional(String professional) {
		this.professional = professional;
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
