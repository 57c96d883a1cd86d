// Stand-in for Realm Java 2.x (io.realm): live query results. Not the library's code.
// The query runs again on access whenever the store has changed since the last run.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private List<E> data;
    private int seen;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private String fingerprint;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
        this.seen = ObjectStore.version();
        this.data = query.run();
    }

    Realm realm() {
        return realm;
    }

    private synchronized List<E> data() {
        int v = ObjectStore.version();
        if (v != seen) {
            data = query.run();
            seen = v;
        }
        return data;
    }

    @Override
    public E get(int index) {
        return data().get(index);
    }

    @Override
    public int size() {
        return data().size();
    }

    public boolean deleteAllFromRealm() {
        List<E> all = new ArrayList<>(data());
        ObjectStore.delete(all);
        return !all.isEmpty();
    }

    /**
     * This stub adds a null listener as given and makes no Looper-thread check. Realm rejects a
     * null listener with IllegalArgumentException and a non-Looper thread with
     * IllegalStateException.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listeners.isEmpty()) {
            fingerprint = ObjectStore.fingerprint(this);
            ObjectStore.watch(this);
        }
        listeners.add(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            ObjectStore.unwatch(this);
        }
    }

    public void removeChangeListeners() {
        listeners.clear();
        ObjectStore.unwatch(this);
    }

    final void notifyIfChanged() {
        String now = ObjectStore.fingerprint(this);
        if (now.equals(fingerprint)) {
            return;
        }
        fingerprint = now;
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }
}
