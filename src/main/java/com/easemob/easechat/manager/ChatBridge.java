/*
 * Static helpers over the Hyphenate chat SDK: Record reads a conversation's locally stored
 * messages, Send builds one of several sender objects and calls send() on it at once, and two
 * readers pull the custom message_type and message_content attributes back out of a message. Each
 * Send method relies on the sender's own constructor checks. When those checks fail, the sender
 * keeps no target, so nothing is sent and the callback is never handed to the SDK.
 */
package com.easemob.easechat.manager;

import android.support.annotation.NonNull;

import com.easemob.easechat.manager.text.ChatSendImpl;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

/**
 * 环信工具类
 */
public class ChatBridge{
    private static final String TAG = "ChatBridge";
    public static class Record{
        /* 直接获取本地聊天记录
        * conversationId:you_uid(一般你们聊天是一对一的,所以你的uid就是你们conversation的id)
        * startMsgId:起始消息id(开始查询的方式),
        *       如果要从最后一条消息开始获取, 就传空(或者null)
        *       如果要从自定义某一条消息开始查询, 就传对应那条消息的id
        * pagesize:你需要查询多少条*/
        public static List<EMMessage> getRecord(String conversationId, String startMsgId, int pagesize){
            // Returns null rather than an empty list when no conversation with this id exists, so
            // callers must null-check the result.
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
            return conversation == null ? null:conversation.loadMoreMsgFromDB(startMsgId, pagesize);
        }
        /* 直接获取本地全部聊天记录*/
        public static List<EMMessage> getRecord(String conversationId){
            // Same null rule as above; otherwise every message the conversation currently holds is
            // returned, with no paging.
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
            return conversation == null ? null:conversation.getAllMessages();
        }
    }
    /* 各种消息发送工具*/
    public static class Send{
        /* 纯文字消息发送*/
        public static void text(String my_descript, @NonNull String you_jid, EMCallBack emCallBack){
            IChatSend iChatSend = new ChatSendImpl(my_descript, you_jid, emCallBack);
            iChatSend.send();
        }
        /* 呼出电话发送*/
        public static void call(@NonNull String you_jid, EMCallBack emCallBack){
            // The call sender builds a silent text message; it does not place a call itself.
            IChatSend iChatSend = new com.easemob.easechat.manager.call.ChatSendImpl(you_jid, emCallBack);
            iChatSend.send();
        }
        /* 好友名片发送*/
        public static void card(String you_uid, String he_name, String he_header_img, String he_uid, @NonNull String you_jid, EMCallBack emCallBack){
            IChatSend iChatSend = new com.easemob.easechat.manager.card.ChatSendImpl(you_uid, he_name, he_header_img, he_uid, you_jid, emCallBack);
            iChatSend.send();
        }
        /* 语音发送*/
        public static void voice(@NonNull String voiceFilePath,
                                 @NonNull int voiceTimeLength,
                                 @NonNull String you_jid,
                                 EMCallBack emCallBack){
            IChatSend iChatSend = new com.easemob.easechat.manager.voice.ChatSendImpl(voiceFilePath, voiceTimeLength, you_jid, emCallBack);
            iChatSend.send();
        }
    }
    /* 消息接收工具（主要用来做纯文字消息的特殊新增接收工具）*/
    public static int getMessage_type(EMMessage message){
        // Defaults to 0 when the attribute is absent or unreadable, since the exception is
        // swallowed, so 0 means no usable type was stored.
        int message_type = 0;
        try {
            message_type = message.getIntAttribute("message_type");
        } catch (HyphenateException e) {}
        return message_type;
    }
    public static String getMessage_content(EMMessage message){
        // Returns null when the message carries no readable message_content attribute.
        String message_content = null;
        try {
            message_content = message.getStringAttribute("message_content");
        } catch (HyphenateException e) {}
        return message_content;
    }
}
