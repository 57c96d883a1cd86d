/*
 * Envelope for chat message bodies: a type code plus a Message payload, encoded to JSON and
 * decoded from it by XmppHelp.
 */
package com.zg.cq.yhy.uarein.tools.xmpp.message;

import com.zg.cq.yhy.uarein.tools.xmpp.db.bean.Message;

/**
 * 
 * @className:Xmpp_Message
 * @classDescription:XMPP 消息正文（JSON）
 */
public class Xmpp_Message {
	/**
	 * "1" 好友请求（内容 friend_id），"2"、"3"、"5" 好友变动（内容 uid），"4" 聊天消息（内容为整条消息）
	 */
	private String message_type;
	/**
	 * For bodies built by XmppHelp.getXMPPmessage this is the whole local message.
	 */
	private Message message_content;

	public String getMessage_type() {
		return message_type;
	}

	public void setMessage_type(String message_type) {
		this.message_type = message_type;
	}

	public Message getMessage_content() {
		return message_content;
	}

	public void setMessage_content(Message message_content) {
		this.message_content = message_content;
	}

}
