/*
 * Pairs a group string with the list of Guojia_O entries filed under it. Both fields start as null
 * and each setter replaces its whole field.
 */
package com.zg.cq.yhy.uarein.ui.didian.model;

import java.util.ArrayList;

public class Diandian_Guojia_2_O {
	private String group = null;
	private ArrayList<Guojia_O> country = null;

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public ArrayList<Guojia_O> getCountry() {
		return country;
	}

	public void setCountry(ArrayList<Guojia_O> country) {
		this.country = country;
	}
}
