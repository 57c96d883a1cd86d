/*
 * One announcement. The list adapter shows thumb, title and createAt; content holds the body, and
 * id identifies the item. All values are strings, createAt included, so they are shown without
 * parsing.
 */
package com.zg.cq.yhy.uarein.ui.gonggao.d;

/**
 * 公告O
 */
public class GongGao_O {

	private String id;
	private String title;
	private String thumb;
	private String content;
	private String createAt;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateAt() {
		return createAt;
	}

	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}
}
