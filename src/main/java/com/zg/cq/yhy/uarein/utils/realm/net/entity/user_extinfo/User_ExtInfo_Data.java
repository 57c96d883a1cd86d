/*
 * Pairs what Base_Entity supplies with one User_ExtInfo_User profile in data, read through
 * getData() and null until set.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.user_extinfo;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

/**
 * 获取用户扩展信息
 */
public class User_ExtInfo_Data extends Base_Entity{
    private static final String TAG = "User_ExtInfo_Data";

    private User_ExtInfo_User data;

    public User_ExtInfo_User getData() {
        return data;
    }

    public void setData(User_ExtInfo_User data) {
        this.data = data;
    }
}
