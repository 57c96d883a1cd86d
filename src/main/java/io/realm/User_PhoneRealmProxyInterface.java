/*
 * Holds one phone entry as text id, phone and is_main, matching the is_main marker in
 * Contacts_Value.
 */
package io.realm;

public interface User_PhoneRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$is_main();
    public void realmSet$is_main(String value);
}
