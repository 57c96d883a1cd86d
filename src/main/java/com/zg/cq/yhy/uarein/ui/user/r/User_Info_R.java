/*
 * Reply entity that holds one User_O in data, on top of the Base_O fields.
 */
package com.zg.cq.yhy.uarein.ui.user.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.user.d.User_O;

/**
 * @Description: 成员信息
 */
public class User_Info_R extends Base_O {
    private User_O data;

    public User_O getData() {
        return data;
    }

    public void setData(User_O data) {
        this.data = data;
    }
}
