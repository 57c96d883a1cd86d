/*
 * Holds one entry of a contact's value lists as three text fields: key, value and is_main.
 */
package io.realm;

public interface Contacts_ValueRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public String realmGet$is_main();
    public void realmSet$is_main(String value);
}
