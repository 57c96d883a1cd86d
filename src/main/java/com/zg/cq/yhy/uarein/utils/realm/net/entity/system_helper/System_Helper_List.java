/*
 * Holds the System_Helper entries for System_Helper_Data; unlike the sibling list classes, the
 * field here is named items rather than list.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.system_helper;

import java.util.ArrayList;

public class System_Helper_List {
    private static final String TAG = "System_Helper_List";
    private ArrayList<System_Helper> items;

    /**
     * Returns the stored list itself, not a copy, or null if setItems was never called.
     */
    public ArrayList<System_Helper> getItems() {
        return items;
    }

    public void setItems(ArrayList<System_Helper> items) {
        this.items = items;
    }
}
