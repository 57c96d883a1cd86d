/*
 * Converts contacts between three shapes: the local scan entity (Contacts with Contacts_Field),
 * Realm records, and upload request entities split into add, edit and del variants. List-level
 * moves between the local type and the remote or upload types go through a JSONIC encode and
 * decode round trip, so values carry over by matching property names. Realm-to-upload and
 * Realm-to-local conversions copy fields by hand. Methods that touch the database take an open
 * Realm from the caller and pass the work to RealmBridge. realmToDeldata both builds del entries
 * and hands each record to RealmBridge.delete; the other realmTo methods only read the records.
 */
package com.zg.cq.yhy.uarein.utils.realm.contacts;

import android.support.annotation.NonNull;

import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Value;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts_Field;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

import net.arnx.jsonic.JSON;
import net.arnx.jsonic.TypeReference;

/**
 * Unqualified names resolve through the imports: Contacts is the local scan entity, Contacts_Value
 * is the Realm value entity, and Contacts_Field is the edit upload field type. Every other variant
 * is written fully qualified, so check the package before changing a type.
 */
public class DataBridge {
    private static final String TAG = "DataBridge";
    /**
     * 将联系人数据list转为json后存入realm数据库
     *
     * @param arrayList 联系人数据list集合
     */
    public static void coludToRealm(@NonNull Realm realm, @NonNull ArrayList<Contacts> arrayList) {
        // Nothing is written when JavaUtil.isNull(arrayList) is true. Otherwise the whole list
        // becomes one JSON array string, so two contacts give one string holding two objects, and
        // RealmBridge.insert receives that single string.
        if (!JavaUtil.isNull(arrayList)) {
            String json = JSON.encode(arrayList);
            RealmBridge.insert(realm,json);
        }
    }

    /**
     * 远端联系人数据转换为本地扫描联系人类型
     *
     * @param arrayList 来自远端全部联系人数据集合
     * @return 本地联系人集合，参数为空时返回null
     */
    public static ArrayList<Contacts> coludToScanning(@NonNull ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.contacts_contacts_list.Contacts> arrayList) {
        // Returns null rather than an empty list whenever JavaUtil.isNull is true, so callers must
        // check the result before iterating.
        if (JavaUtil.isNull(arrayList)) {
            return null;
        } else {
            // The remote entities are encoded and then decoded straight into the local Contacts
            // type. Only properties whose names match ones in Contacts carry values across, and
            // the nested field data converts only as far as its names match too.
            String json = JSON.encode(arrayList);
            ArrayList<Contacts> scan_arrayList = JSON.decode(json, new TypeReference<ArrayList<Contacts>>() {
            });
            return scan_arrayList;
        }
    }

    /**
     * 本地扫描联系人集合存入realm数据库
     *
     * @param arrayList 本地扫描联系人集合
     */
    public static void scanningToRealm(@NonNull Realm realm, @NonNull ArrayList<Contacts> arrayList) {
        // Same path as coludToRealm: one JSON string for the whole list goes to
        // RealmBridge.insert, so scanned and remote data reach Realm in the same format.
        if (!JavaUtil.isNull(arrayList)) {
            String json = JSON.encode(arrayList);
            RealmBridge.insert(realm,json);
        }
    }

    /**
     * 本地扫描数据转换为网络上传add数据
     *
     * @param arrayList 本地扫描联系人集合
     * @return 上传add数据集合，参数为空时返回null
     */
    public static ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts> scanningToAdddata(@NonNull ArrayList<Contacts> arrayList) {
        // Returns null rather than an empty list when JavaUtil.isNull is true.
        if(JavaUtil.isNull(arrayList)){
            return null;
        }else {
            // The add upload list is filled by JSON round trip from the local type. The local
            // Contacts has no _do property, so unlike realmToAdd, nothing here sets the action
            // marker to "add".
            String json = JSON.encode(arrayList);
            ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts> arrayList_1=
                    JSON.decode(json,new TypeReference<ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts>>(){
            });
            return arrayList_1;
        }
    }

