// Stand-in for Realm Java 2.x (io.realm): conditions on one entity class, matched by reflection. Not the library's code.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private interface Condition {
        boolean matches(Object value);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        fields.add(ObjectStore.field(clazz, fieldName));
        conditions.add(condition);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, final String value) {
        return add(fieldName, new Condition() {
            @Override
            public boolean matches(Object v) {
                return ObjectStore.same(v, value);
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, final Integer value) {
        return add(fieldName, new Condition() {
            @Override
            public boolean matches(Object v) {
                return ObjectStore.same(v, value);
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, final Long value) {
        return add(fieldName, new Condition() {
            @Override
            public boolean matches(Object v) {
                return ObjectStore.same(v, value);
            }
        });
    }

    /** Both ends included. */
    public RealmQuery<E> between(String fieldName, final long from, final long to) {
        return add(fieldName, new Condition() {
            @Override
            public boolean matches(Object v) {
                if (v == null) {
                    return false;
                }
                long n = ((Number) ObjectStore.convert(v, long.class)).longValue();
                return n >= from && n <= to;
            }
        });
    }

    /** Live results: they run this query again whenever the store has changed. */
    public RealmResults<E> findAll() {
        // Unlike Realm, this query never checks that the Realm is still open or is being used on
        // its own thread. Neither does findFirst. Realm throws IllegalStateException in both of
        // those cases.
        return new RealmResults<>(realm, this);
    }

    public E findFirst() {
        List<E> all = run(1);
        return all.isEmpty() ? null : all.get(0);
    }

    List<E> run() {
        return run(Integer.MAX_VALUE);
    }

    private List<E> run(int limit) {
        List<E> out = new ArrayList<>();
        for (RealmObject o : ObjectStore.snapshot(clazz)) {
            if (out.size() >= limit) {
                break;
            }
            boolean ok = true;
            for (int i = 0; i < conditions.size() && ok; i++) {
                ok = conditions.get(i).matches(ObjectStore.get(fields.get(i), o));
            }
            if (ok) {
                out.add(clazz.cast(o));
            }
        }
        return out;
    }
}
