/*
 * Declares the read/write accessor contract for a stored card-holder record. Each persisted field
 * has a realmGet$ method that reads it and a realmSet$ method that writes it, so implementations
 * can route every field access through the storage layer rather than plain Java fields. All
 * seventeen fields are typed as String, including the coordinates, distance and timestamps, so any
 * arithmetic or comparison on them needs parsing first.
 */
package io.realm;

public interface Card_HolderRealmProxyInterface {
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$company_name();
    public void realmSet$company_name(String value);
    public String realmGet$header_img();
    public void realmSet$header_img(String value);
    /**
     * The ratio is held as text, so code that computes an image height from it must parse it and
     * deal with text that is not a number.
     */
    public String realmGet$header_img_ratio();
    public void realmSet$header_img_ratio(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$sex();
    public void realmSet$sex(String value);
    public String realmGet$main_phone();
    public void realmSet$main_phone(String value);
    public String realmGet$hometown_city_id_str();
    public void realmSet$hometown_city_id_str(String value);
    public String realmGet$nowlive_city_id_str();
    public void realmSet$nowlive_city_id_str(String value);
    public String realmGet$calling_str();
    public void realmSet$calling_str(String value);
    public String realmGet$industry_str();
    public void realmSet$industry_str(String value);
    public String realmGet$now_gps_latitude();
    public void realmSet$now_gps_latitude(String value);
    public String realmGet$now_gps_longitude();
    public void realmSet$now_gps_longitude(String value);
    public String realmGet$distance();
    public void realmSet$distance(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$ttl();
    public void realmSet$ttl(String value);
}