    /**
     * realm联系人转换为网络上传del数据，并从realm数据库中删除
     *
     * @param delContactses 要删除的realm联系人集合
     * @return 上传del数据集合，没有有效联系人时返回null
     */
    public static ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.del.Contacts> realmToDeldata(@NonNull Realm realm,
                                                                                                                                 @NonNull ArrayList<com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts> delContactses) {
        // Stays null until the first non-null record is converted. A null argument, an empty list
        // or a list holding only nulls therefore all return null instead of an empty list.
        ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.del.Contacts> contactses=null;
        com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts  delContacts=null;
        com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.del.Contacts upload_del=null;
        if(delContactses==null){
            return null;
        }else {
            // Example: [a, null, b] yields two del entries, for a and then b, and a then b are
            // passed to RealmBridge.delete; the null slot is skipped entirely.
            for (int i=0;i<delContactses.size();i++){
                delContacts=delContactses.get(i);
                if(delContacts!=null) {
                    // Keep this order: realmToDel reads cid from the record before the same record
                    // is passed to RealmBridge.delete on the next step.
                    upload_del = realmToDel(delContacts);
                    if(contactses==null){
                        contactses=new ArrayList<>();
                    }
                    contactses.add(upload_del);

                    //从realm数据库中删除
                    RealmBridge.delete(realm,delContacts);
                }
            }
            return contactses;
        }
    }

    /**
     * realm联系人转换为网络上传del数据
     *
     * @param contacts realm数据库 存储 本地数据
     * @return 网络请求数据实体类
     */
    private static com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.del.Contacts realmToDel(@NonNull com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts contacts) {
        // Only the action marker "del" and the server cid are sent. A record whose cid is null
        // still yields an entry, just with a null cid.
        com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.del.Contacts del = new com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.del.Contacts();
        del.set_do("del");
        del.setCid(contacts.getCid());
        return del;
    }

    /**
     * realm联系人转换为网络上传edit数据
     *
     * @param editContactses 要修改的realm联系人
     * @return 上传edit数据集合，没有有效联系人时返回null
     */
    public static ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts> realmToEditdata(
            @NonNull com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts... editContactses) {
        // Same lazy-list rule as realmToDeldata: without a non-null argument the result is null.
        // Calling with no arguments gives an empty array, the loop does not run, and null comes
        // back.
        ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts> contactses=null;
        com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts  editContacts=null;
        com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts upload_edit=null;
        // A bare null passed to this varargs method arrives here as a null array rather than an
        // array holding null, and that gives the early null.
        if(editContactses==null){
            return null;
        }else {
            for (int i=0;i<editContactses.length;i++){
                editContacts=editContactses[i];
                if(editContacts!=null) {
                    // Unlike realmToDeldata, nothing is removed from Realm here; each record is
                    // only read.
                    upload_edit = realmToEdit(editContacts);
                    if(contactses==null){
                        contactses=new ArrayList<>();
                    }
                    contactses.add(upload_edit);
                }
            }
            return contactses;
        }
    }

