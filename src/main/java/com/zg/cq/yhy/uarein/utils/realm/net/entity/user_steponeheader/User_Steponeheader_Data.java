/*
 * Pairs what Base_Entity supplies with a User_Steponeheader_List, so the upload result is read
 * through getData().getList(); each level may be null.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.user_steponeheader;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;

/**
 * 上传头像第一步返回值
 */
public class User_Steponeheader_Data extends Base_Entity {
    private static final String TAG = "User_Steponeheader_Data";
    private User_Steponeheader_List data;

    public User_Steponeheader_List getData() {
        return data;
    }

    public void setData(User_Steponeheader_List data) {
        this.data = data;
    }
}
