/*
 * Carries one labelled entry of a contact field list as three strings: the label key, its value,
 * and an is_main flag.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.contacts_contacts_list;

/**
 * One labelled entry (key) of a field list.
 */
public class Contacts_Value {

    private static final String TAG = "Contacts_Value";

    private String key;
    private String value;
    /**
     * Kept as text like the other fields; this class never checks or converts any of the three
     * values.
     */
    private String is_main;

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

    public String getIs_main() {
        return is_main;
    }

    public void setIs_main(String is_main) {
        this.is_main = is_main;
    }
}