    /**
     * Copies one Realm record into an edit upload entity marked "edit". Along with the profile
     * strings, it carries cid, rawid, group_id and version_id; group_header, xingzuo and bind_uid
     * are not copied.
     */
    private static com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts realmToEdit(@NonNull com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts contacts) {
        com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts edit = new com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts();
        edit.set_do("edit");
        edit.setCid(contacts.getCid());
        edit.setRawid(contacts.getRawid());
        edit.setGroup_spell(contacts.getGroup_spell());
        edit.setGroup_company(contacts.getGroup_company());
        edit.setGroup_id(contacts.getGroup_id());
        edit.setGroup_job(contacts.getGroup_job());
        edit.setGroup_name(contacts.getGroup_name());
        edit.setGroup_name(contacts.getGroup_name());
        edit.setIndustry(contacts.getIndustry());
        edit.setShengxiao(contacts.getShengxiao());
        edit.setVersion_id(contacts.getVersion_id());
        edit.setWebsite(contacts.getWebsite());

        // getField() and each of its four lists are dereferenced without checks. A record with a
        // null field or a null list therefore throws NullPointerException here or in the loops
        // below.
        RealmList<Contacts_Value> address=contacts.getField().getAddress();
        RealmList<Contacts_Value> birthday=contacts.getField().getBirthday();
        RealmList<Contacts_Value> email=contacts.getField().getEmail();
        RealmList<Contacts_Value> phone=contacts.getField().getPhone();

        Contacts_Field field = new Contacts_Field();
        ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts_Value> arrayList_address =new ArrayList<>();
        ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts_Value> arrayList_birthday =new ArrayList<>();
        ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts_Value> arrayList_email =new ArrayList<>();
        ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts_Value> arrayList_phone =new ArrayList<>();
        //number 同时收集邮箱和电话
        ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts_Value> arrayList_number =new ArrayList<>();
        // Each Realm value is copied into a new upload value holding just key and value, so the
        // request holds no Realm-managed objects and stays usable after the Realm closes.
        for (Contacts_Value contacts_value:address){
            com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts_Value upload_edit_value=
                    new com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts_Value();
            upload_edit_value.setKey(contacts_value.getKey());
            upload_edit_value.setValue(contacts_value.getValue());
            arrayList_address.add(upload_edit_value);
        }
        for (Contacts_Value contacts_value:birthday){
            com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts_Value upload_edit_value=
                    new com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts_Value();
            upload_edit_value.setKey(contacts_value.getKey());
            upload_edit_value.setValue(contacts_value.getValue());
            arrayList_birthday.add(upload_edit_value);
        }
        for (Contacts_Value contacts_value:email){
            com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts_Value upload_edit_value=
                    new com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts_Value();
            upload_edit_value.setKey(contacts_value.getKey());
            upload_edit_value.setValue(contacts_value.getValue());
            arrayList_email.add(upload_edit_value);
            // The same object goes into both email and number, so number repeats the email entries
            // by reference, not by copy.
            arrayList_number.add(upload_edit_value);
        }
        for (Contacts_Value contacts_value:phone){
            com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts_Value upload_edit_value=
                    new com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts_Value();
            upload_edit_value.setKey(contacts_value.getKey());
            upload_edit_value.setValue(contacts_value.getValue());
            arrayList_phone.add(upload_edit_value);
            // Phones follow emails in number. Example: one email and two phones give email size 1,
            // phone size 2, and number size 3, ordered email, phone, phone.
            arrayList_number.add(upload_edit_value);
        }

        // All five lists are always set, possibly empty but never null, even when the record has
        // no values of a kind.
        field.setAddress(arrayList_address);
        field.setBirthday(arrayList_birthday);
        field.setEmail(arrayList_email);
        field.setPhone(arrayList_phone);
        field.setNumber(arrayList_number);

        edit.setField(field);

        return edit;
    }

    /**
     * realm联系人转换为网络上传add数据
     *
     * @param addContactses 要添加的realm联系人
     * @return 上传add数据集合，没有有效联系人时返回null
     */
    public static ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts> realmToAdddata(
            @NonNull com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts... addContactses) {
        // Same null and lazy-list rules as realmToEditdata: a null array, no arguments, or only
        // null elements return null.
        ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts> contactses=null;
        com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts  addContacts=null;
        com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts upload_add=null;
        if(addContactses==null){
            return null;
        }else {
            for (int i=0;i<addContactses.length;i++){
                addContacts=addContactses[i];
                if(addContacts!=null) {
                    // Records are only read, never deleted. Add entries carry no cid, since
                    // realmToAdd does not copy it.
                    upload_add = realmToAdd(addContacts);
                    if(contactses==null){
                        contactses=new ArrayList<>();
                    }
                    contactses.add(upload_add);
                }
            }
            return contactses;
        }
    }

