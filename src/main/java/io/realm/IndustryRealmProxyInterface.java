/*
 * Declares accessors for an industry entry with text id, name, sort and pid fields, plus a child
 * list of Industry_Child entries.
 */
package io.realm;

import com.zg.cq.yhy.uarein.utils.realm.entity.industry.Industry_Child;

public interface IndustryRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * Held as text, so sorting on it orders lexically and places 10 before 9 unless it is parsed
     * first.
     */
    public String realmGet$sort();
    public void realmSet$sort(String value);
    public RealmList<Industry_Child> realmGet$child();
    public void realmSet$child(RealmList<Industry_Child> value);
    public String realmGet$pid();
    public void realmSet$pid(String value);
}
