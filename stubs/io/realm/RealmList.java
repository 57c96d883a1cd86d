// Stand-in for Realm Java 2.x (io.realm): a list field of an entity. Not the library's code.
// Unmanaged objects added to the list of a stored object are stored at the end of the transaction.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmObject> extends ArrayList<E> {

    public RealmList() {
    }

    /** Deletes the objects in this list from the store and empties the list. */
    public boolean deleteAllFromRealm() {
        ObjectStore.delete(new ArrayList<RealmObject>(this));
        clear();
        return true;
    }
}
