/*
 * Serves as a row of the local message table, mapped by xUtils annotations, and also as the
 * content inside Xmpp_Message, so the same fields travel as JSON and are stored on disk. Every
 * field except id is a String, including status codes and the time. When a message arrives,
 * XmppHelp.getDBmessage copies every other field into a fresh instance.
 */
package com.zg.cq.yhy.uarein.tools.xmpp.db.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 
 * @className:Message
 * @classDescription:聊天消息（本地数据库表 message，也是 Xmpp_Message 的消息内容）
 */
@Table(name = "message")
public class Message implements Serializable {
	/**
	 * A fixed serialVersionUID keeps the serialized form readable across compatible changes to
	 * this class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 自增 id，0 表示还没有存入数据库
	 */
	@Id(column = "id")
	private int id;
	// ---发送者 / 会话对方的 uid
	@Column(column = "uid")
	private String uid;
	// ---会话对方的 uid（会话列表按它分组）
	@Column(column = "friend_id")
	private String friend_id;
	@Column(column = "name")
	private String name;
	@Column(column = "header_img")
	private String header_img;
	// ---消息文字
	@Column(column = "descript")
	private String descript;
	// ---"1" 文字
	@Column(column = "ftype")
	private String ftype;
	// ---"2"、"4" 为聊天消息
	@Column(column = "message_type")
	private String message_type;
	// ---"0" 未读，"1" 已读
	@Column(column = "read_status")
	private String read_status;
	// ---"98" 收到的，"99" 发送成功，"100" 发送失败，"50" 系统提示
	@Column(column = "status")
	private String status;
	// ---时间（毫秒）
	@Column(column = "time")
	private String time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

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

	public String getMessage_type() {
		return message_type;
	}

	public void setMessage_type(String message_type) {
		this.message_type = message_type;
	}

	public String getRead_status() {
		return read_status;
	}

	public void setRead_status(String read_status) {
		this.read_status = read_status;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the millisecond time as text. Ordering needs a numeric parse, since as text "999"
	 * sorts after "1000".
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
