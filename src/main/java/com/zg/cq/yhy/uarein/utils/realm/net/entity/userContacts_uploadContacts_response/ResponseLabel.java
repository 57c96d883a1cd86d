/*
 * Extends Base_Entity with a data field that carries the Label_Time of the upload reply;
 * everything in Base_Entity is inherited unchanged.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.userContacts_uploadContacts_response;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

/**
 * Reply of contacts-UploadContacts.
 */
public class ResponseLabel extends Base_Entity {

    private static final String TAG = "ResponseLabel";

    /**
     * Null until setData runs.
     */
    private Label_Time data;

    public Label_Time getData() {
        return data;
    }

    public void setData(Label_Time data) {
        this.data = data;
    }
}
