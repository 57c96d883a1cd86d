package com.zg.cq.yhy.uarein.utils.realm.net.entity.userContacts_uploadContacts_response;

/**
 * Time the server recorded the uploaded contacts, a number as text.
 */
public class Label_Time {

    private static final String TAG = "Label_Time";

    private String uptime;

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }
}
