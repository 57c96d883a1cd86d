/*
 * Holds a login reply's token key plus one User_O record, stored under the field named list; the
 * getters and setters pass values through unchecked.
 */
package com.zg.cq.yhy.uarein.ui.login.d;

/**
 * @Description: 登录TOKENKEY返回数据Model
 * @File: Login_Tokenkey_O.java
 * @Package com.zg.cq.yhy.uarein.ui.login.d
 */
public class Login_Tokenkey_O {

    private String tokenkey;
    private User_O list;

    public String getTokenkey() {
        return tokenkey;
    }

    public void setTokenkey(String tokenkey) {
        this.tokenkey = tokenkey;
    }

    public User_O getList() {
        return list;
    }

    public void setList(User_O list) {
        this.list = list;
    }
}
