package com.easemob.easechat.entity.cmd;

import com.easemob.easechat.entity.Content;
import java.util.ArrayList;

/**
 * Message types 2 and 5: a user of the address book (phone) is now bound to an account
 * (friend_id) and its cloud contact cid.
 */
public class Content_2_5 extends Content {

    private static final String TAG = "Content_2_5";

    private String cid;
    private ArrayList<String> phone;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public ArrayList<String> getPhone() {
        return phone;
    }

    public void setPhone(ArrayList<String> phone) {
        this.phone = phone;
    }
}
