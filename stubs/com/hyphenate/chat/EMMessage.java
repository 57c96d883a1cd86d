// Stand-in for the Easemob (Hyphenate 3.x) chat SDK: a chat message with body, direction, status and attributes. Not the library's code.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    /**
     * Only three message types exist in this stub, while the SDK's own enum also has IMAGE, VIDEO,
     * LOCATION and FILE, so code that switches on the type sees just these three here.
     */
    public enum Type { TXT, VOICE, CMD }

    public enum Direct { SEND, RECEIVE }

    public enum Status { CREATE, INPROGRESS, SUCCESS, FAIL }

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final String msgId;
    private final Type type;
    private final EMMessageBody body;
    private final Direct direct;
    private final long msgTime;
    private final Map<String, Object> attributes;
    private String from;
    private String to;
    private volatile Status status = Status.CREATE;
    private volatile boolean unread;
    private volatile EMCallBack messageStatusCallback;

    private EMMessage(String msgId, Type type, EMMessageBody body, Direct direct, long msgTime,
                      Map<String, Object> attributes) {
        this.msgId = msgId;
        this.type = type;
        this.body = body;
        this.direct = direct;
        this.msgTime = msgTime;
        this.attributes = attributes;
    }

    private static EMMessage createSendMessage(Type type, EMMessageBody body, String to) {
        long now = System.currentTimeMillis();
        EMMessage message = new EMMessage(now + "" + SEQUENCE.incrementAndGet(), type, body, Direct.SEND, now,
                new LinkedHashMap<String, Object>());
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return createSendMessage(Type.TXT, new EMTextMessageBody(content), to);
    }

    /** A command message: kept in no conversation, handed to the receiver's onCmdMessageReceived. */
    public static EMMessage createCmdSendMessage(String action, String to) {
        return createSendMessage(Type.CMD, new EMCmdMessageBody(action), to);
    }

    /** timeLength is in seconds. */
    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        return createSendMessage(Type.VOICE, new EMVoiceMessageBody(new File(filePath), timeLength), to);
    }

    /** The copy the receiving side keeps: same id, body, time and attributes, unread. */
    EMMessage receivedCopy() {
        EMMessage copy;
        synchronized (attributes) {
            copy = new EMMessage(msgId, type, body, Direct.RECEIVE, msgTime, new LinkedHashMap<String, Object>(attributes));
        }
        copy.from = from;
        copy.to = to;
        copy.status = Status.SUCCESS;
        copy.unread = true;
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Direct direct() {
        return direct;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    /** The other party: the receiver of a sent message, the sender of a received one. */
    public String getUserName() {
        return direct == Direct.SEND ? to : from;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    public boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return messageStatusCallback;
    }

    public void setAttribute(String key, String value) {
        putAttribute(key, value);
    }

    public void setAttribute(String key, int value) {
        putAttribute(key, value);
    }

    public void setAttribute(String key, boolean value) {
        putAttribute(key, value);
    }

    public void setAttribute(String key, JSONObject value) {
        putAttribute(key, value);
    }

    private void putAttribute(String key, Object value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    private Object attribute(String key) throws HyphenateException {
        synchronized (attributes) {
            if (!attributes.containsKey(key)) {
                throw new HyphenateException(EMError.GENERAL_ERROR, "attribute " + key + " not found");
            }
            return attributes.get(key);
        }
    }

    /** A string attribute, or the JSON text of a JSON attribute. */
    public String getStringAttribute(String key) throws HyphenateException {
        Object value = attribute(key);
        if (value instanceof String || value instanceof JSONObject || value instanceof JSONArray) {
            return value.toString();
        }
        throw new HyphenateException(EMError.GENERAL_ERROR, "attribute " + key + " is not a string");
    }

    public int getIntAttribute(String key) throws HyphenateException {
        Object value = attribute(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        throw new HyphenateException(EMError.GENERAL_ERROR, "attribute " + key + " is not an int");
    }

    @Override
    public String toString() {
        String attrs;
        synchronized (attributes) {
            attrs = attributes.toString();
        }
        return "msg{from:" + from + ", to:" + to + ", id:" + msgId + ", time:" + msgTime + ", direct:" + direct
                + ", status:" + status + ", body:" + body + ", attributes:" + attrs + "}";
    }
}
