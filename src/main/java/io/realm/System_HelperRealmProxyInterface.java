/*
 * Holds an int id plus text title, content and createAt; because createAt is text, ordering by
 * date needs parsing first.
 */
package io.realm;

public interface System_HelperRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$createAt();
    public void realmSet$createAt(String value);
}
