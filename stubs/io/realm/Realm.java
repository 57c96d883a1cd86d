// Stand-in for Realm Java 2.x (io.realm): a handle on the process's one in-memory object store. Not the library's code.
// Realm's engine is native and runs only on devices; here every instance sees the same stored objects.
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm {

    private static RealmConfiguration defaultConfiguration;

    private boolean closed;
    private int transactions;

    private Realm() {
    }

    /** Starts the store for this application; a new application object starts with an empty store. */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        ObjectStore.start(app != null ? app : context);
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public boolean isClosed() {
        return closed;
    }

    /** A write still open when the Realm is closed is ended, since its changes are already in place. */
    public void close() {
        while (transactions > 0) {
            commitTransaction();
        }
        closed = true;
        ObjectStore.forget(this);
    }

    public void beginTransaction() {
        ObjectStore.WRITE.lock();
        transactions++;
        if (ObjectStore.WRITE.getHoldCount() == 1) {
            ObjectStore.begin();
        }
    }

    /** Ends the write; the outermost one puts the store back as it was when it began. */
    public void cancelTransaction() {
        if (transactions == 0) {
            throw new IllegalStateException("Not in a transaction");
        }
        try {
            if (ObjectStore.WRITE.getHoldCount() == 1) {
                ObjectStore.rollback();
            }
        } finally {
            transactions--;
            ObjectStore.WRITE.unlock();
        }
    }

    public void commitTransaction() {
        if (transactions == 0) {
            throw new IllegalStateException("Not in a transaction");
        }
        try {
            ObjectStore.commit();
        } finally {
            transactions--;
            ObjectStore.WRITE.unlock();
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        return ObjectStore.create(clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return ObjectStore.create(clazz, primaryKeyValue);
    }

    /** Stores a deep copy of an unmanaged object and returns the stored copy. */
    public <E extends RealmObject> E copyToRealm(E object) {
        return ObjectStore.copyIn(object);
    }

    /** A deep copy that is not part of the store. */
    public <E extends RealmObject> E copyFromRealm(E object) {
        return ObjectStore.copyOut(object, new IdentityHashMap<RealmObject, RealmObject>());
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        IdentityHashMap<RealmObject, RealmObject> done = new IdentityHashMap<>();
        List<E> out = new ArrayList<>();
        for (E o : objects) {
            out.add(ObjectStore.copyOut(o, done));
        }
        return out;
    }

    /** Fields are filled by name; an object whose primary key is already stored is updated. */
    public <E extends RealmObject> E createOrUpdateObjectFromJson(Class<E> clazz, String json) {
        try {
            return ObjectStore.fromJson(clazz, new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not map JSON to " + clazz.getSimpleName(), e);
        }
    }

    public <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                ObjectStore.fromJson(clazz, array.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not map JSON to " + clazz.getSimpleName(), e);
        }
    }
}
