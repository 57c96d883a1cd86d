package com.easemob.easechat.entity;

/**
 * 自定义消息entity
 * The "message_content" attribute every chat message carries: who sent it and when.
 */
public class Content {

    private static final String TAG = "Content";

    /**
     * uid of the sender.
     */
    private String friend_id;

    /**
     * Send time, milliseconds as text.
     */
    private String time;

    private String name;
    private String header_img;

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeader_img() {
        return header_img;
    }

    public void setHeader_img(String header_img) {
        this.header_img = header_img;
    }
}
