/*
 * Routes incoming XMPP chat messages to the application's XmppHander. Each new chat gets a
 * listener that decodes every message body as JSON into an Xmpp_Message. The numeric message_type
 * then picks both the what code from MessageType and the payload of the android.os.Message posted
 * to that handler.
 */
package com.zg.cq.yhy.uarein.tools.xmpp.listener;

import com.lidroid.xutils.util.LogUtils;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.tools.xmpp.blogic.XmppHelp;
import com.zg.cq.yhy.uarein.tools.xmpp.message.MessageType;
import com.zg.cq.yhy.uarein.tools.xmpp.message.Xmpp_Message;

import net.arnx.jsonic.JSON;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.StringUtils;

/**
 * 会话监听器(消息来了的通知)
 * 
 */
public class TaxiChatManagerListener implements ChatManagerListener {
	@Override
	public void chatCreated(final Chat chat, boolean createdLocally) {
		// The listener is attached whatever createdLocally is, so chats opened here are handled
		// the same as chats started by the peer.
		chat.addMessageListener(new MessageListener() {
			@Override
			public void processMessage(Chat currentChat, Message msg) {
				StringUtils.parseName(XmppHelp.getInstance().getConnection().getUser());
				msg.getFrom();
				String json_message = msg.getBody();
				LogUtils.d(json_message);
				try {
					Xmpp_Message mdata = JSON.decode(json_message, Xmpp_Message.class);
					// -100 is the fallback given to JavaUtil.toInteger. Any value below 1 is
					// dropped by the check below, and types above 5 match no case, so nothing is
					// posted for them.
					int message_type = JavaUtil.toInteger(mdata.getMessage_type(), -100);
					if (message_type >= 1) {
						switch (message_type) {
							case 1:
								android.os.Message xmppmsg1 = UAreIn_Application.XmppHander.obtainMessage();
								// Type 1 sends only the friend id. A null message content makes
								// this throw, and the catch below drops the message.
								xmppmsg1.obj = mdata.getMessage_content().getFriend_id();
								xmppmsg1.what = MessageType.STATE01;
								UAreIn_Application.XmppHander.sendMessage(xmppmsg1);
								break;
							case 2:
								android.os.Message xmppmsg2 = UAreIn_Application.XmppHander.obtainMessage();
								xmppmsg2.obj = mdata;
								xmppmsg2.what = MessageType.STATE02;
								UAreIn_Application.XmppHander.sendMessage(xmppmsg2);
								break;
							case 3:
								android.os.Message xmppmsg3 = UAreIn_Application.XmppHander.obtainMessage();
								xmppmsg3.obj = mdata.getMessage_content().getUid();
								xmppmsg3.what = MessageType.STATE03;
								UAreIn_Application.XmppHander.sendMessage(xmppmsg3);
								break;
							case 4:
								android.os.Message xmppmsg4 = UAreIn_Application.XmppHander.obtainMessage();
								// Types 2 and 4 pass the whole decoded message (the handler stores
								// it). The other cases pass only an id.
								xmppmsg4.obj = mdata;
								xmppmsg4.what = MessageType.STATE04;
								UAreIn_Application.XmppHander.sendMessage(xmppmsg4);
								break;
							case 5:
								android.os.Message xmppmsg5 = UAreIn_Application.XmppHander.obtainMessage();
								xmppmsg5.obj = mdata.getMessage_content().getUid();
								// Type 5 maps to STATE10, not STATE05, so the handler must match
								// on that code.
								xmppmsg5.what = MessageType.STATE10;
								UAreIn_Application.XmppHander.sendMessage(xmppmsg5);
								break;
						}
					}
				} catch (Exception e) {
					// Decode and dispatch failures are only printed, and the message is lost.
					e.printStackTrace();
				}
			}
		});
	}
}
