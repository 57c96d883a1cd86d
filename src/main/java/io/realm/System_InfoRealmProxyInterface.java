/*
 * Holds an int id with text share_content, version and reg_protocol_url; version here is text,
 * unlike the int version in SystemConfig.
 */
package io.realm;

public interface System_InfoRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$share_content();
    public void realmSet$share_content(String value);
    public String realmGet$version();
    public void realmSet$version(String value);
    public String realmGet$reg_protocol_url();
    public void realmSet$reg_protocol_url(String value);
}
