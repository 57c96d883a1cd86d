/*
 * Top-level country record: an integer id plus a list of Country_Group sections, each holding its
 * own Country_Code entries.
 */
package io.realm;

import com.zg.cq.yhy.uarein.utils.realm.entity.country.Country_Group;

public interface Country_ListRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public RealmList<Country_Group> realmGet$list();
    public void realmSet$list(RealmList<Country_Group> value);
}
