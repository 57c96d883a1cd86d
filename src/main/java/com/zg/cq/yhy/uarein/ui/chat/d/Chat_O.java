/*
 * Pairs one Message from the chat list with its unread-message count, stored as a String, so that
 * a conversation can travel as a single serializable row for the chat list adapter.
 */
package com.zg.cq.yhy.uarein.ui.chat.d;

import com.zg.cq.yhy.uarein.tools.xmpp.db.bean.Message;

import java.io.Serializable;

/**
 * 对话集合
 */
public class Chat_O implements Serializable {
	private static final long serialVersionUID = 4531809674531667412L;
	private Message mMessage = null;
	private String unReadTotal;

	public Message getmMessage() {
		return mMessage;
	}

	public void setmMessage(Message mMessage) {
		this.mMessage = mMessage;
	}

	/**
	 * 未读的消息数目
	 */
	public String getUnReadTotal() {
		return unReadTotal;
	}

	public void setUnReadTotal(String unReadTotal) {
		this.unReadTotal = unReadTotal;
	}

}
