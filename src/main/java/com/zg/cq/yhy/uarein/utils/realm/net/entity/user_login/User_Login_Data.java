/*
 * Pairs what Base_Entity supplies with a User_Login_User in data, read through getData() and null
 * until setData is called.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.user_login;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

public class User_Login_Data extends Base_Entity {

    private static final String TAG = "User_LoginByCode_Data";

    private User_Login_User data;

    public User_Login_User getData() {
        return data;
    }

    public void setData(User_Login_User data) {
        this.data = data;
    }

}
