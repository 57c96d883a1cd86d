/*
 * Same shape as the token reply wrapper, but its data field holds a Login_User_O, so it carries a
 * list of users.
 */
package com.zg.cq.yhy.uarein.ui.login.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.login.d.Login_User_O;

/**
 * @Description: 登录返回数据Model
 * @File: Login_User_R.java
 * @Package com.zg.cq.yhy.uarein.ui.login.r
 */
public class Login_User_R extends Base_O {
    private Login_User_O data;

    public Login_User_O getData() {
        return data;
    }

    public void setData(Login_User_O data) {
        this.data = data;
    }
}
