/*
 * Holds one version record as five strings plus an int id, with getters and setters that store
 * values without checks.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.system_about;

public class Version {
    private static final String TAG = "Version";

    private String v;
    private String descscript;
    private String downurl;
    private String is_force;
    private String version_string;
    /**
     * id is a primitive that starts at 0, so unlike the string fields it is never null, and an
     * unset id cannot be told apart from one set to 0.
     */
    private int id=0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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
    /**
     * is_force is kept as text, and this class never reads it as a flag; any meaning is left to
     * the caller.
     */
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
}
