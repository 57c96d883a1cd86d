/*
 * Mirrors the industry accessors, but its child list holds Industry objects, so the two types can
 * nest inside each other to any depth; pid is held as plain text.
 */
package io.realm;

import com.zg.cq.yhy.uarein.utils.realm.entity.industry.Industry;

public interface Industry_ChildRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$sort();
    public void realmSet$sort(String value);
    public RealmList<Industry> realmGet$child();
    public void realmSet$child(RealmList<Industry> value);
    public String realmGet$pid();
    public void realmSet$pid(String value);
}
