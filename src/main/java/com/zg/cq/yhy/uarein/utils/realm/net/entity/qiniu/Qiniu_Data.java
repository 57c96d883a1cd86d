/*
 * Holds one Qiniu_CallBack as data and, unlike the sibling wrappers, does not extend Base_Entity.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.qiniu;

public class Qiniu_Data{

    private Qiniu_CallBack data;

    public Qiniu_CallBack getData() {
        return data;
    }

    public void setData(Qiniu_CallBack data) {
        this.data = data;
    }
}
