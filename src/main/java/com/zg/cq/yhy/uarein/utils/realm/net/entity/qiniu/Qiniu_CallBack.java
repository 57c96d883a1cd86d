package com.zg.cq.yhy.uarein.utils.realm.net.entity.qiniu;

/**
 * Upload token for the file store, from file-client_token.
 */
public class Qiniu_CallBack {

    private static final String TAG = "Qiniu_CallBack";

    private String uptoken;

    public String getUptoken() {
        return uptoken;
    }

    public void setUptoken(String uptoken) {
        this.uptoken = uptoken;
    }
}
