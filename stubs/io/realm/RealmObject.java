// Stand-in for Realm Java 2.x (io.realm): base class of stored entities. Not the library's code.
// A managed object is the stored instance itself; its fields are plain Java fields.
package io.realm;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class RealmObject {

    /** Set when the object is held by the store, and when it has been deleted from it. */
    transient boolean managed;
    transient boolean deleted;

    private transient List<RealmChangeListener<?>> listeners;
    private transient String fingerprint;

    public final void deleteFromRealm() {
        ObjectStore.delete(Collections.singletonList(this));
    }

    public final <E extends RealmObject> void addChangeListener(RealmChangeListener<E> listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        if (listeners.isEmpty()) {
            fingerprint = ObjectStore.fingerprint(this);
            ObjectStore.watch(this);
        }
        listeners.add(listener);
    }

    public final <E extends RealmObject> void removeChangeListener(RealmChangeListener<E> listener) {
        if (listeners != null) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                ObjectStore.unwatch(this);
            }
        }
    }

    public final void removeChangeListeners() {
        if (listeners != null) {
            listeners.clear();
        }
        ObjectStore.unwatch(this);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    final void notifyIfChanged() {
        if (listeners == null) {
            return;
        }
        String now = ObjectStore.fingerprint(this);
        if (now.equals(fingerprint)) {
            return;
        }
        fingerprint = now;
        for (RealmChangeListener listener : listeners) {
            listener.onChange(this);
        }
    }
}
