/*
 * Describes a contact to remove: _do defaults to "del" and cid, which the add-package Contacts
 * lacks, starts empty; both stay non-null unless a setter passes null.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.del;

import java.io.Serializable;

public class Contacts implements Serializable{

    private static final String TAG = "Contacts";

    private static final long serialVersionUID = -2743196231916973803L;

    /**
     * 手机联系人详情 ---do
     */
    private String _do = "del";
    /**
     * 手机联系人详情 ---cid
     */
    private String cid = "";

    public String get_do() {
        return _do;
    }

    public void set_do(String _do) {
        this._do = _do;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
