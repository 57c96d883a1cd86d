/*
 * Reads and writes the device address book through the Android contacts provider. Reading walks
 * the Data table sorted by contact id, folding each run of rows that share an id into one Contacts
 * object whose fields are picked by each row's mimetype. Writing splits the input into batches of
 * 50. For each contact, bulkAdd queues a raw-contact insert and then the data inserts that point
 * back to it. bulkCommit applies each batch and appends the new raw contact ids to the shared
 * listID. saveHead must run after all batches: it pairs listID with the contacts by position, sets
 * each rawid and starts an asynchronous photo download. Deletion removes either every raw contact
 * or one raw contact by id.
 */
package com.zg.cq.yhy.uarein.utils.contacts.manager;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.UIUtils;
import com.zg.cq.yhy.uarein.utils.contacts.IContactsManager;
import com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts;
import com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Field;
import com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements IContactsManager; the only instance state is listID, which the insert methods clear,
 * bulkCommit fills batch by batch, and saveHead reads afterwards.
 */
public class ContactsManager implements IContactsManager {
    private static final String TAG = "ContactsManager";

    //存放插入联系人成功的联系人ID
    private List<String> listID = new ArrayList<>();

    /**
     * 查询所有联系人的信息
     *
     * @param mContext
     * @return
     */
    @Override
    public ArrayList<Contacts> query(Context mContext) {

        // A missing context yields null rather than an empty list, so callers must handle both
        // null and empty results.
        if (mContext == null) {
            return null;
        }

        Cursor cursor = null;
        try{
            /**手机联系人*/
            ContentResolver cr = mContext.getContentResolver();
            // A null projection returns every column, including the generic data1..data6 columns
            // and sort_key_alt read below; sorting by CONTACT_ID is what lets the loop group rows
            // by watching the id change.
            cursor = cr.query(ContactsContract.Data.CONTENT_URI,
                    null, null, null, ContactsContract.Data.CONTACT_ID);
        }catch (Exception e){
            e.printStackTrace();
            // If the query itself throws, the method gives up with null; a cursor that opens but
            // has no rows instead produces an empty list.
            return null;
        }



        // Holds one Contacts per distinct CONTACT_ID, in the cursor's id order; contacts dropped
        // by the phone-count check below are removed from here.
        ArrayList<Contacts> alists = new ArrayList<>();
        /**标识--*/
        int contactids = -1;
        // These locals are the very lists handed to the current Contacts_Field, so the branches
        // below add to the contact by appending to them directly instead of going back through
        // getters.
        Contacts list_Contacts = null;
        ArrayList<Contacts_Value> data1union_phones = null;
        ArrayList<Contacts_Value> data1union_births = null;
        ArrayList<Contacts_Value> data1union_adds = null;
        ArrayList<Contacts_Value> data1union_emails = null;
        // Both phone and email values are also appended here, giving a combined list of a
        // contact's reachable values in row order.
        ArrayList<Contacts_Value> data1union_np = null;//数字集合
        while (cursor.moveToNext()) {
            int contact_id = cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID));
            // Rows are grouped by consecutive CONTACT_ID. A new Contacts object starts whenever
            // the id changes from the previous row. The CONTACT_ID sort order is what keeps the
            // rows of one contact together.
            if (contactids != contact_id) {
                // Starting a fresh object and fresh lists for each new id keeps values from one
                // contact out of the next; rows of the same id then keep appending to these.
                list_Contacts = new Contacts();
                Contacts_Field field = new Contacts_Field();

                data1union_phones = new ArrayList<>();
                data1union_births = new ArrayList<>();
                data1union_adds = new ArrayList<>();
                data1union_emails = new ArrayList<>();
                data1union_np = new ArrayList<>();

                field.setPhone(data1union_phones);
                field.setAddress(data1union_adds);
                field.setBirthday(data1union_births);
                field.setEmail(data1union_emails);
                field.setNumber(data1union_np);

                list_Contacts.setField(field);
                // Every contact starts in the "#" group; a name row with a sort key later replaces
                // this with its uppercased first character.
                list_Contacts.setGroup_spell("#");
                alists.add(list_Contacts);
                contactids = contact_id;
            }

            //号码超过10个的联系人视为垃圾数据，要剔除掉。
            if (list_Contacts != null && list_Contacts.getField() != null && list_Contacts.getField().getPhone() != null && list_Contacts.getField().getPhone().size() > 10) {
                // The check runs before the current row is read, so a contact is dropped on the
                // first row seen after its phone list has grown past 10 entries; for example, its
                // 12th row of any kind, once 11 phones are stored, removes it, and every later row
                // of that id is skipped the same way.
                alists.remove(list_Contacts);
                continue;
            }

            // Set on every row, so when one contact spans several raw contacts the stored rawid is
            // that of the last row read for it.
            int rawContactsID = cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
            list_Contacts.setRawid(rawContactsID+"");

