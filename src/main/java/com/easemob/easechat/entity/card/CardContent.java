/*
 * Adds a card message's fields to the sender fields inherited from Content: the recommended user's
 * uid, name and header image. All three are plain strings that stay null until set, and the
 * setters do no checks.
 */
package com.easemob.easechat.entity.card;

import com.easemob.easechat.entity.Content;

/**
 * 自定义消息entity
 * Card message: the user recommended by the sender.
 */
public class CardContent extends Content {

    private static final String TAG = "CardContent";

    private String card_uid;
    private String card_name;
    private String card_header_img;

    public String getCard_uid() {
        return card_uid;
    }

    public void setCard_uid(String card_uid) {
        this.card_uid = card_uid;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getCard_header_img() {
        return card_header_img;
    }

    public void setCard_header_img(String card_header_img) {
        this.card_header_img = card_header_img;
    }
}
