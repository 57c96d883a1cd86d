package com.zg.cq.yhy.uarein.ui.contacts;

import android.provider.ContactsContract;

import com.android.providers.contacts.ContactsProvider;
import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.ui.home.a.Home_A;
import com.zg.cq.yhy.uarein.ui.login.a.Guide_A;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.realm.Realm;

/** Contacts jobs: the owner's cloud address book made in the test, the phone's address book, login. */
public final class ContactsTests {

    /** The logged-in user (seed user 张伟); 13800000002 is the seed user 李娜, a registered number. */
    public static final String OWNER = "13800000001";
    public static final String LINA = "13800000002";

    private ContactsTests() {
    }

    /** A cloud contact: name, index letter and phone numbers. */
    public static Map<String, Object> contact(String name, String spell, String... phones) {
        List<Object> list = new ArrayList<Object>();
        for (String phone : phones) {
            Map<String, Object> value = new LinkedHashMap<String, Object>();
            value.put("key", "手机");
            value.put("value", phone);
            list.add(value);
        }
        Map<String, Object> field = new LinkedHashMap<String, Object>();
        field.put("phone", list);
        Map<String, Object> contact = new LinkedHashMap<String, Object>();
        contact.put("group_name", name);
        contact.put("group_spell", spell);
        contact.put("field", field);
        return contact;
    }

    /** Puts the contacts in the owner's cloud book and logs in from the app's start; returns Home_A once they are synced. */
    @SafeVarargs
    public static Home_A login(Map<String, Object>... contacts) throws Exception {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        AppTest.server().getBackend().setContacts(OWNER, Arrays.asList(contacts));
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        MainApplication.systemConfig.setLogin_account(OWNER);
        MainApplication.systemConfig.setLogin_password("123456");
        realm.commitTransaction();
        realm.close();
        Home_A home = AppTest.next(AppTest.start(Guide_A.class), Home_A.class);
        final int count = contacts.length;
        AppTest.waitFor("contacts to sync", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return contacts().size() == count;
            }
        });
        return home;
    }

    /** Unmanaged copies of the contacts in Realm. */
    public static List<Contacts> contacts() {
        Realm realm = Realm.getDefaultInstance();
        List<Contacts> list = realm.copyFromRealm(realm.where(Contacts.class).findAll());
        realm.close();
        return list;
    }

    public static Contacts contact(String name) {
        for (Contacts contacts : contacts()) {
            if (name.equals(contacts.getGroup_name())) {
                return contacts;
            }
        }
        return null;
    }

    /** Names in the owner's cloud address book on the server. */
    public static List<String> cloudNames() {
        List<String> names = new ArrayList<String>();
        for (Map<String, Object> contact : AppTest.server().getBackend().contacts(OWNER)) {
            names.add(String.valueOf(contact.get("group_name")));
        }
        return names;
    }
}
