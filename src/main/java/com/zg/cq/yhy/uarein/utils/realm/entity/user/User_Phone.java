/*
 * Holds one phone entry of the login user, stored by Realm as an element of User's phone_list;
 * with no primary key, id is an ordinary column and duplicate ids are not rejected.
 */
package com.zg.cq.yhy.uarein.utils.realm.entity.user;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

/**
 * 登录用户的号码列表
 * <p>
 */
public class User_Phone extends RealmObject {

    @Ignore
    private static final String TAG = "User";

    /**
     * "id": 1,
     */
    private String id;
    /**
     * phone
     */
    private String phone;
    /**
     * "is_main": "1"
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

    /**
     * Flag kept as text such as "1"; compare with equals rather than parsing.
     */
    public String getIs_main() {
        return is_main;
    }

    public void setIs_main(String is_main) {
        this.is_main = is_main;
    }
}
