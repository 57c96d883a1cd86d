/*
 * Realm record for the latest version listing: an int id, the version number and the forced flag
 * as text, a download address and a description. It has no primary key, so Realm does not stop two
 * rows from sharing an id.
 */
package com.zg.cq.yhy.uarein.utils.realm.entity.system;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

/**
 * Latest app version as listed under System_About.last_version.
 */
public class System_Version extends RealmObject {

    @Ignore
    private static final String TAG = "System_Version";

    private int id;
    /**
     * Version number, compared with the installed versionCode.
     */
    private String v;

    private String downurl;
    /**
     * "1" when the update is compulsory.
     */
    private String is_force;

    private String descscript;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * v is text while versionCode is an int, so Integer.parseInt turns "12" into 12 before a
     * comparison; a non-numeric value throws NumberFormatException.
     */
    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    /**
     * null when never set, so "1".equals(getIs_force()) is the test that cannot throw.
     */
    public String getIs_force() {
        return is_force;
    }

    public void setIs_force(String is_force) {
        this.is_force = is_force;
    }

    public String getDescscript() {
        return descscript;
    }

    public void setDescscript(String descscript) {
        this.descscript = descscript;
    }
}
