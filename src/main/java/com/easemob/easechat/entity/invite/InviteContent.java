package com.easemob.easechat.entity.invite;

import com.easemob.easechat.entity.Content;

/**
 * 自定义消息entity
 * 邀请好友
 */
public class InviteContent extends Content {
    /**
     * Declares no fields beyond Content; the layout below documents the payload.
     */
    private static final String TAG = "InviteContent";

    /* 默认消息格式content_message
    * {
    * Long time:发送时间
    * String friend_id:邀请人的uid
    * String name:邀请人的name
    * String header_img:邀请人的头像地址
    * }*/
}
