/*
 * Declares the same accessors as the city and county records, text fields plus a long city_code,
 * and adds one more text field, is_zxs.
 */
package io.realm;

public interface ProvinceRealmProxyInterface {
    public String realmGet$city_name();
    public void realmSet$city_name(String value);
    public String realmGet$zip_code();
    public void realmSet$zip_code(String value);
    public String realmGet$area_code();
    public void realmSet$area_code(String value);
    public String realmGet$country_id();
    public void realmSet$country_id(String value);
    public String realmGet$main();
    public void realmSet$main(String value);
    public String realmGet$num();
    public void realmSet$num(String value);
    public long realmGet$city_code();
    public void realmSet$city_code(long value);
    /**
     * Only province records carry this field; the city and county records have no counterpart.
     */
    public String realmGet$is_zxs();
    public void realmSet$is_zxs(String value);
}
