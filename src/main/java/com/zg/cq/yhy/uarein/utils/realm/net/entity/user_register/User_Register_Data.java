/*
 * Holds a User_Register_User in data; unlike the other wrappers here, it does not extend
 * Base_Entity, so it declares only this one field.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.user_register;

/**
 *登入注册.
 */
public class User_Register_Data {
    private static final String TAG = "User_Register_Data";
    private User_Register_User data;

    public User_Register_User getData() {
        return data;
    }

    public void setData(User_Register_User data) {
        this.data = data;
    }
}
