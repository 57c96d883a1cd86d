/*
 * Keeps the local Realm copy of the address book in step with cloud JSON and with incoming chat
 * command messages. Bulk and single inserts go through Realm JSON import, while the two
 * insertOrUpdate overloads find Contacts rows, edit them inside a write transaction, then convert
 * the edited row with DataBridge.realmToColud and hand it to ContactsBridge.insertOrUpdate.
 * Inserts bump a counter kept per app version in Contacts_Version through setVersion. Methods that
 * take a Realm leave opening and closing it to the caller; the others open the default instance
 * themselves and close it before they return.
 */
package com.zg.cq.yhy.uarein.utils.realm.contacts;

import android.content.Context;
import android.support.annotation.NonNull;

import com.easemob.easechat.entity.cmd.Content_23;
import com.easemob.easechat.entity.cmd.Content_2_5;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Value;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Version;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.UUID;

import net.arnx.jsonic.JSON;

public class RealmBridge {
    /**
     * description:是否有联系人缓存
     * 1.查询联系人数据
     * 2.拿到第一位联系人的cid
     * 3.判断cid是否为空
     * 4.为非空，则缓存有效
     */
    public static boolean hasNetRealm() {
        // Stays false when the table is empty or the first row's cid is blank; only the first row
        // is checked, so one contact with a cid is enough to count the cache as present.
        boolean temp = false;
        Realm realm = Realm.getDefaultInstance();
        Contacts contacts = realm.where(Contacts.class).findFirst();
        if (contacts == null) {
            realm.close();
        } else if (JavaUtil.isNull(contacts.getCid())) {
            realm.close();
        } else {
            temp = true;
            realm.close();
        }
        return temp;
    }

    /**
     * Returns live results tied to the caller's Realm, so they can no longer be read once that
     * Realm is closed; null only when no Realm is passed.
     */
    public static RealmResults<Contacts> query(@NonNull Realm realm) {
        if (realm != null) {
            return realm.where(Contacts.class).findAll();
        }
        return null;
    }

    /**
     * Clears every Contacts row in one transaction, so the caller must not already have a write
     * open on this Realm, because Realm transactions do not nest.
     */
    public static void delete(@NonNull Realm realm) {
        if (realm != null) {
            RealmResults<Contacts> contactses = realm.where(Contacts.class).findAll();
            LogUtils.e("通讯录", "【删除】清空【缓存realm】【同步】 size() == " + contactses.size());
            realm.beginTransaction();
            contactses.deleteAllFromRealm();
            realm.commitTransaction();
        }
    }

    /**
     * contacts must be a managed row of this same Realm for deleteFromRealm to work.
     */
    public static void delete(@NonNull Realm realm, Contacts contacts) {
        if (realm != null) {
            realm.beginTransaction();
            contacts.deleteFromRealm();
            realm.commitTransaction();
        }
    }

    public static void insert(@NonNull Realm realm, @NonNull String json) {
        if (realm != null) {
            // Replaces rather than merges: the table is cleared first, so an empty json leaves the
            // cache empty and skips the version bump.
            delete(realm);
            if (!JavaUtil.isNull(json)) {
                LogUtils.e("通讯录", "【插入】【云端json数据】-->清空【缓存realm】-->写入【缓存realm】【同步】 json == " + json);

                realm.beginTransaction();
                // json must be a JSON array of Contacts; a row whose primary key already exists is
                // overwritten, any other is created.
                realm.createOrUpdateAllFromJson(Contacts.class, json);
                realm.commitTransaction();
                // Runs only after the commit, because setVersion starts its own write transaction.
                setVersion();

                RealmResults<Contacts> contactses = realm.where(Contacts.class).findAll();
                LogUtils.e("通讯录", "【插入】【云端json数据】-->清空【缓存realm】-->写入【缓存realm】【同步】 size() == " +
                        contactses.size());
            }
        }
    }

    public static void insert(@NonNull Realm realm, @NonNull com.zg.cq.yhy.uarein.utils
            .contacts.entity
            .Contacts contacts) {
        if (realm != null && contacts != null) {
            // Both ids get the "add_" prefix plus the current time in milliseconds, so the new row
            // has a locally generated key before it is imported.
            contacts.setRawid("add_" + System.currentTimeMillis());
            contacts.setCid("add_" + System.currentTimeMillis());
            // The cloud-side entity is encoded with JSONIC and imported again, so its fields are
            // mapped onto the Realm Contacts by name.
            String json = JSON.encode(contacts);
            realm.beginTransaction();
            realm.createOrUpdateObjectFromJson(Contacts.class, json);
            realm.commitTransaction();

            setVersion();
        }
    }

