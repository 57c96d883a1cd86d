/*
 * Declares read/write accessor pairs for a stored city record; every field is text except
 * city_code, which is a long, so only that field can be compared numerically without parsing.
 */
package io.realm;

public interface CityRealmProxyInterface {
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
}
