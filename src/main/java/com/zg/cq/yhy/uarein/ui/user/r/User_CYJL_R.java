/*
 * Reply entity that holds a single User_CYJL_O payload in data, alongside whatever Base_O carries.
 */
package com.zg.cq.yhy.uarein.ui.user.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.user.d.User_CYJL_O;

/**
 * @Description:成员经历
 */
public class User_CYJL_R extends Base_O {
    private User_CYJL_O data;

    public User_CYJL_O getData() {
        return data;
    }

    public void setData(User_CYJL_O data) {
        this.data = data;
    }
}
