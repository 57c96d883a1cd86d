/*
 * Wraps a UserContactsshareMyCard_List in the data field of a Base_Entity subclass; data stays
 * null until setData is called.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_sharemycard;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

public class UserContactsshareMyCardData extends Base_Entity {

    private UserContactsshareMyCard_List data;

    public UserContactsshareMyCard_List getData() {
        return data;
    }

    public void setData(UserContactsshareMyCard_List data) {
        this.data = data;
    }
}
