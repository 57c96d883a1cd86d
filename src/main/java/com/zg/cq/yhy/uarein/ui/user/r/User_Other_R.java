/*
 * Reply entity that holds a single User_Other_O payload in data, alongside whatever Base_O
 * carries.
 */
package com.zg.cq.yhy.uarein.ui.user.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.user.d.User_Other_O;

/**
 * @Description: 成员其他信息
 */
public class User_Other_R extends Base_O {
    private User_Other_O data;

    public User_Other_O getData() {
        return data;
    }

    public void setData(User_Other_O data) {
        this.data = data;
    }
}