    /**
     * realm 本地数据库中的联系人转换为本地联系人实体
     * @param addContacts realm数据库联系人
     * @return 转换为本地联系人实体类型
     */
    public static Contacts realmToColud(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts addContacts) {
        // addContacts is not null-checked, so a null argument throws on the first getter after
        // this log line. The two LogUtils.e calls bracket the copy.
        LogUtils.e("通讯录","realm数据-->本地扫描数据，为存本地做准备。开始");
        Contacts contacts = new Contacts();
        contacts.setGroup_job(addContacts.getGroup_job());
        contacts.setGroup_name(addContacts.getGroup_name());
        contacts.setGroup_header(addContacts.getGroup_header());
        contacts.setIndustry(addContacts.getIndustry());
        contacts.setXingzuo(addContacts.getXingzuo());
        contacts.setBind_uid(addContacts.getBind_uid());
        contacts.setCid(addContacts.getCid());
        contacts.setGroup_company(addContacts.getGroup_company());
        contacts.setGroup_job(addContacts.getGroup_job());
        contacts.setGroup_name(addContacts.getGroup_name());
        contacts.setGroup_spell(addContacts.getGroup_spell());
        // The record's rawid replaces the random UUID that new Contacts() generated, so the local
        // object and the Realm record share one rawid.
        contacts.setRawid(addContacts.getRawid());
        contacts.setShengxiao(addContacts.getShengxiao());
        contacts.setWebsite(addContacts.getWebsite());

        com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Field field = new com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Field();
        ArrayList<com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value> coludAddress =new ArrayList<>();
        ArrayList<com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value> coludBirthday =new ArrayList<>();
        ArrayList<com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value> coludEmail =new ArrayList<>();
        ArrayList<com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value> coludPhone =new ArrayList<>();
        //number 同时收集邮箱和电话
        ArrayList<com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value> coludNumber =new ArrayList<>();
        // As in realmToEdit, getField() and its four lists must all be non-null, or the loops
        // below throw NullPointerException.
        RealmList<Contacts_Value> birthday=addContacts.getField().getBirthday();
        RealmList<Contacts_Value> address=addContacts.getField().getAddress();
        RealmList<Contacts_Value> email=addContacts.getField().getEmail();
        RealmList<Contacts_Value> phone=addContacts.getField().getPhone();
        // Values are copied into new local Contacts_Value objects, so the returned contact holds
        // no Realm-managed objects.
        for (Contacts_Value contacts_value:address){
            com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value coludAddress_Value=new com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value();
            coludAddress_Value.setKey(contacts_value.getKey());
            coludAddress_Value.setValue(contacts_value.getValue());
            coludAddress.add(coludAddress_Value);

        }
        for (Contacts_Value contacts_value:birthday){
            com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value coludBirthday_Value=new com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value();
            coludBirthday_Value.setKey(contacts_value.getKey());
            coludBirthday_Value.setValue(contacts_value.getValue());
            coludBirthday.add(coludBirthday_Value);
        }
        for (Contacts_Value contacts_value:email){
            com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value coludEmail_Value=new com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value();
            coludEmail_Value.setKey(contacts_value.getKey());
            coludEmail_Value.setValue(contacts_value.getValue());
            coludEmail.add(coludEmail_Value);
            // number receives the same email objects here and the phone objects in the next loop,
            // giving the email-then-phone order used by the upload builders.
            coludNumber.add(coludEmail_Value);
        }
        for (Contacts_Value contacts_value:phone){
            com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value coludPhone_Value=new com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value();
            coludPhone_Value.setKey(contacts_value.getKey());
            coludPhone_Value.setValue(contacts_value.getValue());
            coludPhone.add(coludPhone_Value);
            coludNumber.add(coludPhone_Value);
        }
        // All five lists are set even when empty, so the returned Contacts_Field never has a null
        // list after this method.
        field.setAddress(coludAddress);
        field.setBirthday(coludBirthday);
        field.setEmail(coludEmail);
        field.setNumber(coludNumber);
        field.setPhone(coludPhone);
        contacts.setField(field);
        LogUtils.e("通讯录","realm数据-->本地扫描数据，为存本地做准备。结束");

        return contacts;

    }

