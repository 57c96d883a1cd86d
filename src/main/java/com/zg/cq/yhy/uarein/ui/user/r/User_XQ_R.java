/*
 * Reply entity whose data is a list of User_XQ_O items rather than one object, alongside whatever
 * Base_O carries.
 */
package com.zg.cq.yhy.uarein.ui.user.r;

import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.ui.user.d.User_XQ_O;

import java.util.ArrayList;

/**
 * @Description: 成员兴趣爱好
 */
public class User_XQ_R extends Base_O {
    private ArrayList<User_XQ_O> data;

    public ArrayList<User_XQ_O> getData() {
        return data;
    }

    public void setData(ArrayList<User_XQ_O> data) {
        this.data = data;
    }
}
