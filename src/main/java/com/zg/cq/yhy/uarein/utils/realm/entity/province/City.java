/*
 * Realm record for one city, keyed by its numeric six-digit code. It has the same fields as
 * Province except is_zxs, and the same fields as County. Every field other than the key is stored
 * as text, as sent.
 */
package com.zg.cq.yhy.uarein.utils.realm.entity.province;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * A city of a province, keyed by its area code.
 */
public class City extends RealmObject {

    @Ignore
    private static final String TAG = "City";

    /**
     * Shares its field name with Province and County, so one server shape fills all three classes.
     */
    private String city_name;
    private String zip_code;
    private String area_code;
    private String country_id;
    private String main;
    /**
     * Number of places under this one.
     */
    private String num;

    /**
     * 6-digit area code: xx0000 a province, xxyy00 a city, xxyyzz a county.
     */
    @PrimaryKey
    private long city_code;

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * By the code format, 500100 is a city; its province is 500100 / 10000 * 10000 = 500000 in
     * long arithmetic, and a county 500101 belongs to it because 500101 / 100 * 100 = 500100.
     */
    public long getCity_code() {
        return city_code;
    }

    /**
     * Realm does not allow the primary key of a managed row to change, so set the code only before
     * the object is saved.
     */
    public void setCity_code(long city_code) {
        this.city_code = city_code;
    }
}
