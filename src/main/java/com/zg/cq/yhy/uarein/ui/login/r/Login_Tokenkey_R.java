/*
 * Wraps a Login_Tokenkey_O payload under the field data, on top of what Base_O carries; the getter
 * and setter pass it through unchanged.
 */
package com.zg.cq.yhy.uarein.ui.login.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.login.d.Login_Tokenkey_O;

/**
 * @Description: 登录返回数据Model
 * @File: Login_Tokenkey_R.java
 * @Package com.zg.cq.yhy.uarein.ui.login.r
 */
public class Login_Tokenkey_R extends Base_O {
    private Login_Tokenkey_O data;

    public Login_Tokenkey_O getData() {
        return data;
    }

    public void setData(Login_Tokenkey_O data) {
        this.data = data;
    }
}
