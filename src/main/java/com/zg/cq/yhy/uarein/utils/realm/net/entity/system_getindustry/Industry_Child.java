/*
 * Describes one sub-industry entry as four strings, id, name, sort and pid, with no child list of
 * its own.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.system_getindustry;

/**
 * Sub-industry of an Industry.
 */
public class Industry_Child {

    private static final String TAG = "Industry_Child";

    private String id;
    private String name;
    private String sort;
    /**
     * Nothing here checks that pid matches the id of any Industry; whoever fills the object must
     * keep the two consistent.
     */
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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
