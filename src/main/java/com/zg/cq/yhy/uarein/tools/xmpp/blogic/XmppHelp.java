/*
 * Holds the app's single XMPP connection. checkLogin starts a background login for the current
 * user, and login replaces any previous connection. sendMessage and CheckOut use that connection
 * under the same instance lock. Outgoing chats are cached per recipient JID and cleared on every
 * logout. The static helpers convert between the local Message record and the JSON body carried in
 * chat messages, and the connection listener reads ExitMode to decide whether an error closure
 * ends the connection.
 */
package com.zg.cq.yhy.uarein.tools.xmpp.blogic;

import com.lidroid.xutils.util.LogUtils;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.User_Config_O;
import com.zg.cq.yhy.uarein.tools.xmpp.db.bean.Message;
import com.zg.cq.yhy.uarein.tools.xmpp.listener.TaxiChatManagerListener;
import com.zg.cq.yhy.uarein.tools.xmpp.message.Xmpp_Message;
import com.zg.cq.yhy.uarein.utils.JavaUtil;

import net.arnx.jsonic.JSON;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @className:XmppHelp
 * @classDescription:XMPP 聊天帮助类（单例）：登录、发消息、退出
 * 服务器地址取系统属性 uarein.xmpp.host（默认 localhost）、uarein.xmpp.port（默认 5222），
 * 域名取 uarein.xmpp.domain（默认同 host）。
 */
public class XmppHelp {

	/**
	 * 退出方式：0 tokenkey 失效后重新获取（聊天连接照旧）；3 账号在别处登录，被挤下线（断线后不再重连）
	 */
	public static int ExitMode = 0;

	private static XmppHelp mXmppHelp;

	/**
	 * Volatile because checkLogin reads it without the instance lock while login may be assigning
	 * it on a background thread.
	 */
	private volatile XMPPConnection mConnection;

	// ---正在后台登录
	private boolean mLogging;

	// ---保护 mLogging 的锁
	private final Object mLoginLock = new Object();

	// ---对方 jid -> 会话
	private final Map<String, Chat> mChats = new HashMap<String, Chat>();

	private XmppHelp() {
	}

	public static synchronized XmppHelp getInstance() {
		if (mXmppHelp == null) {
			mXmppHelp = new XmppHelp();
		}
		return mXmppHelp;
	}

	public XMPPConnection getConnection() {
		return mConnection;
	}

