/*
 * Realm record that groups countries under one index letter; the letter is the primary key, so at
 * most one group row exists per letter.
 */
package com.zg.cq.yhy.uarein.utils.realm.entity.country;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * Countries under one index letter, as country-list returns them.
 */
public class Country_Group extends RealmObject {

    @Ignore
    private static final String TAG = "Country_Group";

    /**
     * Index letter of the group.
     */
    @PrimaryKey
    private String group;

    /**
     * Holds links to Country_Code rows in list order; it is null until set on an object that Realm
     * does not manage yet.
     */
    private RealmList<Country_Code> country;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public RealmList<Country_Code> getCountry() {
        return country;
    }

    public void setCountry(RealmList<Country_Code> country) {
        this.country = country;
    }
}
