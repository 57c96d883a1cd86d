package com.easemob.easechat.manager;

/**
 * 消息发送器新规范
 */

public interface IChatSend {
    /*发送消息*/
    void send();
}
