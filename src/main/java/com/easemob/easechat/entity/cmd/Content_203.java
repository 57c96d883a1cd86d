package com.easemob.easechat.entity.cmd;

import com.easemob.easechat.entity.Content;

/**
 * Message type 203: the cloud address book changed at uptime.
 */
public class Content_203 extends Content {

    private static final String TAG = "Content_203";

    private String uptime;

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }
}
