/*
 * Stores a version number as a long under an integer id.
 */
package io.realm;

public interface Contacts_VersionRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public long realmGet$version();
    public void realmSet$version(long value);
}
