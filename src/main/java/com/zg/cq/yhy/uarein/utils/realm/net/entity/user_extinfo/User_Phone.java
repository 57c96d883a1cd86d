/*
 * Describes one phone number of a user with its id and an is_main flag, and is Serializable so
 * instances can be passed in serialized form.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.user_extinfo;

import java.io.Serializable;

/**
 * One phone number of a user.
 */
public class User_Phone implements Serializable {

    private static final String TAG = "User_Phone";

    private String id;
    /**
     * Stored exactly as given, with no format check.
     */
    private String phone;
    /**
     * "1" for the main number (the account).
     */
    private String is_main;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIs_main() {
        return is_main;
    }

    public void setIs_main(String is_main) {
        this.is_main = is_main;
    }
}
