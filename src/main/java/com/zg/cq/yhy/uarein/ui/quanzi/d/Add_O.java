/*
 * Plain holder for one friend request, with every value kept as a string: the friend id, name,
 * avatar image and description, plus the ftype and status values that come with the request.
 */
package com.zg.cq.yhy.uarein.ui.quanzi.d;

/**
 * 好友请求O
 */
public class Add_O {

	private String friend_id;
	private String name;
	private String header_img;
	private String descript;
	private String ftype;
	private String status;

	public String getFriend_id() {
		return friend_id;
	}

	public void setFriend_id(String friend_id) {
		this.friend_id = friend_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeader_img() {
		return header_img;
	}

	public void setHeader_img(String header_img) {
		this.header_img = header_img;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public String getFtype() {
		return ftype;
	}

	public void setFtype(String ftype) {
		this.ftype = ftype;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
