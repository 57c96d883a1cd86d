/*
 * Reply entity that holds a single User_Interest_O payload in data, alongside whatever Base_O
 * carries.
 */
package com.zg.cq.yhy.uarein.ui.user.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.user.d.User_Interest_O;

/**
 * @Description: 成员爱好
 */
public class User_Interest_R extends Base_O {
    private User_Interest_O data;

    public User_Interest_O getData() {
        return data;
    }

    public void setData(User_Interest_O data) {
        this.data = data;
    }
}
