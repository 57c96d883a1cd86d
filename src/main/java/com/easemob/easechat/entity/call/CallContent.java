package com.easemob.easechat.entity.call;

import com.easemob.easechat.entity.Content;

/**
 * 自定义消息entity
 * Outgoing call record; no fields beyond Content.
 */
public class CallContent extends Content {

    private static final String TAG = "CallContent";
}
