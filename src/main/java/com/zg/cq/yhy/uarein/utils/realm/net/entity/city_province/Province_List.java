package com.zg.cq.yhy.uarein.utils.realm.net.entity.city_province;

import java.util.ArrayList;

public class Province_List {

    private static final String TAG = "Province_List";

    /**
     * Provinces, or the cities of one province when asked with p_id.
     */
    private ArrayList<Province> list;

    public ArrayList<Province> getList() {
        return list;
    }

    public void setList(ArrayList<Province> list) {
        this.list = list;
    }
}
