/*
 * Pairs a group label with a list of Country_Code entries, forming one section of a Country_List.
 */
package io.realm;

import com.zg.cq.yhy.uarein.utils.realm.entity.country.Country_Code;

public interface Country_GroupRealmProxyInterface {
    public String realmGet$group();
    public void realmSet$group(String value);
    public RealmList<Country_Code> realmGet$country();
    public void realmSet$country(RealmList<Country_Code> value);
}
