/*
 * Carries the User_O records of a login reply; the list is stored and returned as the same
 * reference, not copied.
 */
package com.zg.cq.yhy.uarein.ui.login.d;

import java.util.ArrayList;

/**
 * @Description: 登录USER返回数据Model
 * @File: Login_User_O.java
 * @Package com.zg.cq.yhy.uarein.ui.login.d
 */
public class Login_User_O {
    private ArrayList<User_O> list;

    public ArrayList<User_O> getList() {
        return list;
    }

    public void setList(ArrayList<User_O> list) {
        this.list = list;
    }
}
