/*
 * Declares accessors for an about record keyed by an int id. It has text url, protocol, link and
 * content, plus one linked System_Version object read through last_version.
 */
package io.realm;

import com.zg.cq.yhy.uarein.utils.realm.entity.system.System_Version;

public interface System_AboutRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$protocol();
    public void realmSet$protocol(String value);
    public String realmGet$link();
    public void realmSet$link(String value);
    public System_Version realmGet$last_version();
    public void realmSet$last_version(System_Version value);
    public String realmGet$content();
    public void realmSet$content(String value);
}
