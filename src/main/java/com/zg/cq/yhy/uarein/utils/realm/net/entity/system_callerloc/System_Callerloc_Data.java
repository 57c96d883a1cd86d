/*
 * Wraps a single System_Callerloc object, not a list, in data on top of Base_Entity; data is null
 * until setData runs.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.system_callerloc;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

public class System_Callerloc_Data extends Base_Entity {
    private static final String TAG = "User_LoginByCode_Data";

    private System_Callerloc data;

    public System_Callerloc getData() {
        return data;
    }
    public void setData(System_Callerloc data) {
        this.data = data;
    }
}
