/*
 * Realm record for a top-level industry, keyed by id, with its sub-industries in a linked list.
 * Industry_Child lists Industry rows in turn, so the two types can nest into a deeper tree.
 */
package com.zg.cq.yhy.uarein.utils.realm.entity.industry;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * Top-level industry with its sub-industries, as system-GetIndustry returns them.
 */
public class Industry extends RealmObject {

    @Ignore
    private static final String TAG = "Industry";

    /**
     * Primary key, so at most one stored Industry exists per id.
     */
    @PrimaryKey
    private String id;

    private String name;
    /**
     * Stored as text, so a Realm sort on it compares strings: "10" comes before "9".
     */
    private String sort;
    /**
     * Links to Industry_Child rows rather than copies, so a change to a linked child shows up here
     * too.
     */
    private RealmList<Industry_Child> child;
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

    public RealmList<Industry_Child> getChild() {
        return child;
    }

    public void setChild(RealmList<Industry_Child> child) {
        this.child = child;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
