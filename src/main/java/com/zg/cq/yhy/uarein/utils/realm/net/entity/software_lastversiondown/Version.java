/*
 * Holds one version record as six strings, each null until set, through plain getters and setters
 * that store values unchecked.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.software_lastversiondown;

public class Version {
    private static final String TAG = "Version";

    /**
     * v, is_force and version_string are all text, so any version comparison or forced-update
     * check has to parse them in the caller and handle null.
     */
    private String v;
    private String descscript;
    private String downurl;
    private String is_force;
    private String version_string;
    /**
     * localpath has no counterpart in the system_about Version class, which carries an int id
     * instead, so the two are not interchangeable.
     */
    private String localpath;

    public String getV() {
        return v;
    }
    public void setV(String v) {
        this.v = v;
    }
    public String getDescscript() {
        return descscript;
    }
    public void setDescscript(String descscript) {
        this.descscript = descscript;
    }
    public String getDownurl() {
        return downurl;
    }
    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }
    public String getIs_force() {
        return is_force;
    }
    public void setIs_force(String is_force) {
        this.is_force = is_force;
    }
    public String getVersion_string() {
        return version_string;
    }
    public void setVersion_string(String version_string) {
        this.version_string = version_string;
    }

    public String getLocalpath() {
        return localpath;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }
}