    /**
     * Among contacts whose bind_uid is "0", the first one whose phone list holds the message's
     * first number is updated, and every later match is deleted. If nothing matches, a new contact
     * is built from the message. In both cases the result is also passed to
     * ContactsBridge.insertOrUpdate.
     */
    public static void insertOrUpdate(Context mContext, @NonNull Content_2_5 content_2_5) {

        // getPhone() is a list and only its first entry is used, so any other numbers in the
        // message are ignored.
        if (content_2_5 == null || JavaUtil.isNull(content_2_5.getPhone())) {//为空直接return
            return;
        }
        String telephone = content_2_5.getPhone().get(0);
        if (JavaUtil.isNull(telephone)) {//为空直接return
            return;
        }

        Realm realm = Realm.getDefaultInstance();

        Contacts_Value temp_value;
        RealmList<Contacts_Value> phones;
        RealmList<Contacts_Value> emails;
        RealmList<Contacts_Value> addresss;
        RealmList<Contacts_Value> birthdays;

        //标记找到的可修改项
        Contacts realm_contacts_new = null;

        //用来保存需要删除的多余项
        ArrayList<Contacts> deletelist = new ArrayList<>();

        // Only rows whose bind_uid is the string "0" are candidates, so a contact already bound to
        // an id is never matched or removed here.
        RealmResults<Contacts> results = realm.where(Contacts.class).equalTo("bind_uid", "0").findAll();
        for (int i = 0; i < results.size(); i++) {
            Contacts realm_contacts = results.get(i);
            phones = realm_contacts.getField().getPhone();

            //判断当前Contacts的所有电话是否有电话号码等于2&5传过来的电话
            boolean has_number = false;
            for (int j = 0; j < phones.size(); j++) {
                if (JavaUtil.compareStr(phones.get(j).getValue(), telephone)) {
                    has_number = true;
                    break;
                }
            }
            if (!has_number) {
                continue;
            }

            // Example: if rows A, B and C, in result order, all hold the number, A becomes
            // realm_contacts_new and B and C go to deletelist.
            if (realm_contacts_new != null) {
                LogUtils.e("通讯录", "2或5消息来了，删除找到的这个多余联系人。 temp.getGroup_name() == " + realm_contacts.getGroup_name());
                deletelist.add(realm_contacts);
                continue;
            } else {
                LogUtils.e("通讯录", "2或5消息来了，标记了要修改的realm数据。");
                realm_contacts_new = realm_contacts;
            }
        }

        if (realm_contacts_new == null) {
            LogUtils.e("通讯录", "2或5消息来了，一个没找到，新建联系人_开始。");
            String friend_id = content_2_5.getFriend_id();
            String cid = content_2_5.getCid();
            String header_img = content_2_5.getHeader_img();
            String remarks = content_2_5.getName();
            Contacts contacts = new Contacts();
            contacts.setGroup_header(header_img);
            contacts.setBind_uid(friend_id);
            contacts.setCid(cid);
            contacts.setGroup_name(remarks);
            // rawid gets a random UUID here, not the "add_" timestamp used by the single-contact
            // insert.
            contacts.setRawid(UUID.randomUUID() + "");

            // All four lists are set to empty lists, so none of them is null when the contact is
            // copied into the Realm.
            Contacts_Field field = new Contacts_Field();
            phones = new RealmList<>();
            emails = new RealmList<>();
            birthdays = new RealmList<>();
            addresss = new RealmList<>();
            field.setPhone(phones);
            field.setAddress(addresss);
            field.setBirthday(birthdays);
            field.setEmail(emails);
            contacts.setField(field);

            realm.beginTransaction();

            // The phone value is created as a managed object inside the transaction and then
            // appended to the list of the copied row.
            temp_value = realm.createObject(Contacts_Value.class);
            temp_value.setKey("电话");
            temp_value.setValue(telephone);
            temp_value.setIs_main("2");

            // copyToRealm returns the managed copy, so later edits and the conversion go through
            // contacts_temp and not the unmanaged contacts.
            Contacts contacts_temp = realm.copyToRealm(contacts);
            contacts_temp.getField().getPhone().add(temp_value);

            realm.commitTransaction();
            // The conversion runs after the commit and before close, while the managed row can
            // still be read.
            com.zg.cq.yhy.uarein.utils
                    .contacts.entity
                    .Contacts save_contacts = DataBridge.realmToColud(contacts_temp);
            ContactsBridge.insertOrUpdate(mContext, save_contacts);
            realm.close();
            LogUtils.e("通讯录", "2或5消息来了，一个没找到，新建联系人_结束。");
            return;
        }

        // A single transaction covers the field update, the phone reset, the ContactsBridge calls
        // and the deletion of duplicates, and all of it is committed together at the end.
        realm.beginTransaction();

        String friend_id = content_2_5.getFriend_id();
        String cid = content_2_5.getCid();
        String header_img = content_2_5.getHeader_img();
        String remarks = content_2_5.getName();

        //用接收的消息修改当前Contacts，并用该电话替换Contacts原有的电话
        realm_contacts_new.setGroup_header(header_img);
        realm_contacts_new.setBind_uid(friend_id);
        realm_contacts_new.setCid(cid);
        realm_contacts_new.setGroup_name(remarks);

        // Drops every stored phone of the kept contact, so it ends up with only the message's
        // number, with is_main set to "2".
        realm_contacts_new.getField().getPhone().deleteAllFromRealm();//删除所有的电话

        temp_value = new Contacts_Value();
        temp_value.setKey("电话");
        temp_value.setValue(telephone);
        temp_value.setIs_main("2");

        // Adding an unmanaged value to a managed RealmList copies that value into the Realm.
        realm_contacts_new.getField().getPhone().add(temp_value);

        com.zg.cq.yhy.uarein.utils
                .contacts.entity
                .Contacts save_contacts = DataBridge.realmToColud(realm_contacts_new);
        ContactsBridge.insertOrUpdate(mContext, save_contacts);

        // Each surplus contact is removed through ContactsBridge by its rawid before its Realm row
        // is deleted, because a deleted row can no longer be read.
        for (Contacts contacts : deletelist) {
            ContactsBridge.delete(mContext, contacts.getRawid());
            contacts.deleteFromRealm();
        }
        JavaUtil.clearList(deletelist);//清空list
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Finds the first contact whose bind_uid equals the message's and merges the message's
     * non-empty fields into it. Nothing changes when no contact is bound to that id.
     */
    public static void insertOrUpdate(Context mContext, @NonNull Content_23 contacts) {

        if (contacts == null || JavaUtil.isNull(contacts.getContacts_bind_uid())) {//为空直接return
            return;
        }

        Realm realm = Realm.getDefaultInstance();
        //查找当前要修改的Contacts
        Contacts realm_contacts = realm.where(Contacts.class).equalTo("bind_uid", contacts
                .getContacts_bind_uid()).findFirst();
        if (realm_contacts == null) {
            realm.close();
            return;
        }

        realm.beginTransaction();
        // modifyRealm writes to managed objects, so it has to run between beginTransaction and
        // commitTransaction.
        modifyRealm(contacts, realm_contacts);
        realm.commitTransaction();

        com.zg.cq.yhy.uarein.utils
                .contacts.entity
                .Contacts save_contacts = DataBridge.realmToColud(realm_contacts);
        ContactsBridge.insertOrUpdate(mContext, save_contacts);
        realm.close();
    }

    /**
     * Only fields that are non-empty in the message overwrite the contact, so blank values never
     * erase stored data. The birthday list is replaced by a single entry, and the two address
     * kinds are updated by their key or appended.
     */
    private static void modifyRealm(@NonNull Content_23 contacts, Contacts realm_contacts) {
        RealmList<Contacts_Value> birthdays;
        RealmList<Contacts_Value> addresss;
        int length;
        int i;
        Contacts_Value temp_value;

        if (!JavaUtil.isNull(contacts.getBirthday())) {
            birthdays = realm_contacts.getField().getBirthday();
            birthdays.deleteAllFromRealm();
            temp_value = new Contacts_Value();
            temp_value.setKey("生日");
            temp_value.setValue(contacts.getBirthday());
            birthdays.add(temp_value);
        }

        addresss = realm_contacts.getField().getAddress();
        if (!JavaUtil.isNull(contacts.getNowlive_city())) {
            length = addresss.size();
            i = 0;
            // i counts the entries before a match and reaches length only when no entry has the
            // key, which triggers the append. Example: keys [故乡, 工作地址] stop at i = 1 with length 2
            // and update in place; keys [故乡] end with i = 1 = length, so a new 工作地址 entry is
            // added.
            for (Contacts_Value contacts_Value : addresss) {
                if (JavaUtil.compareStr("工作地址", contacts_Value.getKey())) {
                    contacts_Value.setValue(contacts.getNowlive_city());
                    break;
                }
                i++;
            }
            if (i == length) {
                temp_value = new Contacts_Value();
                temp_value.setValue(contacts.getNowlive_city());
                temp_value.setKey("工作地址");
                addresss.add(temp_value);
            }
        }

        if (!JavaUtil.isNull(contacts.getHometown_city())) {
            // length is read again because the block above may have appended an entry.
            length = addresss.size();
            i = 0;
            for (Contacts_Value contacts_Value : addresss) {
                if (JavaUtil.compareStr("故乡", contacts_Value.getKey())) {
                    contacts_Value.setValue(contacts.getHometown_city());
                    break;
                }
                i++;
            }
            if (i == length) {
                temp_value = new Contacts_Value();
                temp_value.setValue(contacts.getHometown_city());
                temp_value.setKey("故乡");
                addresss.add(temp_value);
            }
        }

        if (!JavaUtil.isNull(contacts.getName())) {
            realm_contacts.setGroup_name(contacts.getName());
        }
        if (!JavaUtil.isNull(contacts.getCompany_name())) {
            realm_contacts.setGroup_company(contacts.getCompany_name());
        }
        if (!JavaUtil.isNull(contacts.getHeader_img())) {
            realm_contacts.setGroup_header(contacts.getHeader_img());
        }
        if (!JavaUtil.isNull(contacts.getCalling_str())) {
            realm_contacts.setGroup_job(contacts.getCalling_str());
        }
        if (!JavaUtil.isNull(contacts.getShengxiao())) {
            realm_contacts.setShengxiao(contacts.getShengxiao());
        }
        if (!JavaUtil.isNull(contacts.getXingzuo())) {
            realm_contacts.setXingzuo(contacts.getXingzuo());
        }
        if (!JavaUtil.isNull(contacts.getIndustry())) {
            realm_contacts.setIndustry(contacts.getIndustry());
        }
        if (!JavaUtil.isNull(contacts.getSketch())) {
            realm_contacts.setSketch(contacts.getSketch());
        }
    }

    //版本控制开始
    public static void setVersion() {
        // Keeps one Contacts_Version row per MainApplication.versionCode. The first call creates
        // it at 0 and each later call adds 1, so after three calls under the same code the stored
        // version is 2.
        Realm realm = Realm.getDefaultInstance();
        // Looked up inside the write, so that two threads cannot both create the record.
        realm.beginTransaction();
        Contacts_Version contacts_version = realm.where(Contacts_Version.class).equalTo
                ("id", MainApplication.versionCode).findFirst();
        if (contacts_version == null) {
            Contacts_Version temp = new Contacts_Version();
            temp.setVersion(0);
            temp.setId(MainApplication.versionCode);
            realm.copyToRealm(temp);
            realm.commitTransaction();
            realm.close();
        } else {
            contacts_version.setVersion(contacts_version.getVersion() + 1);
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Reads the counter for the current versionCode, returning 0 and creating the row at 0 when
     * there is none yet.
     */
    private static long getVersionCode() {
        long temp = 0;
        Realm realm = Realm.getDefaultInstance();
        Contacts_Version contacts_version = realm.where(Contacts_Version.class).equalTo("id",
                MainApplication.versionCode).findFirst();
        if (contacts_version == null) {
            Contacts_Version temp_bean = new Contacts_Version();
            temp_bean.setVersion(0);
            temp_bean.setId(MainApplication.versionCode);
            realm.beginTransaction();
            realm.copyToRealm(temp_bean);
            realm.commitTransaction();
            realm.close();
        } else {
            temp = contacts_version.getVersion();
            realm.close();
        }

        return temp;
    }//版本控制结束
}
