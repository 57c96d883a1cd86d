// Stand-in for xUtils 2 (com.lidroid.xutils): entity storage on Android's SQLite (DbUtils). Not the library's code.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One database file per name. An entity class maps to a table: its name is {@code @Table.name},
 * or the class's simple name; its columns are the non-static, non-{@code @Transient} fields of
 * plain types (text, numbers, boolean, Date, byte[]), named by {@code @Id.column} /
 * {@code @Column.column} or the field name. The key is the {@code @Id} field, or a field named
 * {@code id} / {@code _id}; a numeric key is an INTEGER PRIMARY KEY that SQLite fills in when the
 * entity's value is 0. Tables are created when an entity type is first used.
 */
public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    public static class DaoConfig {
        private final String dbName;
        private final int dbVersion;

        DaoConfig(String dbName, int dbVersion) {
            this.dbName = dbName;
            this.dbVersion = dbVersion;
        }

        public String getDbName() {
            return dbName;
        }

        public int getDbVersion() {
            return dbVersion;
        }
    }

    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

    private final DaoConfig daoConfig;
    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> createdTables = new HashSet<Class<?>>();

    private DbUtils(Context context, String dbName, int dbVersion, final DbUpgradeListener listener) {
        this.daoConfig = new DaoConfig(dbName, dbVersion);
        this.helper = new SQLiteOpenHelper(context, dbName, null, dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are made per entity type on first use.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // With no listener, the stub leaves the old tables in place on a version change.
                // xUtils instead drops every table when the version changes and no listener is
                // given.
                if (listener != null) {
                    listener.onUpgrade(DbUtils.this, oldVersion, newVersion);
                }
            }
        };
    }

    /** The open instance for {@code dbName}, or a new one; opening runs the upgrade listener. */
    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        synchronized (INSTANCES) {
            DbUtils db = INSTANCES.get(dbName);
            if (db == null) {
                db = new DbUtils(context.getApplicationContext(), dbName, dbVersion, listener);
                db.helper.getWritableDatabase();
                INSTANCES.put(dbName, db);
            }
            return db;
        }
    }

    public DaoConfig getDaoConfig() {
        return daoConfig;
    }

    public void close() {
        synchronized (INSTANCES) {
            if (INSTANCES.get(daoConfig.getDbName()) == this) {
                INSTANCES.remove(daoConfig.getDbName());
            }
        }
        synchronized (this) {
            createdTables.clear();
            helper.close();
        }
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    // ---- entities ----

    /** Inserts the entity as a new row; a key that is already stored is an error. */
    public synchronized void save(Object entity) throws DbException {
        TableInfo table = table(entity.getClass());
        List<String> names = new ArrayList<String>();
        List<Object> args = new ArrayList<Object>();
        boolean generatedId = false;
        for (ColumnInfo col : table.columns) {
            Object value = col.get(entity);
            if (col == table.id && table.numericId && (value == null || ((Number) value).longValue() == 0)) {
                generatedId = true;
                continue;
            }
            names.add(quote(col.name));
            args.add(value);
        }
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(quote(table.name));
        if (names.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            sql.append(" (").append(join(names, ", ")).append(") VALUES (");
            for (int i = 0; i < names.size(); i++) {
                sql.append(i == 0 ? "?" : ", ?");
            }
            sql.append(')');
        }
        try {
            SQLiteStatement st = db().compileStatement(sql.toString());
            try {
                bind(st, args.toArray());
                long rowId = st.executeInsert();
                if (rowId == -1) {
                    throw new DbException("insert into " + table.name + " failed");
                }
                // The stub writes the new row id back into a numeric key that was 0. xUtils's save
                // leaves the entity as it is, and only its saveBindingId sets the key.
                if (generatedId) {
                    table.id.setLong(entity, rowId);
                }
            } finally {
                st.close();
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** The row whose key equals {@code idValue}, or null. */
    public synchronized <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        TableInfo table = table(entityType);
        if (table.id == null) {
            throw new DbException(entityType.getName() + " has no id");
        }
        SqlInfo info = new SqlInfo("SELECT * FROM " + quote(table.name) + " WHERE " + quote(table.id.name)
                + " = ? LIMIT 1", idValue);
        List<T> list = query(table, entityType, info);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Writes the named columns of the entity's row (found by its key). Names that are not columns
     * of the entity are passed over; no names means every column.
     */
    public synchronized void update(Object entity, String... columnNames) throws DbException {
        TableInfo table = table(entity.getClass());
        if (table.id == null) {
            throw new DbException(entity.getClass().getName() + " has no id");
        }
        Object idValue = table.id.get(entity);
        if (idValue == null) {
            throw new DbException("id of " + entity.getClass().getName() + " is null");
        }
        List<ColumnInfo> cols = new ArrayList<ColumnInfo>();
        if (columnNames == null || columnNames.length == 0) {
            cols.addAll(table.columns);
        } else {
            for (String name : columnNames) {
                ColumnInfo col = table.byName.get(name);
                if (col != null && !cols.contains(col)) {
                    cols.add(col);
                }
            }
        }
        cols.remove(table.id);
        if (cols.isEmpty()) {
            return;
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(table.name)).append(" SET ");
        List<Object> args = new ArrayList<Object>();
        for (int i = 0; i < cols.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append(quote(cols.get(i).name)).append(" = ?");
            args.add(cols.get(i).get(entity));
        }
        sql.append(" WHERE ").append(quote(table.id.name)).append(" = ?");
        args.add(idValue);
        try {
            SQLiteStatement st = db().compileStatement(sql.toString());
            try {
                bind(st, args.toArray());
                st.executeUpdateDelete();
            } finally {
                st.close();
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        // Before its first use, the stub creates the entity's table, so an empty table gives an
        // empty list. xUtils returns null when the table does not exist yet.
        Class<T> type = (Class<T>) selector.getEntityType();
        TableInfo table = table(type);
        return query(table, type, selector.toSqlInfo(quote(table.name)));
    }

    // ---- plain SQL ----

    public synchronized void execNonQuery(String sql) throws DbException {
        try {
            db().execSQL(sql);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public synchronized void execNonQuery(SqlInfo sqlInfo) throws DbException {
        try {
            db().execSQL(sqlInfo.getSql(), sqlInfo.getBindArgs());
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** The caller closes the cursor. */
    public synchronized Cursor execQuery(SqlInfo sqlInfo) throws DbException {
        try {
            return rawQuery(sqlInfo);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    // ---- helpers ----

    private Cursor rawQuery(SqlInfo sqlInfo) {
        final Object[] args = sqlInfo.getBindArgs();
        return db().rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable,
                                    SQLiteQuery query) {
                bind(query, args);
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sqlInfo.getSql(), null, null);
    }

    private <T> List<T> query(TableInfo table, Class<T> type, SqlInfo info) throws DbException {
        List<T> result = new ArrayList<T>();
        Cursor c = null;
        try {
            c = rawQuery(info);
            while (c.moveToNext()) {
                result.add(table.read(type, c));
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /** The mapping of {@code type}, its table created in this database if not yet done. */
    private TableInfo table(Class<?> type) throws DbException {
        TableInfo table = TableInfo.of(type);
        if (!createdTables.contains(type)) {
            try {
                db().execSQL(table.createSql());
            } catch (SQLException e) {
                throw new DbException(e);
            }
            createdTables.add(type);
        }
        return table;
    }

    private static void bind(SQLiteProgram p, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object v = args[i];
            int index = i + 1;
            if (v == null) {
                p.bindNull(index);
            } else if (v instanceof byte[]) {
                p.bindBlob(index, (byte[]) v);
            } else if (v instanceof Double || v instanceof Float) {
                p.bindDouble(index, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                p.bindLong(index, ((Number) v).longValue());
            } else if (v instanceof Boolean) {
                p.bindLong(index, ((Boolean) v) ? 1 : 0);
            } else if (v instanceof Date) {
                p.bindLong(index, ((Date) v).getTime());
            } else {
                p.bindString(index, v.toString());
            }
        }
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static String join(List<String> parts, String sep) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (sb.length() > 0) {
                sb.append(sep);
            }
            sb.append(p);
        }
        return sb.toString();
    }

    private static final class ColumnInfo {
        final String name;
        final Field field;

        ColumnInfo(String name, Field field) {
            this.name = name;
            this.field = field;
            field.setAccessible(true);
        }

        Object get(Object entity) throws DbException {
            try {
                Object v = field.get(entity);
                if (v instanceof Character) {
                    v = v.toString();
                }
                return v;
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        void setLong(Object entity, long value) throws DbException {
            try {
                Class<?> t = field.getType();
                if (t == int.class || t == Integer.class) {
                    field.set(entity, (int) value);
                } else if (t == short.class || t == Short.class) {
                    field.set(entity, (short) value);
                } else if (t == byte.class || t == Byte.class) {
                    field.set(entity, (byte) value);
                } else {
                    field.set(entity, value);
                }
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        void read(Object entity, Cursor c, int i) throws IllegalAccessException {
            Class<?> t = field.getType();
            if (c.isNull(i)) {
                if (!t.isPrimitive()) {
                    field.set(entity, null);
                }
            } else if (t == String.class) {
                field.set(entity, c.getString(i));
            } else if (t == int.class || t == Integer.class) {
                field.set(entity, c.getInt(i));
            } else if (t == long.class || t == Long.class) {
                field.set(entity, c.getLong(i));
            } else if (t == short.class || t == Short.class) {
                field.set(entity, c.getShort(i));
            } else if (t == byte.class || t == Byte.class) {
                field.set(entity, (byte) c.getInt(i));
            } else if (t == float.class || t == Float.class) {
                field.set(entity, c.getFloat(i));
            } else if (t == double.class || t == Double.class) {
                field.set(entity, c.getDouble(i));
            } else if (t == boolean.class || t == Boolean.class) {
                field.set(entity, c.getLong(i) != 0);
            } else if (t == char.class || t == Character.class) {
                String s = c.getString(i);
                if (s.length() > 0) {
                    field.set(entity, s.charAt(0));
                }
            } else if (t == Date.class) {
                field.set(entity, new Date(c.getLong(i)));
            } else if (t == byte[].class) {
                field.set(entity, c.getBlob(i));
            }
        }

        String sqlType() {
            Class<?> t = field.getType();
            if (t == String.class || t == char.class || t == Character.class) {
                return "TEXT";
            }
            if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
                return "REAL";
            }
            if (t == byte[].class) {
                return "BLOB";
            }
            return "INTEGER";
        }

        static boolean storable(Class<?> t) {
            return t.isPrimitive() || t == String.class || t == Date.class || t == byte[].class
                    || t == Boolean.class || t == Character.class || Number.class.isAssignableFrom(t);
        }
    }

    private static final class TableInfo {
        private static final Map<Class<?>, TableInfo> CACHE = new ConcurrentHashMap<Class<?>, TableInfo>();

        final String name;
        final List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
        final Map<String, ColumnInfo> byName = new HashMap<String, ColumnInfo>();
        ColumnInfo id;
        boolean numericId;

        static TableInfo of(Class<?> type) {
            TableInfo t = CACHE.get(type);
            if (t == null) {
                t = new TableInfo(type);
                CACHE.put(type, t);
            }
            return t;
        }

        private TableInfo(Class<?> type) {
            Table table = type.getAnnotation(Table.class);
            name = table != null && table.name().length() > 0 ? table.name() : type.getSimpleName();
            List<Class<?>> chain = new ArrayList<Class<?>>();
            for (Class<?> k = type; k != null && k != Object.class; k = k.getSuperclass()) {
                chain.add(0, k);
            }
            ColumnInfo byIdName = null;
            for (Class<?> k : chain) {
                for (Field f : k.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.isAnnotationPresent(Transient.class) || !ColumnInfo.storable(f.getType())) {
                        continue;
                    }
                    Id idAnn = f.getAnnotation(Id.class);
                    Column colAnn = f.getAnnotation(Column.class);
                    String colName = f.getName();
                    if (idAnn != null && idAnn.column().length() > 0) {
                        colName = idAnn.column();
                    } else if (colAnn != null && colAnn.column().length() > 0) {
                        colName = colAnn.column();
                    }
                    if (byName.containsKey(colName)) {
                        continue;
                    }
                    ColumnInfo col = new ColumnInfo(colName, f);
                    columns.add(col);
                    byName.put(colName, col);
                    if (idAnn != null && id == null) {
                        id = col;
                    } else if (byIdName == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
                        byIdName = col;
                    }
                }
            }
            if (id == null) {
                id = byIdName;
            }
            if (id != null) {
                Class<?> t = id.field.getType();
                numericId = t == int.class || t == Integer.class || t == long.class || t == Long.class
                        || t == short.class || t == Short.class || t == byte.class || t == Byte.class;
            }
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
            for (int i = 0; i < columns.size(); i++) {
                ColumnInfo col = columns.get(i);
                sql.append(i == 0 ? "" : ", ").append(quote(col.name)).append(' ').append(col.sqlType());
                if (col == id) {
                    sql.append(" PRIMARY KEY");
                }
            }
            return sql.append(')').toString();
        }

        <T> T read(Class<T> type, Cursor c) throws DbException {
            try {
                Constructor<T> ctor = type.getDeclaredConstructor();
                ctor.setAccessible(true);
                T entity = ctor.newInstance();
                String[] names = c.getColumnNames();
                for (int i = 0; i < names.length; i++) {
                    ColumnInfo col = byName.get(names[i]);
                    if (col != null) {
                        col.read(entity, c, i);
                    }
                }
                return entity;
            } catch (ReflectiveOperationException e) {
                throw new DbException(e);
            }
        }
    }
}
