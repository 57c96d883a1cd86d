/*
 * Describes one top-level industry with its id, name, sort key and parent id, plus a child list of
 * Industry_Child sub-industries.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.system_getindustry;

import java.util.ArrayList;

/**
 * Top-level industry; saved as Realm Industry.
 */
public class Industry {

    private static final String TAG = "Industry";

    private String id;
    private String name;
    /**
     * The sort key is text, so a string comparison orders "10" before "9"; convert it to a number
     * to sort numerically.
     */
    private String sort;
    /**
     * The sub-industry list is null until setChild runs, and the setter keeps the caller's list
     * rather than a copy.
     */
    private ArrayList<Industry_Child> child;
    private String pid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public ArrayList<Industry_Child> getChild() {
        return child;
    }

    public void setChild(ArrayList<Industry_Child> child) {
        this.child = child;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
