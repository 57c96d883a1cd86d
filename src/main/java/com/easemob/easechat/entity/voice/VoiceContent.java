package com.easemob.easechat.entity.voice;

import com.easemob.easechat.entity.Content;

/**
 * 自定义消息entity
 * 语音消息
 */
public class VoiceContent extends Content{
    /**
     * No fields beyond Content; voice_url and second are the extra keys in this payload.
     */
    private static final String TAG = "VoiceContent";

    /* 默认消息格式content_message
    * {
    * Long time:发送时间
    * String friend_id:发送人的uid
    * String name:发送人的name
    * String header_img:发送人的头像地址
    * String voice_url:语音文件地址
    * Integer second:语音长度 （秒）
    * }*/
}
