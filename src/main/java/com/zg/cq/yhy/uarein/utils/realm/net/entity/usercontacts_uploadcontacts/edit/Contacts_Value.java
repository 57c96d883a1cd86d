/*
 * Carries one labelled entry of a contact field list as key and value strings; unlike the list
 * version, it has no is_main flag.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit;

import java.io.Serializable;

/**
 * One labelled entry (key) of a field list.
 */
public class Contacts_Value implements Serializable {

    private static final String TAG = "Contacts_Value";

    /**
     * A fixed serialVersionUID keeps serialized instances readable after the class changes, as
     * long as the fields stay compatible.
     */
    private static final long serialVersionUID = -2743196231916973803L;

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