            //取出MIME的类型
            String mimetype = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.MIMETYPE));
            try {
                // Builds the display name as family name (data3) followed by given name (data2)
                // with no separator, e.g. "Li" + "Wei" gives "LiWei"; a missing part contributes
                // an empty string.
                if ("vnd.android.cursor.item/name".equals(mimetype)) {//内容类型为名字，即存放姓名的ContentItem
                    try {
                        String family_name = cursor.getString(cursor.getColumnIndex("data3"));
                        String given_name = cursor.getString(cursor.getColumnIndex("data2"));
                        String sort_key_alternative = cursor.getString(cursor.getColumnIndex("sort_key_alt"));
                        String group_name = (JavaUtil.isNull(family_name) ? "" : family_name) + (JavaUtil.isNull(given_name) ? "" : given_name);
                        // Only the first character of the alternative sort key is kept, e.g. "wang
                        // wei" becomes "w" and then "W" after toUpperCase; a missing sort key
                        // falls back to "#".
                        sort_key_alternative = JavaUtil.isNull(sort_key_alternative) ? "#" : sort_key_alternative.substring(0, 1);
                        if(JavaUtil.isString(sort_key_alternative)) {
                            list_Contacts.setGroup_spell(sort_key_alternative.toUpperCase());
                        }
                        list_Contacts.setGroup_name(group_name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("vnd.android.cursor.item/phone_v2".equals(mimetype)) {//内容类型为电话号码，及存放电话号码的ContentItem
                    try {
                        String data1value = cursor.getString(cursor.getColumnIndex("data1"));//数据
                        String data3key = cursor.getString(cursor.getColumnIndex("data3"));//自定义类型
                        String data2key = cursor.getString(cursor.getColumnIndex("data2"));//标准类型

                        // getTypeLabel turns the numeric standard type in data2 into a localized
                        // label, or returns the custom label from data3 when the type is the
                        // custom one; JavaUtil.toInteger converts the stored string type first.
                        String dataKey = ContactsContract.CommonDataKinds.Phone.getTypeLabel(UIUtils.getContext().getResources(), JavaUtil.toInteger(data2key), data3key).toString();
                        Contacts_Value value = new Contacts_Value();
                        dataKey = JavaUtil.isNull(dataKey) ? "" : dataKey;
                        data1value = JavaUtil.isNull(data1value) ? "" : data1value;
                        // All spaces are stripped from the number, e.g. "138 0013 8000" becomes
                        // "13800138000"; a number that is missing or empty is not stored at all.
                        data1value = data1value.replace(" ", "");
                        if (!JavaUtil.isNull(data1value)) {
                            value.setKey(dataKey);
                            value.setValue(data1value);

                            data1union_phones.add(value);
                            // The same Contacts_Value object is shared by the phone list and the
                            // combined number list, so changing one entry changes it in both.
                            data1union_np.add(value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("vnd.android.cursor.item/email_v2".equals(mimetype)) {//内容类型为电子邮件，即存放电子邮件的ContentItem
                    try {
                        String data1value = cursor.getString(cursor.getColumnIndex("data1"));
                        String data3key = cursor.getString(cursor.getColumnIndex("data3"));
                        String data2key = cursor.getString(cursor.getColumnIndex("data2"));

                        // Email labels are resolved the same way as phone labels; unlike numbers,
                        // the address text is kept as read, with no space stripping.
                        String dataKey = ContactsContract.CommonDataKinds.Email.getTypeLabel(UIUtils.getContext().getResources(), JavaUtil.toInteger(data2key), data3key).toString();

                        Contacts_Value value = new Contacts_Value();

                        dataKey = JavaUtil.isNull(dataKey) ? "" : dataKey;
                        if (!JavaUtil.isNull(data1value)) {
                            value.setKey(dataKey);
                            value.setValue(data1value);

                            data1union_emails.add(value);
                            data1union_np.add(value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("vnd.android.cursor.item/postal-address_v2".equals(mimetype)) {//内容类型为住址，即存放地址的ContentItem
                    try {
                        String data1value = cursor.getString(cursor.getColumnIndex("data1"));
                        String data2key = cursor.getString(cursor.getColumnIndex("data2"));
                        String data3key = cursor.getString(cursor.getColumnIndex("data3"));

                        // The address text in data1 is stored even when null, so entries in the
                        // address list may carry a null value with only a label.
                        String dataKey = ContactsContract.CommonDataKinds.StructuredPostal.getTypeLabel(UIUtils.getContext().getResources(), JavaUtil.toInteger(data2key), data3key).toString();
                        dataKey = JavaUtil.isNull(dataKey) ? "" : dataKey;

                        Contacts_Value value = new Contacts_Value();
                        value.setKey(dataKey);
                        value.setValue(data1value);

                        data1union_adds.add(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("vnd.android.cursor.item/contact_event".equals(mimetype)) {//内容类型为生日，即存放生日的ContentItem
                    try {
                        String data1value = cursor.getString(cursor.getColumnIndex("data1"));
                        String data3key = cursor.getString(cursor.getColumnIndex("data3"));
                        String data2key = cursor.getString(cursor.getColumnIndex("data2"));
                        // On API 21 and later Event.getTypeLabel is available to turn the type
                        // into a label; on older versions the custom label in data3 is used, with
                        // a fixed default label when it is missing.
                        if (Build.VERSION.SDK_INT >= 21) {
                            data3key = ContactsContract.CommonDataKinds.Event.getTypeLabel(UIUtils.getContext().getResources(), JavaUtil.toInteger(data2key), data3key).toString();
                        } else {
                            data3key = JavaUtil.isNull(data3key) ? "生日" : data3key;
                        }
                        // Guarantees a non-null key for the event entry; the date text in data1 is
                        // stored unchanged.
                        data3key = JavaUtil.isNull(data3key) ? "" : data3key;

                        Contacts_Value value = new Contacts_Value();
                        value.setKey(data3key);
                        value.setValue(data1value);
                        data1union_births.add(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("vnd.android.cursor.item/organization".equals(mimetype)) {// 内容类型为工作单位，即存放工作单位的工作类型的contentItem
                    try {
                        String data1value = cursor.getString(cursor.getColumnIndex("data1"));
                        // The company name comes from data1 and the job text from data6; both fall
                        // back to empty strings so the Contacts fields are never left null by this
                        // branch.
                        String data6value = cursor.getString(cursor.getColumnIndex("data6"));
                        data1value = JavaUtil.isNull(data1value) ? "" : data1value;
                        list_Contacts.setGroup_company(data1value);
                        data6value = JavaUtil.isNull(data6value) ? "" : data6value;
                        list_Contacts.setGroup_job(data6value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("vnd.android.cursor.item/website".equals(mimetype)) {// 内容类型为网址，即存放网址的contentItem
                    try {
                        // Only one website is kept per contact; a later website row for the same
                        // id overwrites the earlier one.
                        String url = cursor.getString(cursor.getColumnIndex("data1"));
                        url = JavaUtil.isNull(url) ? "" : url;
                        list_Contacts.setWebsite(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("vnd.android.cursor.item/im".equals(mimetype)) {// 内容类型为IM实时通讯，即存放IM实时通讯的contentItem
                    try {
                        // data6 holds the IM custom protocol label. The three labels compared here
                        // are the ones written as CUSTOM_PROTOCOL by saveIndustry, saveShengXiao
                        // and saveXingZuo, so those rows come back as profile fields rather than
                        // IM accounts; other IM rows are ignored.
                        String data6value = cursor.getString(cursor.getColumnIndex("data6"));
                        String data1value = cursor.getString(cursor.getColumnIndex("data1"));
                        data1value = JavaUtil.isNull(data1value) ? "" : data1value;
                        if ("行业".equals(data6value)) {
                            list_Contacts.setIndustry(data1value);
                        } else if ("生肖".equals(data6value)) {
                            list_Contacts.setShengxiao(data1value);
                        } else if ("星座".equals(data6value)) {
                            list_Contacts.setXingzuo(data1value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Throwable e) {
            }
        }
        // Closed only after the loop ends normally; by then every row has been folded into alists.
        cursor.close();
        return alists;
    }

    /**
     * 查询指定联系人
     *
     * @param mContext
     * @param rawid
     * @return
     */
    @Override
    public Contacts query(Context mContext, String rawid) {

        // Same null-context rule as the full query: null, not an empty object.
        if (mContext == null) {
            return null;
        }
        Cursor cursor = null;
        try{
            ContentResolver cr = mContext.getContentResolver();
            // The selection limits rows to the given raw contact id and to the organization
            // mimetype, and rawid is bound as a selection argument rather than joined into the SQL
            // text.
            cursor = cr.query(ContactsContract.Data.CONTENT_URI,
                    null, ContactsContract.Data.RAW_CONTACT_ID + " = ? and " + ContactsContract.Data.MIMETYPE + " = ? ",
                    new String[]{rawid,"vnd.android.cursor.item/organization"}, ContactsContract.Data.RAW_CONTACT_ID);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }


        // Stays null when no row matches, and that null is what the method returns.
        Contacts list_Contacts = null;
        ArrayList<Contacts_Value> data1union_phones = null;
        ArrayList<Contacts_Value> data1union_births = null;
        ArrayList<Contacts_Value> data1union_adds = null;
        ArrayList<Contacts_Value> data1union_emails = null;
        ArrayList<Contacts_Value> data1union_np = null;//数字集合
        int contactids = -1;
        while (cursor.moveToNext()) {
            int contact_id = cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID));
            // The same grouping as the full query; with rows from a single raw contact the id
            // normally changes only on the first row, so one Contacts object is built and filled.
            if (contactids != contact_id) {
                list_Contacts = new Contacts();
                Contacts_Field field = new Contacts_Field();

                data1union_phones = new ArrayList<>();
                data1union_births = new ArrayList<>();
                data1union_adds = new ArrayList<>();
                data1union_emails = new ArrayList<>();
                data1union_np = new ArrayList<>();

                field.setPhone(data1union_phones);
                field.setAddress(data1union_adds);
                field.setBirthday(data1union_births);
                field.setEmail(data1union_emails);
                field.setNumber(data1union_np);

                list_Contacts.setField(field);
                list_Contacts.setGroup_spell("#");
                contactids = contact_id;
            }

            // Unlike the full query, rawid is taken from the argument, not from the cursor row.
            list_Contacts.setRawid(rawid+"");

            //取出MIME的类型
            String mimetype = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.MIMETYPE));
            try {
                if ("vnd.android.cursor.item/name".equals(mimetype)) {//内容类型为名字，即存放姓名的ContentItem
                    try {
                        String family_name = cursor.getString(cursor.getColumnIndex("data3"));
                        String given_name = cursor.getString(cursor.getColumnIndex("data2"));
                        String sort_key_alternative = cursor.getString(cursor.getColumnIndex("sort_key_alt"));
                        String group_name = (JavaUtil.isNull(family_name) ? "" : family_name) + (JavaUtil.isNull(given_name) ? "" : given_name);
                        sort_key_alternative = JavaUtil.isNull(sort_key_alternative) ? "#" : sort_key_alternative.substring(0, 1);
                        if(JavaUtil.isString(sort_key_alternative)) {
                            list_Contacts.setGroup_spell(sort_key_alternative.toUpperCase());
                        }
                        list_Contacts.setGroup_name(group_name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("vnd.android.cursor.item/phone_v2".equals(mimetype)) {//内容类型为电话号码，及存放电话号码的ContentItem
                    try {
                        String data1value = cursor.getString(cursor.getColumnIndex("data1"));//数据
                        String data3key = cursor.getString(cursor.getColumnIndex("data3"));//自定义类型
                        String data2key = cursor.getString(cursor.getColumnIndex("data2"));//标准类型

                        String dataKey = ContactsContract.CommonDataKinds.Phone.getTypeLabel(UIUtils.getContext().getResources(), JavaUtil.toInteger(data2key), data3key).toString();
                        Contacts_Value value = new Contacts_Value();
                        dataKey = JavaUtil.isNull(dataKey) ? "" : dataKey;
                        data1value = JavaUtil.isNull(data1value) ? "" : data1value;
                        data1value = data1value.replace(" ", "");
                        if (!JavaUtil.isNull(data1value)) {
                            value.setKey(dataKey);
                            value.setValue(data1value);

                            data1union_phones.add(value);
                            data1union_np.add(value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("vnd.android.cursor.item/email_v2".equals(mimetype)) {//内容类型为电子邮件，即存放电子邮件的ContentItem
                    try {
                        String data1value = cursor.getString(cursor.getColumnIndex("data1"));
                        String data3key = cursor.getString(cursor.getColumnIndex("data3"));
                        String data2key = cursor.getString(cursor.getColumnIndex("data2"));

                        String dataKey = ContactsContract.CommonDataKinds.Email.getTypeLabel(UIUtils.getContext().getResources(), JavaUtil.toInteger(data2key), data3key).toString();

                        Contacts_Value value = new Contacts_Value();

                        dataKey = JavaUtil.isNull(dataKey) ? "" : dataKey;
                        if (!JavaUtil.isNull(data1value)) {
                            value.setKey(dataKey);
                            value.setValue(data1value);

                            data1union_emails.add(value);
                            data1union_np.add(value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("vnd.android.cursor.item/postal-address_v2".equals(mimetype)) {//内容类型为住址，即存放地址的ContentItem
                    try {
                        String data1value = cursor.getString(cursor.getColumnIndex("data1"));
                        String data2key = cursor.getString(cursor.getColumnIndex("data2"));
                        String data3key = cursor.getString(cursor.getColumnIndex("data3"));

                        String dataKey = ContactsContract.CommonDataKinds.StructuredPostal.getTypeLabel(UIUtils.getContext().getResources(), JavaUtil.toInteger(data2key), data3key).toString();
                        dataKey = JavaUtil.isNull(dataKey) ? "" : dataKey;

                        Contacts_Value value = new Contacts_Value();
                        value.setKey(dataKey);
                        value.setValue(data1value);

                        data1union_adds.add(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("vnd.android.cursor.item/contact_event".equals(mimetype)) {//内容类型为生日，即存放生日的ContentItem
                    try {
                        String data1value = cursor.getString(cursor.getColumnIndex("data1"));
                        String data3key = cursor.getString(cursor.getColumnIndex("data3"));
                        String data2key = cursor.getString(cursor.getColumnIndex("data2"));
                        if (Build.VERSION.SDK_INT >= 21) {
                            data3key = ContactsContract.CommonDataKinds.Event.getTypeLabel(UIUtils.getContext().getResources(), JavaUtil.toInteger(data2key), data3key).toString();
                        } else {
                            data3key = JavaUtil.isNull(data3key) ? "生日" : data3key;
                        }
                        data3key = JavaUtil.isNull(data3key) ? "" : data3key;

                        Contacts_Value value = new Contacts_Value();
                        value.setKey(data3key);
                        value.setValue(data1value);
                        data1union_births.add(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("vnd.android.cursor.item/organization".equals(mimetype)) {// 内容类型为工作单位，即存放工作单位的工作类型的contentItem
                    try {
                        String data1value = cursor.getString(cursor.getColumnIndex("data1"));
                        String data6value = cursor.getString(cursor.getColumnIndex("data6"));
                        data1value = JavaUtil.isNull(data1value) ? "" : data1value;
                        list_Contacts.setGroup_company(data1value);
                        data6value = JavaUtil.isNull(data6value) ? "" : data6value;
                        list_Contacts.setGroup_job(data6value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("vnd.android.cursor.item/website".equals(mimetype)) {// 内容类型为网址，即存放网址的contentItem
                    try {
                        String url = cursor.getString(cursor.getColumnIndex("data1"));
                        url = JavaUtil.isNull(url) ? "" : url;
                        list_Contacts.setWebsite(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("vnd.android.cursor.item/im".equals(mimetype)) {// 内容类型为IM实时通讯，即存放IM实时通讯的contentItem
                    try {
                        String data6value = cursor.getString(cursor.getColumnIndex("data6"));
                        String data1value = cursor.getString(cursor.getColumnIndex("data1"));
                        data1value = JavaUtil.isNull(data1value) ? "" : data1value;
                        if ("行业".equals(data6value)) {
                            list_Contacts.setIndustry(data1value);
                        } else if ("生肖".equals(data6value)) {
                            list_Contacts.setShengxiao(data1value);
                        } else if ("星座".equals(data6value)) {
                            list_Contacts.setXingzuo(data1value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Throwable e) {
            }
        }
        cursor.close();
        // Returns the object built for the last contact id seen, or null if the cursor was empty.
        return list_Contacts;
    }

    /**
     * 插入或更新通讯录
     *
     * @param mContext
     * @param contact
     */
    @Override
    public void insertOrUpdate(Context mContext, Contacts contact) {

        // A null contact or context makes this a silent no-op.
        if (JavaUtil.isNull(contact) || mContext == null) {
            return;
        }
        // listID must start empty so that saveHead's position i lines up with element i of the
        // one-element list built below.
        if (!JavaUtil.isNull(listID)) {
            listID.clear();
        }
        ArrayList<Contacts> list = new ArrayList<>();
        // Runs the same batch insert path as insert, with a single-element list, then attaches the
        // photo.
        list.add(contact);
        //插入通讯录
        batch_add(mContext, list);
        try {
            // Photo failures are caught here so they cannot undo or interrupt the contact rows
            // already committed by batch_add.
            saveHead(mContext, list);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 批量插入通讯录
     *
     * @param mContext
     * @param contacts
     */
    @Override
    public void insert(Context mContext, ArrayList<Contacts> contacts) {

        // Clearing happens before the null check, so even a rejected call resets listID.
        if (!JavaUtil.isNull(listID)) {
            listID.clear();
        }

        if (JavaUtil.isNull(contacts) || mContext == null) {
            return;
        }

        // Chunks of 50 keep each applyBatch call bounded; e.g. 120 contacts become batches of 50,
        // 50 and 20, committed in that order.
        List<List<Contacts>> lists = split(contacts, 50);

        LogUtils.e("通讯录","即将批量插入联系人 size() == "+contacts.size()+" 添加开始");

        for (int i = 0; i < lists.size(); i++) {
            // The cast holds because split either returns the caller's ArrayList itself (when
            // there are 50 or fewer) or builds new ArrayLists.
            ArrayList<Contacts> re = (ArrayList<Contacts>) lists.get(i);
            //插入通讯录
            batch_add(mContext, re);
        }

        try {
            LogUtils.e("通讯录","即将批量插入联系人新rawid...");
            // Called once with the full input list: listID has collected ids from every batch in
            // order, so index i in listID still matches contacts.get(i) across batch boundaries.
            saveHead(mContext, contacts);
            LogUtils.e("通讯录","批量插入联系人新rawid成功...");
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e("通讯录","批量插入联系人新rawid失败...");
        }
        LogUtils.e("通讯录","即将批量插入联系人 size() == "+contacts.size()+" 添加完成");
    }


    /**
     * 数据存入内容解析者
     *
     * @param mContext
     * @param contacts
     */
    private void batch_add(final Context mContext, final ArrayList<Contacts> contacts) {

        // All operations of one batch go into this list and are committed together by one
        // applyBatch call in bulkCommit.
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();

        for (int i = 0; i < contacts.size(); i++) {
            //判断插入的位置
            int rawContactInsertIndex = ops.size();
            Contacts contact = contacts.get(i);
            bulkAdd(ops, contact, rawContactInsertIndex);
        }
        // listID gets this batch's raw contact ids appended, or "-1" padding when the batch fails.
        bulkCommit(mContext, contacts, ops);

    }

    /**
     * Generic helper that cuts a list into consecutive chunks of at most count items, preserving
     * order.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<List<T>> split(List<T> resList, int count) {

        // A null list or a count below 1 yields null instead of an empty result.
        if (resList == null || count < 1)
            return null;
        List<List<T>> ret = new ArrayList<List<T>>();
        int size = resList.size();
        // When the list fits in one chunk, the original list object is returned inside ret, not a
        // copy, so changes to that chunk affect the caller's list.
        if (size <= count) {// 数据量不足count指定的大小
            ret.add(resList);
        } else {
            // pre is the number of full chunks and last the size of the remainder; e.g. size 120,
            // count 50 gives pre 2 and last 20, and element i*count+j fills chunk i.
            int pre = size / count;
            int last = size % count;
            // 前面pre个集合，每个大小都是count个元素
            for (int i = 0; i < pre; i++) {
                List<T> itemList = new ArrayList<T>();
                for (int j = 0; j < count; j++) {
                    itemList.add(resList.get(i * count + j));
                }
                ret.add(itemList);
            }
            // last的进行处理
            if (last > 0) {
                List<T> itemList = new ArrayList<T>();
                for (int i = 0; i < last; i++) {
                    // The remainder starts right after the full chunks, at index pre*count; with
                    // 120 and 50 that is indices 100 to 119.
                    itemList.add(resList.get(pre * count + i));
                }
                ret.add(itemList);
            }
        }
        return ret;
    }

    private void saveHead(final Context mContext, ArrayList<Contacts> contacts) {

        // Pairs listID[i] with contacts[i], relying on the one-id-per-contact order from
        // bulkCommit. A failed batch leaves "-1" ids, so its contacts get rawid "-1" and no
        // photo.
        for (int i = 0; i < listID.size(); i++) {
            // Assumes contacts has at least listID.size() entries, which holds when listID was
            // filled for this same list by bulkCommit.
            final Contacts contact = contacts.get(i);
            // The returned rawid is written into the caller's Contacts objects, so after insert
            // each contact carries its new raw contact id as a string, or "-1" for a failed batch.
            contacts.get(i).setRawid(String.valueOf( listID.get(i)));
            // toLong with default -1 also treats a non-numeric id as failed; contacts without a
            // header image URL get no photo row.
            if (JavaUtil.toLong(contact.getRawid(), -1L) == -1L || JavaUtil.isNull(contact) || JavaUtil.isNull(contact.getGroup_header())) {
                continue;
            }
            //获取头部图片
            ImageLoader.getInstance().loadImage(contact.getGroup_header(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    // 保存图片
                    if (loadedImage != null) {
                        // Builds one Data row of Photo mimetype tied to the raw contact through
                        // its id.
                        ContentValues values = new ContentValues();
                        values.put(ContactsContract.Data.RAW_CONTACT_ID, contact.getRawid());
                        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // 把bitmap安全的转换到btye数组中
                        loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        // 设置头像的值
                        values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, baos.toByteArray());
                        // The photo row is inserted on its own, outside the batch that created the
                        // contact, so a failure here cannot affect the contact rows already
                        // committed.
                        mContext.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                        values.clear();
                    }

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

        }
    }

    /**
     * 存储批量操作的联系人数据
     *
     * @param mContext
     * @param contacts
     * @param ops
     */
    private void bulkCommit(final Context mContext, ArrayList<Contacts> contacts, ArrayList<ContentProviderOperation> ops) {
        // On any failure, listID is padded with "-1" for each contact of this batch so it stays
        // aligned. On a failure other than RemoteException, the contacts list is also passed to
        // JavaUtil.clearList.
        if (ops != null) {
            // start and count record where this batch's ids begin in listID and how many contacts
            // it holds, so padding can restore alignment on failure.
            int start = listID.size();
            int count = contacts.size();
            try {
                //批量添加
                ContentProviderResult[] result = mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
                for (int i = 0; i < result.length; i++) {
                    ContentProviderResult r = result[i];
                    // Only raw contact inserts return a URI under raw_contacts; data row results
                    // are skipped, so exactly one id is added per contact in contact order.
                    if (r.uri.toString().contains("raw_contacts")) {
                        // parseId reads the trailing numeric segment of the returned URI, which is
                        // the new raw contact id.
                        long rawContactId = ContentUris.parseId(r.uri);
                        listID.add(String.valueOf(rawContactId));
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                // After a failed batch no ids were added, so padding appends count "-1" entries;
                // e.g. start 50 and count 20 grow listID from 50 to 70.
                padFailedIds(start, count);
            } catch (Exception e) {
                e.printStackTrace();
                padFailedIds(start, count);
                // Passes this batch's contacts list to JavaUtil.clearList after padding.
                JavaUtil.clearList(contacts);
            }
        }
    }

    /**
     * Appends "-1" until listID reaches start + count; if it is already that long, nothing is
     * added.
     */
    private void padFailedIds(int start, int count) {
        while (listID.size() < start + count) {
            listID.add("-1");
        }
    }

    /**
     * 插入信息
     *
     * @param ops
     * @param contact
     * @param rawContactInsertIndex
     */
    private void bulkAdd(ArrayList<ContentProviderOperation> ops, Contacts contact, int rawContactInsertIndex) {

        // This operation must be the first one queued for the contact, at rawContactInsertIndex;
        // null account type and name create a raw contact that is not tied to any account.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).withYieldAllowed(true)
                .build());

        //名称
        saveName(ops, contact, rawContactInsertIndex);
        //电话
        savePhone(ops, contact, rawContactInsertIndex);
        //公司
        saveCompanyJob(ops, contact, rawContactInsertIndex);
        //邮件
        saveEmail(ops, contact, rawContactInsertIndex);
        //地址
        saveAddress(ops, contact, rawContactInsertIndex);
        //生日
        saveBirthday(ops, contact, rawContactInsertIndex);
        //网址
        saveWebsite(ops, contact, rawContactInsertIndex);
        //行业
        saveIndustry(ops, contact, rawContactInsertIndex);
        //生肖
        saveShengXiao(ops, contact, rawContactInsertIndex);
        //星座
        saveXingZuo(ops, contact, rawContactInsertIndex);
    }

    /**
     * Added even when the value is empty, unlike saveIndustry; the custom protocol label is what
     * query uses to map the row back to the field.
     */
    private void saveShengXiao(ArrayList<ContentProviderOperation> ops, Contacts contact, int rawContactInsertIndex) {
        LogUtils.e("通讯录", "contact.getShengxiao() == " + contact.getShengxiao());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).
                withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex).
                withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Im.TYPE, ContactsContract.CommonDataKinds.Im.TYPE_CUSTOM)
                .withValue(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL, "生肖")
                .withValue(ContactsContract.CommonDataKinds.Im.DATA, contact.getShengxiao())
                .withYieldAllowed(true).build()
        );
    }

    /**
     * Same shape as saveShengXiao with a different custom protocol label; also written whatever
     * the value.
     */
    private void saveXingZuo(ArrayList<ContentProviderOperation> ops, Contacts contact, int rawContactInsertIndex) {
        LogUtils.e("通讯录", "contact.getXingzuo() == " + contact.getXingzuo());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).
                withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex).
                withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Im.TYPE, ContactsContract.CommonDataKinds.Im.TYPE_CUSTOM)
                .withValue(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL, "星座")
                .withValue(ContactsContract.CommonDataKinds.Im.DATA, contact.getXingzuo())
                .withYieldAllowed(true).build()
        );
    }

    private void saveIndustry(ArrayList<ContentProviderOperation> ops, Contacts contact, int rawContactInsertIndex) {
        LogUtils.e("通讯录", "contact.getIndustry() == " + contact.getIndustry());
        // Skipped when the industry is empty, so no IM row exists for it and query leaves the
        // field unset.
        if (!JavaUtil.isNull(contact.getIndustry())) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).
                    withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex).
                    withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Im.TYPE, ContactsContract.CommonDataKinds.Im.TYPE_CUSTOM)
                    .withValue(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL, "行业")
                    .withValue(ContactsContract.CommonDataKinds.Im.DATA, contact.getIndustry())
                    .withYieldAllowed(true).build()
            );
        }
    }


    private void saveWebsite(ArrayList<ContentProviderOperation> ops, Contacts contact, int rawContactInsertIndex) {
        LogUtils.e("通讯录", "contact.getWebsite() == " + contact.getWebsite());
        if (!JavaUtil.isNull(contact.getWebsite())) {
            // Stored with the custom type and no label; query reads this back from data1 as the
            // single website.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).
                    withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex).
                    withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE).
                    withValue(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_CUSTOM).
                    withValue(ContactsContract.Data.DATA1, contact.getWebsite())
                    .withYieldAllowed(true).build()
            );
        }
    }


    private void saveBirthday(ArrayList<ContentProviderOperation> ops, Contacts contact, int rawContactInsertIndex) {
        // A missing field holder or birthday list adds nothing for this contact.
        if (JavaUtil.isNull(contact.getField()) || JavaUtil.isNull(contact.getField().getBirthday())) {
            return;
        }
        LogUtils.e("通讯录", "contact.getField().getBirthday().size() == " + contact.getField().getBirthday().size());
        String temp = "";
        ArrayList<Contacts_Value> data1union_births = contact.getField().getBirthday();

        for (int i = 0; i < data1union_births.size(); i++) {
            // temp holds the previous entry's value, so only back-to-back repeats matched by
            // JavaUtil.compareStr are skipped; e.g. values "1990-01-01", "1990-01-01",
            // "1991-02-02" produce two rows.
            if (JavaUtil.compareStr(temp, data1union_births.get(i).getValue())) {
                continue;
            }
            // temp is updated before the dash check, so a skipped undashed value still becomes the
            // comparison value for the next entry.
            temp = contact.getField().getBirthday().get(i).getValue();

            // Values without "-" are not written, e.g. "19900101" is dropped while "1990-01-01" is
            // stored as the event start date.
            if (!data1union_births.get(i).getValue().contains("-")) {
                continue;
            }
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.CommonDataKinds.Event.MIMETYPE, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Event.TYPE, ContactsContract.CommonDataKinds.Event.TYPE_CUSTOM)
                    .withValue(ContactsContract.CommonDataKinds.Event.LABEL, "生日")
                    .withValue(ContactsContract.CommonDataKinds.Event.START_DATE, temp).withYieldAllowed(true).build()
            );
        }
    }


    private void saveAddress(ArrayList<ContentProviderOperation> ops, Contacts contact, int rawContactInsertIndex) {
        // A missing field holder or address list adds nothing; otherwise each distinct consecutive
        // value becomes one address row.
        if (JavaUtil.isNull(contact.getField()) || JavaUtil.isNull(contact.getField().getAddress())) {
            return;
        }
        LogUtils.e("通讯录", "contact.getField().getAddress().size() == " + contact.getField().getAddress().size());
        String temp = "";
        for (int i = 0; i < contact.getField().getAddress().size(); i++) {
            if (JavaUtil.compareStr(temp, contact.getField().getAddress().get(i).getValue())) {
                continue;
            }
            temp = contact.getField().getAddress().get(i).getValue();

            // The stored key becomes the custom label and the value the formatted address; query
            // reads data1 back as the address text.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_CUSTOM)
                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.LABEL, contact.getField().getAddress().get(i).getKey())
                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, temp).withYieldAllowed(true).build()
            );
        }
    }

    private void saveEmail(ArrayList<ContentProviderOperation> ops, Contacts contact, int rawContactInsertIndex) {
        // A missing field holder or email list adds nothing.
        if (JavaUtil.isNull(contact.getField()) || JavaUtil.isNull(contact.getField().getEmail())) {
            return;
        }
        LogUtils.e("通讯录", "contact.getField().getEmail().size() == " + contact.getField().getEmail().size());
        String temp = "";
        for (int i = 0; i < contact.getField().getEmail().size(); i++) {
            if (JavaUtil.compareStr(temp, contact.getField().getEmail().get(i).getValue())) {
                continue;
            }
            temp = contact.getField().getEmail().get(i).getValue();
            // Consecutive duplicate addresses are skipped as in saveAddress; the key becomes the
            // custom label, so the label read back by query is the same text.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM)
                    .withValue(ContactsContract.CommonDataKinds.Email.LABEL, contact.getField().getEmail().get(i).getKey())
                    .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, temp).withYieldAllowed(true).build()
            );
        }

    }

    private void saveCompanyJob(ArrayList<ContentProviderOperation> ops, Contacts contact, int rawContactInsertIndex) {
        LogUtils.e("通讯录", "contact.getGroup_company() == " + contact.getGroup_company());
        LogUtils.e("通讯录", "contact.getGroup_job() == " + contact.getGroup_job());
        // Added for every contact, even when company and job are empty or null.
        ops.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).
                        withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Organization.DATA, contact.getGroup_company())
                        .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, contact.getGroup_job())
                        .withYieldAllowed(true).build()
        );
    }


    private void savePhone(ArrayList<ContentProviderOperation> ops, Contacts contact, int rawContactInsertIndex) {
        // A missing field holder or phone list adds no phone rows.
        if (JavaUtil.isNull(contact.getField()) || JavaUtil.isNull(contact.getField().getPhone())) {
            return;
        }
        String temp = "";
        for (int i = 0; i < contact.getField().getPhone().size(); i++) {
            if (JavaUtil.compareStr(temp, contact.getField().getPhone().get(i).getValue())) {
                continue;
            }
            temp = contact.getField().getPhone().get(i).getValue();

            // Every number is stored with the custom type and its key as label, so query's
            // getTypeLabel returns that same key text on the way back.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, contact.getField().getPhone().get(i).getValue())
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM)
                    .withValue(ContactsContract.CommonDataKinds.Phone.LABEL, contact.getField().getPhone().get(i).getKey()).withYieldAllowed(true).build()
            );
        }
    }

    /**
     * 保存姓名
     *
     * @param ops
     * @param contact
     */
    private void saveName(ArrayList<ContentProviderOperation> ops, Contacts contact, int rawContactInsertIndex) {

        // Only the display name is written; an empty name adds no name row, leaving the raw
        // contact nameless.
        String fullName = contact.getGroup_name();
        //姓名不能为空
        if (!JavaUtil.isNull(fullName)) {
            //添加 名字
            ops.add(ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, fullName).withYieldAllowed(true).build()
            );
        }
    }

    /**
     * 删除全部联系人
     *
     * @param mContext
     */
    @Override
    public void delete(Context mContext) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // Deletes through the raw contacts table with a selection on contact_id not equal to -1,
        // which covers every raw contact that has a contact id.
        ops.add(ContentProviderOperation
                .newDelete(ContactsContract.RawContacts.CONTENT_URI)
                .withSelection(ContactsContract.Data.CONTACT_ID + "!=-1", null).build());
        try {
            // Any failure of the batch is printed and swallowed; callers get no signal that
            // nothing was deleted.
            mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 依据ID删除联系人(指定)
     *
     * @param mContext
     * @param rawid
     */
    @Override
    public void delete(Context mContext, String rawid) {

        // rawid must be a decimal number: Long.valueOf throws on null or non-numeric text, and
        // this method does not catch it.
        Uri deleteUri = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, Long.valueOf(rawid));
        // Deletes the raw contact at the id-appended URI; the provider drops its data rows with
        // it.
        mContext.getContentResolver().delete(deleteUri, null, null);
    }
}