    /**
     * Builds an add upload entity marked "add" from one Realm record. rawid, group_id and
     * version_id are copied but cid is not, and the field lists are built the same way as in
     * realmToEdit.
     */
    private static com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts realmToAdd(@NonNull com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts contacts){
        com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts add = new com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts();
        add.set_do("add");
        add.setRawid(contacts.getRawid());
        add.setWebsite(contacts.getWebsite());
        add.setGroup_company(contacts.getGroup_company());
        add.setGroup_id(contacts.getGroup_id());
        add.setGroup_job(contacts.getGroup_job());
        add.setGroup_name(contacts.getGroup_name());
        add.setGroup_spell(contacts.getGroup_spell());
        add.setGroup_name(contacts.getGroup_name());
        add.setIndustry(contacts.getIndustry());
        add.setShengxiao(contacts.getShengxiao());
        add.setVersion_id(contacts.getVersion_id());

        // No null checks here either: a null getField() or a null list throws
        // NullPointerException.
        RealmList<Contacts_Value> address=contacts.getField().getAddress();
        RealmList<Contacts_Value> birthday=contacts.getField().getBirthday();
        RealmList<Contacts_Value> email=contacts.getField().getEmail();
        RealmList<Contacts_Value> phone=contacts.getField().getPhone();

        com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts_Field field = new com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts_Field();
        ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts_Value> arrayList_address =new ArrayList<>();
        ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts_Value> arrayList_birthday =new ArrayList<>();
        ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts_Value> arrayList_email =new ArrayList<>();
        ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts_Value> arrayList_phone =new ArrayList<>();
        //number 同时收集邮箱和电话
        ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts_Value> arrayList_number =new ArrayList<>();
        for (Contacts_Value contacts_value:address){
            com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts_Value contacts_value_value=
                    new com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts_Value();
            contacts_value_value.setKey(contacts_value.getKey());
            contacts_value_value.setValue(contacts_value.getValue());
            arrayList_address.add(contacts_value_value);
        }
        for (Contacts_Value contacts_value:birthday){
            com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts_Value contacts_value_value=
                    new com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts_Value();
            contacts_value_value.setKey(contacts_value.getKey());
            contacts_value_value.setValue(contacts_value.getValue());
            arrayList_birthday.add(contacts_value_value);
        }
        for (Contacts_Value contacts_value:email){
            com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts_Value contacts_value_value=
                    new com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts_Value();
            contacts_value_value.setKey(contacts_value.getKey());
            contacts_value_value.setValue(contacts_value.getValue());
            arrayList_email.add(contacts_value_value);
            // The same object is shared by email and number, and the phone loop below appends
            // after it, so number ends up with emails first, then phones.
            arrayList_number.add(contacts_value_value);
        }
        for (Contacts_Value contacts_value:phone){
            com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts_Value contacts_value_value=
                    new com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts_Value();
            contacts_value_value.setKey(contacts_value.getKey());
            contacts_value_value.setValue(contacts_value.getValue());
            arrayList_phone.add(contacts_value_value);
            arrayList_number.add(contacts_value_value);
        }

        // All five lists are set, possibly empty but never null, before the field is attached to
        // the add entity.
        field.setAddress(arrayList_address);
        field.setBirthday(arrayList_birthday);
        field.setEmail(arrayList_email);
        field.setPhone(arrayList_phone);
        field.setNumber(arrayList_number);

        add.setField(field);

        return add;
    }
}
