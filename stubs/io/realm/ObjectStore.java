// Stand-in for Realm Java 2.x (io.realm): the one in-memory object store behind every Realm instance.
// Not the library's code. Stored objects are the managed instances themselves; fields are reached by reflection.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

final class ObjectStore {

    /** Guards the tables and the watch lists. */
    private static final Object LOCK = new Object();
    /** One writer at a time, as with Realm's write transactions. */
    static final ReentrantLock WRITE = new ReentrantLock();

    private static final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private static final Map<Class<?>, List<Field>> fieldCache = new HashMap<>();
    private static final Set<RealmResults<?>> watchedResults = Collections.newSetFromMap(new IdentityHashMap<RealmResults<?>, Boolean>());
    private static final Set<RealmObject> watchedObjects = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());

    /** Raised on every structural change and every commit; live results re-run their query when it moves. */
    private static volatile int version;
    private static int dispatchedVersion = -1;
    private static Context context;

    private ObjectStore() {
    }

    /**
     * The store lives as long as the application it was started for: a new application object
     * (a new process) starts with an empty store.
     */
    static void start(Context appContext) {
        synchronized (LOCK) {
            if (context == appContext) {
                return;
            }
            context = appContext;
            // A new process holds no write: one the thread left open for the old application ends here.
            while (WRITE.isHeldByCurrentThread()) {
                WRITE.unlock();
            }
            // The tables exist only in memory, so a new application object always starts with no
            // stored objects; Realm keeps its data in a file, and what was committed there is
            // still present after the process restarts.
            tables.clear();
            watchedResults.clear();
            watchedObjects.clear();
            dispatchedVersion = -1;
            version++;
        }
    }

    static int version() {
        return version;
    }

    // ---------------------------------------------------------------- schema (reflection)

    /** Persisted fields: declared below RealmObject, not static, not transient, not @Ignore. */
    static List<Field> fields(Class<?> clazz) {
        synchronized (fieldCache) {
            List<Field> list = fieldCache.get(clazz);
            if (list == null) {
                list = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        int m = f.getModifiers();
                        if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(Ignore.class)) {
                            continue;
                        }
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
                fieldCache.put(clazz, list);
            }
            return list;
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    private static boolean isLink(Field f) {
        return RealmObject.class.isAssignableFrom(f.getType());
    }

    private static boolean isList(Field f) {
        return RealmList.class.isAssignableFrom(f.getType());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends RealmObject> elementType(Field f) {
        return (Class<? extends RealmObject>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object o, Object value) {
        // A null for a primitive field is dropped and the field keeps its old value, on every path
        // that sets fields; Realm's JSON import instead throws IllegalArgumentException when null
        // is given for a non-nullable field.
        if (value == null && f.getType().isPrimitive()) {
            return;
        }
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
    }

    /** Converts a value (from JSON or a caller) to the type of a field. */
    static Object convert(Object v, Class<?> type) {
        if (v == null || v == JSONObject.NULL) {
            return null;
        }
        if (type == String.class) {
            return v.toString();
        }
        if (type == boolean.class || type == Boolean.class) {
            return v instanceof Boolean ? v : Boolean.valueOf(v.toString().trim());
        }
        if (!type.isPrimitive() && !Number.class.isAssignableFrom(type)) {
            return v;
        }
        Number n = v instanceof Number ? (Number) v : new BigDecimal(v.toString().trim());
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        if (type == short.class || type == Short.class) return n.shortValue();
        if (type == byte.class || type == Byte.class) return n.byteValue();
        return v;
    }

    /** Equality as a query sees it: numbers compare by value whatever their boxed type. */
    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return ((Number) a).longValue() == ((Number) b).longValue();
            }
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    private static boolean isIntegral(Object n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }

    // ---------------------------------------------------------------- tables

    /** A snapshot of the stored objects of one class, in insertion order. */
    static List<RealmObject> snapshot(Class<?> clazz) {
        synchronized (LOCK) {
            List<RealmObject> t = tables.get(clazz);
            return t == null ? new ArrayList<RealmObject>() : new ArrayList<>(t);
        }
    }

    private static List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> t = tables.get(clazz);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(clazz, t);
        }
        return t;
    }

    static RealmObject findByPrimaryKey(Class<?> clazz, Object key) {
        Field pk = primaryKey(clazz);
        if (pk == null) {
            return null;
        }
        synchronized (LOCK) {
            List<RealmObject> t = tables.get(clazz);
            if (t != null) {
                for (RealmObject o : t) {
                    if (same(get(pk, o), key)) {
                        return o;
                    }
                }
            }
        }
        return null;
    }

    /** Stores an object as it is; managed RealmList fields are never null. */
    private static void add(RealmObject o) {
        // No check is made that a write is open, so objects can be stored, and also deleted,
        // outside a transaction here; Realm throws IllegalStateException for changes made outside
        // a write transaction.
        synchronized (LOCK) {
            for (Field f : fields(o.getClass())) {
                if (isList(f) && get(f, o) == null) {
                    set(f, o, new RealmList<RealmObject>());
                }
            }
            o.managed = true;
            o.deleted = false;
            table(o.getClass()).add(o);
            version++;
        }
    }

    /**
     * A class with a primary key is accepted here too, and the stored object keeps the default
     * value of its key field; Realm 2.x throws RealmException for such a class and requires
     * createObject with a primary key value.
     */
    static <E extends RealmObject> E create(Class<E> clazz) {
        E o = newInstance(clazz);
        add(o);
        return o;
    }

    static <E extends RealmObject> E create(Class<E> clazz, Object primaryKeyValue) {
        Field pk = primaryKey(clazz);
        if (pk == null) {
            throw new IllegalStateException(clazz.getSimpleName() + " has no primary key");
        }
        Object key = convert(primaryKeyValue, pk.getType());
        synchronized (LOCK) {
            if (findByPrimaryKey(clazz, key) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + key);
            }
            E o = newInstance(clazz);
            set(pk, o, key);
            add(o);
            return o;
        }
    }

    /**
     * Brings an unmanaged object that a managed one now links to into the store. With a primary
     * key already stored, the stored object takes its values and stands in its place.
     */
    private static RealmObject adopt(RealmObject o) {
        if (o.managed) {
            return o;
        }
        Field pk = primaryKey(o.getClass());
        RealmObject existing = pk == null ? null : findByPrimaryKey(o.getClass(), get(pk, o));
        if (existing != null) {
            for (Field f : fields(o.getClass())) {
                set(f, existing, get(f, o));
            }
            adoptLinks(existing);
            return existing;
        }
        add(o);
        adoptLinks(o);
        return o;
    }

    private static void adoptLinks(RealmObject o) {
        for (Field f : fields(o.getClass())) {
            if (isLink(f)) {
                RealmObject v = (RealmObject) get(f, o);
                if (v != null) {
                    RealmObject t = adopt(v);
                    if (t != v) {
                        set(f, o, t);
                    }
                }
            } else if (isList(f)) {
                @SuppressWarnings("unchecked")
                List<RealmObject> list = (List<RealmObject>) get(f, o);
                if (list == null) {
                    set(f, o, new RealmList<RealmObject>());
                    continue;
                }
                for (int i = 0; i < list.size(); i++) {
                    RealmObject v = list.get(i);
                    if (v != null) {
                        RealmObject t = adopt(v);
                        if (t != v) {
                            list.set(i, t);
                        }
                    }
                }
            }
        }
    }

    /** Removes objects from the store and every link and list that points at them. */
    static void delete(Collection<? extends RealmObject> objects) {
        synchronized (LOCK) {
            Set<RealmObject> dead = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());
            for (RealmObject o : objects) {
                if (o != null && o.managed && !o.deleted) {
                    dead.add(o);
                }
            }
            if (dead.isEmpty()) {
                return;
            }
            for (RealmObject o : dead) {
                List<RealmObject> t = tables.get(o.getClass());
                if (t != null) {
                    for (int i = 0; i < t.size(); i++) {
                        if (t.get(i) == o) {
                            t.remove(i);
                            break;
                        }
                    }
                }
                o.deleted = true;
            }
            for (List<RealmObject> t : tables.values()) {
                for (RealmObject o : t) {
                    for (Field f : fields(o.getClass())) {
                        if (isLink(f)) {
                            if (dead.contains(get(f, o))) {
                                set(f, o, null);
                            }
                        } else if (isList(f)) {
                            List<?> list = (List<?>) get(f, o);
                            if (list != null) {
                                for (int i = list.size() - 1; i >= 0; i--) {
                                    if (dead.contains(list.get(i))) {
                                        list.remove(i);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            version++;
        }
    }

    // ---------------------------------------------------------------- transactions

    /** What the store held when the outermost write began: each table's objects, each object's values and lists. */
    private static Map<Class<?>, List<RealmObject>> beforeTables;
    private static Map<RealmObject, Object[]> beforeValues;

    /** Start of the outermost write: remembers the store for a cancel. */
    static void begin() {
        synchronized (LOCK) {
            beforeTables = new LinkedHashMap<>();
            beforeValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> t : tables.entrySet()) {
                beforeTables.put(t.getKey(), new ArrayList<>(t.getValue()));
                for (RealmObject o : t.getValue()) {
                    List<Field> fs = fields(o.getClass());
                    Object[] values = new Object[fs.size() * 2];
                    for (int i = 0; i < fs.size(); i++) {
                        values[2 * i] = get(fs.get(i), o);
                        if (values[2 * i] instanceof RealmList) {
                            values[2 * i + 1] = new ArrayList<>((List<?>) values[2 * i]);
                        }
                    }
                    beforeValues.put(o, values);
                }
            }
        }
    }

    /** Cancel of the outermost write: the store is put back as it was when the write began. */
    @SuppressWarnings("unchecked")
    static void rollback() {
        synchronized (LOCK) {
            for (List<RealmObject> t : tables.values()) {
                for (RealmObject o : t) {
                    o.deleted = true;
                }
            }
            tables.clear();
            tables.putAll(beforeTables);
            for (Map.Entry<RealmObject, Object[]> e : beforeValues.entrySet()) {
                RealmObject o = e.getKey();
                List<Field> fs = fields(o.getClass());
                for (int i = 0; i < fs.size(); i++) {
                    Object v = e.getValue()[2 * i];
                    if (v instanceof RealmList) {
                        ((List<Object>) v).clear();
                        ((List<Object>) v).addAll((List<Object>) e.getValue()[2 * i + 1]);
                    }
                    set(fs.get(i), o, v);
                }
                o.deleted = false;
            }
            version++;
        }
    }

    /** End of a write: links set to unmanaged objects are stored, then listeners are told on the main thread. */
    static void commit() {
        synchronized (LOCK) {
            List<RealmObject> all = new ArrayList<>();
            for (List<RealmObject> t : tables.values()) {
                all.addAll(t);
            }
            for (RealmObject o : all) {
                adoptLinks(o);
            }
            version++;
        }
        // Listeners are always called on the main thread here, whichever thread registered them;
        // Realm calls each listener on the looper thread that registered it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dispatch();
            }
        });
    }

    // ---------------------------------------------------------------- copies

    /** Deep copy of unmanaged objects into the store; managed ones linked from it stay as they are. */
    static <E extends RealmObject> E copyIn(E object) {
        synchronized (LOCK) {
            return copyIn(object, new IdentityHashMap<RealmObject, RealmObject>());
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copyIn(E o, Map<RealmObject, RealmObject> done) {
        if (o.managed && !o.deleted) {
            return o;
        }
        RealmObject copy = done.get(o);
        if (copy != null) {
            return (E) copy;
        }
        Field pk = primaryKey(o.getClass());
        if (pk != null && findByPrimaryKey(o.getClass(), get(pk, o)) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + get(pk, o));
        }
        E target = (E) newInstance(o.getClass());
        done.put(o, target);
        for (Field f : fields(o.getClass())) {
            Object v = get(f, o);
            if (v instanceof RealmObject) {
                v = copyIn((RealmObject) v, done);
            } else if (v instanceof RealmList) {
                RealmList<RealmObject> list = new RealmList<>();
                for (Object e : (List<?>) v) {
                    list.add(e == null ? null : copyIn((RealmObject) e, done));
                }
                v = list;
            }
            set(f, target, v);
        }
        add(target);
        return target;
    }

    /** Deep copy detached from the store; shared references stay shared within one call. */
    @SuppressWarnings("unchecked")
    static <E extends RealmObject> E copyOut(E o, Map<RealmObject, RealmObject> done) {
        RealmObject copy = done.get(o);
        if (copy != null) {
            return (E) copy;
        }
        E target = (E) newInstance(o.getClass());
        done.put(o, target);
        for (Field f : fields(o.getClass())) {
            Object v = get(f, o);
            if (v instanceof RealmObject) {
                v = copyOut((RealmObject) v, done);
            } else if (v instanceof RealmList) {
                RealmList<RealmObject> list = new RealmList<>();
                for (Object e : (List<?>) v) {
                    list.add(e == null ? null : copyOut((RealmObject) e, done));
                }
                v = list;
            }
            set(f, target, v);
        }
        return target;
    }

    // ---------------------------------------------------------------- JSON

    /** Fills an object by field name from JSON; with a primary key the stored object of that key is updated. */
    static <E extends RealmObject> E fromJson(Class<E> clazz, JSONObject json) throws JSONException {
        synchronized (LOCK) {
            Field pk = primaryKey(clazz);
            E target = null;
            if (pk != null && json.has(pk.getName())) {
                target = clazz.cast(findByPrimaryKey(clazz, convert(json.get(pk.getName()), pk.getType())));
            }
            // A class without a primary key always gets a new stored object here; Realm's
            // createOrUpdateObjectFromJson throws IllegalArgumentException for a class that has no
            // primary key.
            boolean isNew = target == null;
            if (isNew) {
                target = newInstance(clazz);
            }
            for (Field f : fields(clazz)) {
                if (!json.has(f.getName())) {
                    continue;
                }
                Object v = json.get(f.getName());
                if (v == JSONObject.NULL) {
                    set(f, target, null);
                } else if (isLink(f)) {
                    @SuppressWarnings("unchecked")
                    Class<? extends RealmObject> type = (Class<? extends RealmObject>) f.getType();
                    set(f, target, fromJson(type, (JSONObject) v));
                } else if (isList(f)) {
                    JSONArray array = (JSONArray) v;
                    RealmList<RealmObject> list = new RealmList<>();
                    for (int i = 0; i < array.length(); i++) {
                        list.add(fromJson(elementType(f), array.getJSONObject(i)));
                    }
                    set(f, target, list);
                } else {
                    set(f, target, convert(v, f.getType()));
                }
            }
            if (isNew) {
                add(target);
            }
            return target;
        }
    }

    // ---------------------------------------------------------------- change listeners

    static void watch(RealmResults<?> results) {
        synchronized (LOCK) {
            watchedResults.add(results);
        }
    }

    static void unwatch(RealmResults<?> results) {
        synchronized (LOCK) {
            watchedResults.remove(results);
        }
    }

    static void watch(RealmObject object) {
        synchronized (LOCK) {
            watchedObjects.add(object);
        }
    }

    static void unwatch(RealmObject object) {
        synchronized (LOCK) {
            watchedObjects.remove(object);
        }
    }

    /** A closed Realm's results no longer report changes. */
    static void forget(Realm realm) {
        synchronized (LOCK) {
            List<RealmResults<?>> list = new ArrayList<>(watchedResults);
            for (RealmResults<?> r : list) {
                if (r.realm() == realm) {
                    watchedResults.remove(r);
                }
            }
        }
    }

    /** Runs on the main thread after commits: every watched result or object whose content changed calls its listeners. */
    private static void dispatch() {
        List<RealmResults<?>> results;
        List<RealmObject> objects;
        synchronized (LOCK) {
            if (dispatchedVersion == version) {
                return;
            }
            dispatchedVersion = version;
            results = new ArrayList<>(watchedResults);
            objects = new ArrayList<>(watchedObjects);
        }
        for (RealmResults<?> r : results) {
            r.notifyIfChanged();
        }
        for (RealmObject o : objects) {
            o.notifyIfChanged();
        }
    }

    /** A text of an object's (or list's) values, following links, to tell whether it changed. */
    static String fingerprint(Object o) {
        StringBuilder sb = new StringBuilder();
        append(sb, o, new IdentityHashMap<Object, Boolean>());
        return sb.toString();
    }

    private static void append(StringBuilder sb, Object o, Map<Object, Boolean> seen) {
        if (o instanceof RealmObject) {
            RealmObject ro = (RealmObject) o;
            sb.append('{').append(System.identityHashCode(ro));
            if (ro.deleted) {
                sb.append(" deleted}");
                return;
            }
            if (seen.put(ro, Boolean.TRUE) != null) {
                sb.append('}');
                return;
            }
            for (Field f : fields(ro.getClass())) {
                sb.append(' ');
                append(sb, get(f, ro), seen);
            }
            sb.append('}');
        } else if (o instanceof List) {
            sb.append('[');
            for (Object e : (List<?>) o) {
                append(sb, e, seen);
            }
            sb.append(']');
        } else if (o == null) {
            sb.append("null");
        } else {
            String s = o.toString();
            sb.append(s.length()).append(':').append(s);
        }
    }
}
