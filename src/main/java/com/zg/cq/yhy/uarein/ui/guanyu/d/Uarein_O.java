/*
 * Holds the single url for the about page.
 */
package com.zg.cq.yhy.uarein.ui.guanyu.d;

/**
 * 关于UAreIn O
 */
public class Uarein_O {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
