/*
 * Declares a single no-argument callback, received(), for implementations.
 */
package com.easemob.easechat.manager;

/**
 * 聊天接收器新规范
 */

public interface IChatReceived {
    void received();
}
