/*
 * Pairs what Base_Entity supplies with an Industry_List stored in data, so callers reach the
 * Industry items through getData().getList(); data stays null until setData runs.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.system_getindustry;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

public class Industry_Data extends Base_Entity {

    private static final String TAG = "County_Data";

    /**
     * Null until set; a caller reading getData().getList() must check it first.
     */
    private Industry_List data;

    public Industry_List getData() {
        return data;
    }

    public void setData(Industry_List data) {
        this.data = data;
    }
}