	/**
	 * 第一次使用时（旧版页面打开时）：用当前用户配置的账号（uid、聊天密码）在后台连接并登录。
	 * 已经以这个用户登录、正在登录或者没有账号时什么也不做。
	 */
	public void checkLogin() {
		User_Config_O user = Base_A.mUser_Config_O;
		if (user == null || JavaUtil.isNull(user.getUid()) || JavaUtil.isNull(user.getPwd())) {
			return;
		}
		XMPPConnection current = mConnection;
		// Skips when the connection is already authenticated as this uid; StringUtils.parseName
		// takes the local part of the full JID before comparing.
		if (current != null && current.isAuthenticated()
				&& JavaUtil.compareStr(StringUtils.parseName(current.getUser()), user.getUid())) {
			return;
		}
		// The flag is tested and set under the lock, so concurrent callers start at most one login
		// thread. The finally block clears it whether login returns or throws.
		synchronized (mLoginLock) {
			if (mLogging) {
				return;
			}
			mLogging = true;
		}
		final String uid = user.getUid();
		final String pwd = user.getPwd();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					login(uid, pwd);
				} catch (XMPPException e) {
					LogUtils.e("xmpp --> 登录失败：" + e);
				} finally {
					synchronized (mLoginLock) {
						mLogging = false;
					}
				}
			}
		}).start();
	}

	/**
	 * 连接并登录（有网络操作，不要在主线程调用）。登录前注册会话监听，收到的消息交给 UAreIn_Application.XmppHander。
	 * 
	 * @param jid
	 *            用户的 jid（uid，不带域名）
	 * @param pwd
	 *            聊天密码
	 */
	public synchronized void login(String jid, String pwd) throws XMPPException {
		// The previous connection and its cached chats are dropped first. ExitMode is reset to 0
		// so the new connection's error handling does not treat a closure as a forced logout.
		CheckOut();
		ExitMode = 0;
		String host = System.getProperty("uarein.xmpp.host", "localhost");
		int port = Integer.getInteger("uarein.xmpp.port", 5222);
		String domain = System.getProperty("uarein.xmpp.domain", host);
		final XMPPConnection connection = new XMPPConnection(new ConnectionConfiguration(host, port, domain));
		// mConnection is set before connecting, so getConnection can return a connection that is
		// not yet connected or authenticated.
		mConnection = connection;
		try {
			connection.connect();
			connection.addConnectionListener(new ConnectionListener() {
				@Override
				public void connectionClosedOnError(Exception e) {
					LogUtils.e("xmpp --> 连接断开：" + e);
					if (ExitMode == 3) {
						// 被挤下线：关闭连接，不再自动重连
						connection.disconnect();
					}
				}

				@Override
				public void connectionClosed() {
				}

				@Override
				public void reconnectingIn(int seconds) {
				}

				@Override
				public void reconnectionSuccessful() {
				}

				@Override
				public void reconnectionFailed(Exception e) {
				}
			});
			// The chat listener is attached before login so chats arriving right after
			// authentication are already handled.
			connection.getChatManager().addChatListener(new TaxiChatManagerListener());
			connection.login(jid, pwd);
		} catch (XMPPException e) {
			connection.disconnect();
			mConnection = null;
			throw e;
		}
	}

	/**
	 * 发送一条消息
	 * 
	 * @param toUid
	 *            对方 uid
	 * @param body
	 *            消息正文（getXMPPmessage 生成的 JSON）
	 * @param listener
	 *            对方回复的监听，可为 null
	 * @throws IllegalStateException
	 *             没有登录或已断线
	 */
	public synchronized void sendMessage(String toUid, String body, MessageListener listener) throws XMPPException {
		if (mConnection == null || !mConnection.isAuthenticated()) {
			throw new IllegalStateException("xmpp not logged in");
		}
		// The recipient JID joins the uid and the server's service name, e.g. uid 42 with service
		// name chat gives 42@chat.
		String to = toUid + "@" + mConnection.getServiceName();
		// An existing chat is reused and gains the extra listener; a new chat is created with it
		// and cached.
		Chat chat = mChats.get(to);
		if (chat == null) {
			chat = mConnection.getChatManager().createChat(to, listener);
			mChats.put(to, chat);
		} else {
			chat.addMessageListener(listener);
		}
		chat.sendMessage(body);
	}

	/**
	 * 退出登录，断开连接
	 */
	public synchronized void CheckOut() throws XMPPException {
		// Cached chats belong to the old connection, so they are cleared along with it.
		mChats.clear();
		if (mConnection != null) {
			mConnection.disconnect();
			mConnection = null;
		}
	}

	/**
	 * 本地消息 -> XMPP 消息正文
	 */
	public static String getXMPPmessage(Message db_msg) {
		// The whole local message becomes the content, and its type is copied to the envelope.
		Xmpp_Message xmpp_msg = new Xmpp_Message();
		xmpp_msg.setMessage_type(db_msg.getMessage_type());
		xmpp_msg.setMessage_content(db_msg);
		return JSON.encode(xmpp_msg);
	}

	/**
	 * XMPP 消息 -> 要存入本地数据库的新消息（id 由数据库生成）
	 */
	public static Message getDBmessage(Xmpp_Message xmpp_msg) {
		Message content = xmpp_msg.getMessage_content();
		// A new Message is filled field by field, leaving id at its default 0 so the database
		// assigns one. The type comes from the envelope, not from the content. The content must be
		// non-null.
		Message db_msg = new Message();
		db_msg.setUid(content.getUid());
		db_msg.setFriend_id(content.getFriend_id());
		db_msg.setName(content.getName());
		db_msg.setHeader_img(content.getHeader_img());
		db_msg.setDescript(content.getDescript());
		db_msg.setFtype(content.getFtype());
		db_msg.setMessage_type(xmpp_msg.getMessage_type());
		db_msg.setRead_status(content.getRead_status());
		db_msg.setStatus(content.getStatus());
		db_msg.setTime(content.getTime());
		return db_msg;
	}
}
