/*
 * Reply entity that holds a single User_JYJL_O payload in data, alongside whatever Base_O carries.
 */
package com.zg.cq.yhy.uarein.ui.user.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.user.d.User_JYJL_O;

/**
 * @Description:  成员教育经历返回网络实体
 */
public class User_JYJL_R extends Base_O {
    private User_JYJL_O data;

    public User_JYJL_O getData() {
        return data;
    }

    public void setData(User_JYJL_O data) {
        this.data = data;
    }
}
