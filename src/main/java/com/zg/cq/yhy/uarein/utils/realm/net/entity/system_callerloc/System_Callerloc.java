/*
 * Holds the lookup result for one phone number: its registered area in mobileArea and its carrier
 * in mobileType, both as plain text.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.system_callerloc;

/**
 * Where a phone number is registered, and its carrier.
 */
public class System_Callerloc {

    private static final String TAG = "System_Callerloc";

    /**
     * Both fields stay null until their setters run.
     */
    private String mobileArea;
    private String mobileType;

    public String getMobileArea() {
        return mobileArea;
    }

    public void setMobileArea(String mobileArea) {
        this.mobileArea = mobileArea;
    }

    public String getMobileType() {
        return mobileType;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }
}
