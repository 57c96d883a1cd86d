/*
 * Declares read/write accessor pairs for a stored contact entry. Most fields are plain strings,
 * but field links to a single Contacts_Field object, which carries the multi-valued phone, email,
 * birthday and address lists. Reading a contact's phone numbers therefore goes through
 * realmGet$field() and then one of that object's lists.
 */
package io.realm;

import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field;

public interface ContactsRealmProxyInterface {
    public String realmGet$group_id();
    public void realmSet$group_id(String value);
    public String realmGet$group_name();
    public void realmSet$group_name(String value);
    public String realmGet$index();
    public void realmSet$index(String value);
    public String realmGet$rawid();
    public void realmSet$rawid(String value);
    public String realmGet$group_spell();
    public void realmSet$group_spell(String value);
    /**
     * Held as text, unlike the long version counter in Contacts_Version, so comparing the two
     * needs a parse.
     */
    public String realmGet$version_id();
    public void realmSet$version_id(String value);
    public String realmGet$cid();
    public void realmSet$cid(String value);
    public String realmGet$group_job();
    public void realmSet$group_job(String value);
    public String realmGet$group_company();
    public void realmSet$group_company(String value);
    public String realmGet$txl_kg();
    public void realmSet$txl_kg(String value);
    public String realmGet$shengxiao();
    public void realmSet$shengxiao(String value);
    /**
     * Returns one linked object, not a list; in Realm an unset link reads as null, so check it
     * before following it to the value lists.
     */
    public Contacts_Field realmGet$field();
    public void realmSet$field(Contacts_Field value);
    public String realmGet$xingzuo();
    public void realmSet$xingzuo(String value);
    public String realmGet$industry();
    public void realmSet$industry(String value);
    public String realmGet$sketch();
    public void realmSet$sketch(String value);
    public String realmGet$website();
    public void realmSet$website(String value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public String realmGet$upload_time();
    public void realmSet$upload_time(String value);
    public String realmGet$group_header();
    public void realmSet$group_header(String value);
    public String realmGet$handle_time();
    public void realmSet$handle_time(String value);
    public String realmGet$bind_uid();
    public void realmSet$bind_uid(String value);
}
