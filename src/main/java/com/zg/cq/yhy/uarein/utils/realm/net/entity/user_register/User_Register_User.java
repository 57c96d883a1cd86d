package com.zg.cq.yhy.uarein.utils.realm.net.entity.user_register;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.user_login.User_Login_User;

/**
 * The new user as user-register returns it: the same fields as the login reply, plus the displayable
 * avatar address.
 */
public class User_Register_User extends User_Login_User {

    private static final String TAG = "User_Register_User";

    /**
     * Displayable address of header_img, which holds the stored key.
     */
    private String show_header_img;

    public String getShow_header_img() {
        return show_header_img;
    }

    public void setShow_header_img(String show_header_img) {
        this.show_header_img = show_header_img;
    }
}
