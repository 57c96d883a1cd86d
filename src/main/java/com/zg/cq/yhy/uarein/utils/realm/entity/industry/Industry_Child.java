/*
 * Realm record for a sub-industry. It has the same fields as Industry but no primary key, so
 * duplicate ids can be stored. Its child list points back to Industry rows, which lets the tree go
 * deeper.
 */
package com.zg.cq.yhy.uarein.utils.realm.entity.industry;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;

/**
 * Sub-industry of an Industry.
 */
public class Industry_Child extends RealmObject {

    @Ignore
    private static final String TAG = "Industry_Child";

    private String id;
    private String name;
    /**
     * Text, so a Realm sort on it orders "10" before "9".
     */
    private String sort;
    /**
     * Holds links, not copies, so a change to a linked Industry shows through here.
     */
    private RealmList<Industry> child;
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

    public RealmList<Industry> getChild() {
        return child;
    }

    public void setChild(RealmList<Industry> child) {
        this.child = child;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
