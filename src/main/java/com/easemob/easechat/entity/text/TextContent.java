package com.easemob.easechat.entity.text;

import com.easemob.easechat.entity.Content;

/**
 * 自定义消息entity
 * 普通的text文本消息
 */
public class TextContent extends Content{
    /**
     * No fields beyond Content; the text body itself travels as the EMMessage text.
     */
    private static final String TAG = "TextContent";
    /* 默认消息格式content_message
    * {
    * Long time:发送时间
    * String friend_id:发送人的uid
    * String name:发送人的name
    * String header_img:发送人的头像地址
    * }*/
    /*描述信息（TEXT类型）封装在环信的EMMessage中*/
}
