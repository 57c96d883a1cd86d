/*
 * Holds one country entry of a grouped country list as five strings, each set and read through
 * plain accessors with no checks or conversion.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.country_list;

/**
 * One country of a Country_Group.
 */
public class Country_Code {

    private static final String TAG = "Country_Code";

    /**
     * The id is text, not a number, so comparing ids as strings puts "10" before "9".
     */
    private String id;
    private String country_name;
    /**
     * Nothing in this class ties this index to the group label of the Country_Group that holds the
     * entry.
     */
    private String country_index;
    private String country_code;
    private String back;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getCountry_index() {
        return country_index;
    }

    public void setCountry_index(String country_index) {
        this.country_index = country_index;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }
}
