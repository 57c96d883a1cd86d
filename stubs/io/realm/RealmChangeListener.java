// Stand-in for Realm Java 2.x (io.realm): told when watched results or an object changed. Not the library's code.
package io.realm;

public interface RealmChangeListener<T> {

    void onChange(T element);
}
