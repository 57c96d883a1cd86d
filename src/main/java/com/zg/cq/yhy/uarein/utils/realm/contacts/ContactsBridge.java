/*
 * Connects the phone's address book and the server's contact store. The first four methods pass
 * straight through to a new ContactsManager to delete, insert or update phone contacts. Each of
 * the four upload methods wraps a typed list in its matching Contacts_Data and hands it to upload
 * with the list size and a label. upload runs on a new thread: it writes the data as UTF-8 JSON
 * into a temp file in the app cache directory, passes that file to NetAction and then deletes it.
 * Callers return before the upload finishes and get no result back.
 */
package com.zg.cq.yhy.uarein.utils.realm.contacts;

import android.content.Context;

import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts;
import com.zg.cq.yhy.uarein.utils.contacts.manager.ContactsManager;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts_Data;

import net.arnx.jsonic.JSON;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

/**
 * 手机通讯录与服务器通讯录的桥：写手机通讯录，上传增、删、改、合并
 */
public class ContactsBridge {

    private static final String TAG = "ContactsBridge";

    public static void delete(Context context) {
        // A new ContactsManager is made for each call, so no state is kept between calls.
        new ContactsManager().delete(context);
    }

    public static void delete(Context context, String rawid) {
        new ContactsManager().delete(context, rawid);
    }

    public static void insert(Context context, ArrayList<Contacts> list) {
        // A null list is ignored; an empty list is still passed on.
        if (list != null) {
            new ContactsManager().insert(context, list);
        }
    }

    public static void insertOrUpdate(Context context, Contacts contacts) {
        new ContactsManager().insertOrUpdate(context, contacts);
    }

    /**
     * list must not be null, because its size is read here on the caller's thread; for example, 12
     * added contacts send count 12 along with the file.
     */
    public static void upload_add(ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts> list) {
        Contacts_Data data = new Contacts_Data();
        data.setList(list);
        upload(list.size(), data, "add_upload");
    }

    public static void upload_edit(ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts> list) {
        com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts_Data data =
                new com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts_Data();
        data.setList(list);
        upload(list.size(), data, "edit_upload");
    }

    public static void upload_del(ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.del.Contacts> list) {
        com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.del.Contacts_Data data =
                new com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.del.Contacts_Data();
        data.setList(list);
        upload(list.size(), data, "del_upload");
    }

    public static void upload_combin(ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.merge.Contacts> list) {
        com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.merge.Contacts_Data data =
                new com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.merge.Contacts_Data();
        data.setList(list);
        upload(list.size(), data, "merget_upload");
    }

    /**
     * 把数据写成 JSON 文件，在工作线程里上传
     */
    private static void upload(final int count, final Object data, final String label) {
        // Each call starts its own thread, so several uploads can run at once, each with its own
        // uniquely named temp file.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The label becomes the temp file's name prefix; createTempFile needs at least
                    // three characters, and every label passed here has that many.
                    File file = File.createTempFile(label, ".json", MainApplication.getContextObject().getCacheDir());
                    Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
                    try {
                        writer.write(JSON.encode(data));
                    } finally {
                        // Closing before the upload flushes the writer's buffer, so NetAction
                        // reads the whole JSON text.
                        writer.close();
                    }
                    NetAction.contacts_uploadcontacts(count, file, label);
                    // Runs only after the upload call returns normally, so the cache keeps no copy
                    // of a finished upload.
                    file.delete();
                } catch (IOException e) {
                    // Only I/O errors are caught; each one is logged and that upload is dropped.
                    LogUtils.e(TAG, "上传通讯录失败：" + e.getMessage());
                }
            }
        }).start();
    }
}
