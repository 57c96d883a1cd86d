/*
 * Holds the what codes the chat listener posts to the application handler, plus a shared static
 * flag.
 */
package com.zg.cq.yhy.uarein.tools.xmpp.message;

public class MessageType {
	/**
	 * 消息类型
	 */
	public final static int STATE01 = -10;
	public final static int STATE02 = -11;
	public final static int STATE03 = -12;
	public final static int STATE04 = -13;
	/**
	 * The chat listener never posts STATE05 to STATE09 or STATE11.
	 */
	public final static int STATE05 = -14;
	public final static int STATE06 = -15;
	public final static int STATE07 = -16;
	public final static int STATE08 = -17;
	public final static int STATE09 = -18;
	public final static int STATE10 = -19;
	public final static int STATE11 = -20;
	
	/**
	 * 是否显示小红点
	 */
	public static boolean Show_RedPoint = false;
}
