/*
 * Declares text accessors for one country entry: id, country_name, country_index, country_code and
 * back. Country_Group collects these entries into lists.
 */
package io.realm;

public interface Country_CodeRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$country_name();
    public void realmSet$country_name(String value);
    public String realmGet$country_index();
    public void realmSet$country_index(String value);
    public String realmGet$country_code();
    public void realmSet$country_code(String value);
    public String realmGet$back();
    public void realmSet$back(String value);
}
