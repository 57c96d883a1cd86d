package com.zg.cq.yhy.uarein.ui.login.d;

/**
 * 登录返回的用户O
 */
public class User_O {

}
