/*
 * Reply entity for user-UserLink: User_Home_F decodes into it with JSONIC and reads phone and
 * email from its data.
 */
package com.zg.cq.yhy.uarein.ui.user.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.user.d.User_Contact_O;

/**
 * @Description: 成员联系方式
 */
public class User_Contact_R extends Base_O {
    private User_Contact_O data;

    public User_Contact_O getData() {
        return data;
    }

    public void setData(User_Contact_O data) {
        this.data = data;
    }
}
