/*
 * Holds an int id plus text v, downurl, is_force and descscript; is_force is text rather than a
 * boolean, so testing it means comparing strings.
 */
package io.realm;

public interface System_VersionRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$v();
    public void realmSet$v(String value);
    public String realmGet$downurl();
    public void realmSet$downurl(String value);
    public String realmGet$is_force();
    public void realmSet$is_force(String value);
    public String realmGet$descscript();
    public void realmSet$descscript(String value);
}
