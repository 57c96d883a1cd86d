/*
 * Groups a contact's multi-valued details into four lists of Contacts_Value, one each for phone
 * numbers, emails, birthdays and addresses, so a contact can hold any number of each.
 */
package io.realm;

import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Value;

public interface Contacts_FieldRealmProxyInterface {
    public RealmList<Contacts_Value> realmGet$phone();
    public void realmSet$phone(RealmList<Contacts_Value> value);
    public RealmList<Contacts_Value> realmGet$email();
    public void realmSet$email(RealmList<Contacts_Value> value);
    public RealmList<Contacts_Value> realmGet$birthday();
    public void realmSet$birthday(RealmList<Contacts_Value> value);
    public RealmList<Contacts_Value> realmGet$address();
    public void realmSet$address(RealmList<Contacts_Value> value);
}
