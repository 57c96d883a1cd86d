/*
 * Maps the County model onto a Realm table named class_County, which has seven columns: the long
 * primary key city_code and six nullable strings. Static methods define or check that table and
 * schema, then move County data in and out: from JSON, by copying or updating unmanaged objects,
 * by native inserts, and back out as detached copies. A proxy instance is bound to one row through
 * a ProxyState and a CountyColumnInfo. Both come from a context the caller sets just before
 * construction and clears right after. Every accessor checks the Realm is valid, then reads or
 * writes that row by a cached column index.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zg.cq.yhy.uarein.utils.realm.entity.province.County;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of County whose accessors read and write a stored row instead of Java fields. The copy
 * and insert methods below tell a managed object from a plain County by testing for
 * RealmObjectProxy and looking at its Realm.
 */
@SuppressWarnings("all")
public class CountyRealmProxy extends County
    implements RealmObjectProxy, CountyRealmProxyInterface {

    /**
     * Holds the column index of each County field in the table it was built from, so accessors use
     * a long index instead of looking up a name on every call. The same indices are kept in a
     * name-to-index map for lookups by field name.
     */
    static final class CountyColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Column position of country_id; the six fields below hold the positions of the other
         * fields in the same way.
         */
        public long country_idIndex;
        public long city_codeIndex;
        public long area_codeIndex;
        public long city_nameIndex;
        public long mainIndex;
        public long zip_codeIndex;
        public long numIndex;

        /**
         * Resolves each of the seven field names to its index in the given table through
         * getValidColumnIndex, passing the file path and the class name along. Each index is
         * stored in its field and in the map handed to setIndicesMap, which is sized for exactly
         * seven entries.
         */
        CountyColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(7);
            this.country_idIndex = getValidColumnIndex(path, table, "County", "country_id");
            indicesMap.put("country_id", this.country_idIndex);

            this.city_codeIndex = getValidColumnIndex(path, table, "County", "city_code");
            indicesMap.put("city_code", this.city_codeIndex);

            this.area_codeIndex = getValidColumnIndex(path, table, "County", "area_code");
            indicesMap.put("area_code", this.area_codeIndex);

            this.city_nameIndex = getValidColumnIndex(path, table, "County", "city_name");
            indicesMap.put("city_name", this.city_nameIndex);

            this.mainIndex = getValidColumnIndex(path, table, "County", "main");
            indicesMap.put("main", this.mainIndex);

            this.zip_codeIndex = getValidColumnIndex(path, table, "County", "zip_code");
            indicesMap.put("zip_code", this.zip_codeIndex);

            this.numIndex = getValidColumnIndex(path, table, "County", "num");
            indicesMap.put("num", this.numIndex);

            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites this instance's indices in place with those of other, including the map, so
         * every holder of this same instance sees the new positions. other must be a
         * CountyColumnInfo, or the cast throws ClassCastException.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final CountyColumnInfo otherInfo = (CountyColumnInfo) other;
            this.country_idIndex = otherInfo.country_idIndex;
            this.city_codeIndex = otherInfo.city_codeIndex;
            this.area_codeIndex = otherInfo.area_codeIndex;
            this.city_nameIndex = otherInfo.city_nameIndex;
            this.mainIndex = otherInfo.mainIndex;
            this.zip_codeIndex = otherInfo.zip_codeIndex;
            this.numIndex = otherInfo.numIndex;

            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the result of the inherited clone to this type, so callers get a
         * CountyColumnInfo without casting.
         */
        @Override
        public final CountyColumnInfo clone() {
            return (CountyColumnInfo) super.clone();
        }

    }
    /**
     * Indices used by every accessor, set only in injectObjectContext. The field has no
     * initializer, so a value assigned while County's constructor runs is not reset when this
     * subclass's field initialization runs afterwards.
     */
    private CountyColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm, row and construction flags. It is null until
     * injectObjectContext runs, which can happen first inside an accessor called from County's
     * constructor.
     */
    private ProxyState<County> proxyState;
    /**
     * Persisted field names in the same order initTable adds the columns. The list is built once
     * and wrapped unmodifiable, so callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("country_id");
        fieldNames.add("city_code");
        fieldNames.add("area_code");
        fieldNames.add("city_name");
        fieldNames.add("main");
        fieldNames.add("zip_code");
        fieldNames.add("num");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * County's constructor runs before this body, and any accessor it calls has already injected
     * the context. The null check keeps that injection from running twice. Only after
     * setConstructionFinished do setters write normally instead of treating values as field
     * defaults.
     */
    CountyRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the Realm, row, column info, default-value flag and excluded fields from
     * BaseRealm.objectContext. Callers fill it with objectContext.set just before new
     * CountyRealmProxy() and clear it in a finally block right after, as
     * createOrUpdateUsingJsonObject and copyOrUpdate do.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CountyColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<County>(County.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$country_id() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.country_idIndex);
    }

    /**
     * Writes in one of two ways. While the proxy is under construction, the value is a field
     * default from County's constructor: it is written through the table, marked as a default,
     * only when acceptDefaultValue is set, and is dropped otherwise. After construction, the Realm
     * is checked and the row is written directly, with null mapped to setNull.
     */
    public void realmSet$country_id(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            // copy and the update branch of createOrUpdateUsingJsonObject build proxies with
            // acceptDefaultValue false. Any default County's constructor assigns is therefore
            // discarded, and the real values are written after construction.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row is written through its table with the trailing true, which marks the value
            // as a default and not an ordinary set.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.country_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.country_idIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction, every write first checks that the Realm is open and usable.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.country_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.country_idIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public long realmGet$city_code() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.city_codeIndex);
    }

    /**
     * city_code is the primary key and is fixed once the row exists. A default from County's
     * constructor is ignored, because the key is given when the row is created. Any later call
     * throws RealmException after the validity check. The copy, update and JSON-object methods
     * below never call this on a managed object.
     */
    public void realmSet$city_code(long value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Reached only on a finished proxy. The validity check runs first, so a closed Realm
        // reports that problem before the key error.
        proxyState.getRealm$realm().checkIfValid();
        // Primary Key
        throw new io.realm.exceptions.RealmException("Primary key field 'city_code' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$area_code() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.area_codeIndex);
    }

    /**
     * Same two-path write as realmSet$country_id, for area_code: a marked default during
     * construction, a direct row write afterwards.
     */
    public void realmSet$area_code(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.area_codeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.area_codeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.area_codeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.area_codeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$city_name() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.city_nameIndex);
    }

    /**
     * Same two-path write for city_name. A null always becomes setNull, never an empty string.
     */
    public void realmSet$city_name(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.city_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.city_nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.city_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.city_nameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$main() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mainIndex);
    }

    /**
     * Same two-path write for main. During construction a rejected default leaves the cell as the
     * new row already holds it.
     */
    public void realmSet$main(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mainIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mainIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mainIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mainIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$zip_code() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.zip_codeIndex);
    }

    /**
     * Same two-path write for zip_code.
     */
    public void realmSet$zip_code(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zip_codeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.zip_codeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zip_codeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.zip_codeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$num() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.numIndex);
    }

    /**
     * Same two-path write for num. It is the last of the six string setters the copy and update
     * methods call in turn.
     */
    public void realmSet$num(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.numIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.numIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.numIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.numIndex, value);
        }
    }

    /**
     * Registers County in the given schema with the same seven properties initTable creates;
     * city_code is the only primary-key, indexed and required one. If County is already in the
     * schema, that entry is returned as it is, without comparing its properties.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("County")) {
            RealmObjectSchema realmObjectSchemaTmp = realmSchema.create("County");
            realmObjectSchemaTmp.add(new Property("country_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchemaTmp.add(new Property("city_code", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED));
            realmObjectSchemaTmp.add(new Property("area_code", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchemaTmp.add(new Property("city_name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchemaTmp.add(new Property("main", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchemaTmp.add(new Property("zip_code", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchemaTmp.add(new Property("num", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema = realmObjectSchemaTmp;
        } else {
            realmObjectSchema = realmSchema.get("County");
        }
        return realmObjectSchema;
    }

    /**
     * Creates class_County with its columns in FIELD_NAMES order: city_code non-nullable, indexed
     * and set as primary key, the six strings nullable. In the first branch, getTable yields the
     * new empty table the columns are added to. An existing table is returned without checks,
     * which are left to validateTable.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        Table table;
        if (!sharedRealm.hasTable("class_County")) {
            table = sharedRealm.getTable("class_County");
            table.addColumn(RealmFieldType.STRING, "country_id", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "city_code", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "area_code", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "city_name", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "main", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "zip_code", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "num", Table.NULLABLE);
            // validateTable rejects a file whose city_code has no search index or is not the
            // primary key, so both are set here.
            table.addSearchIndex(table.getColumnIndex("city_code"));
            table.setPrimaryKey("city_code");
        } else {
            table = sharedRealm.getTable("class_County");
        }
        return table;
    }

    /**
     * Checks an existing file against this model and returns the column indices the accessors will
     * use. A mismatch throws RealmMigrationNeededException with the file path. The exception is a
     * nullable key column holding a null, which throws IllegalStateException. Extra columns pass
     * only when allowExtraColumns is true.
     */
    public static CountyColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_County")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'County' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_County");
        // Example: with 9 stored columns, allowExtraColumns true writes only a debug log and
        // checking goes on, while false throws. With 6 stored columns it throws either way.
        final long expectedColumnCount = 7;
        if (expectedColumnCount != table.getColumnCount()) {
            if (expectedColumnCount > table.getColumnCount()) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected " + expectedColumnCount + " but was " + table.getColumnCount());
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected %1$d but was %2$d", expectedColumnCount, table.getColumnCount());
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected " + expectedColumnCount + " but was " + table.getColumnCount());
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Every stored column is put in the map, so a field at any index is found, including when
        // extra columns are allowed.
        for (long i = 0; i < table.getColumnCount(); i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indices are resolved by name before the per-field checks, and the nullability checks
        // below use these indices.
        final CountyColumnInfo columnInfo = new CountyColumnInfo(sharedRealm.getPath(), table);

        // Each string field passes three checks in turn: present, of type STRING, and nullable. A
        // non-nullable string column fails, because this model allows null there.
        if (!columnTypes.containsKey("country_id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'country_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("country_id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'country_id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.country_idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'country_id' is required. Either set @Required to field 'country_id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("city_code")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'city_code' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("city_code") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'city_code' in existing Realm file.");
        }
        // A nullable key column is tolerated only while it holds no null. A single null row stops
        // validation with IllegalStateException instead of asking for a migration.
        if (table.isColumnNullable(columnInfo.city_codeIndex) && table.findFirstNull(columnInfo.city_codeIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'city_code'. Either maintain the same type for primary key field 'city_code', or remove the object with null value before migration.");
        }
        // Both the primary key and the search index must be on city_code, matching what initTable
        // sets up.
        if (table.getPrimaryKey() != table.getColumnIndex("city_code")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'city_code' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("city_code"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'city_code' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("area_code")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'area_code' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("area_code") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'area_code' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.area_codeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'area_code' is required. Either set @Required to field 'area_code' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("city_name")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'city_name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("city_name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'city_name' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.city_nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'city_name' is required. Either set @Required to field 'city_name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("main")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'main' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("main") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'main' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mainIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'main' is required. Either set @Required to field 'main' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("zip_code")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'zip_code' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("zip_code") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'zip_code' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.zip_codeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'zip_code' is required. Either set @Required to field 'zip_code' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("num")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'num' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("num") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'num' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.numIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'num' is required. Either set @Required to field 'num' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when all seven fields have passed. The caller gets indices that match this
        // file's layout.
        return columnInfo;
    }

    /**
     * Name of the backing table, the same name initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_County";
    }

    /**
     * Returns the shared unmodifiable list, so adding to it throws UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed County from a JSON object. With update true and a non-null
     * city_code that matches a row, a proxy is bound to that row. Otherwise a new row is created
     * with the key from the JSON. Only keys present in the JSON are written. Example: update true,
     * an existing row 101, and JSON {city_code:101, city_name:null} set city_name to null and
     * leave the other fields as stored.
     */
    @SuppressWarnings("cast")
    public static County createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        County obj = null;
        if (update) {
            Table table = realm.getTable(County.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent, so a missing key skips the
            // lookup and leads to the creation path below.
            if (!json.isNull("city_code")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("city_code"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is set just long enough for the proxy constructor to read it. The
                // finally block clears it even if construction throws, so a later constructor
                // never picks up this row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // false makes the proxy drop any default County's constructor assigns, so the
                    // found row keeps its stored values until the JSON fields are written.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(County.class), false, Collections.<String> emptyList());
                    obj = new io.realm.CountyRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Applies even when update is false: a new row cannot be created without its primary
            // key, so JSON lacking city_code fails before any row exists.
            if (!json.has("city_code")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'city_code'.");
            }
            if (json.isNull("city_code")) {
                // A JSON null key is passed to createObjectInternal as null, not rejected here.
                obj = (io.realm.CountyRealmProxy) realm.createObjectInternal(County.class, null, true, excludeFields);
            } else {
                // true accepts defaults from County's constructor for the new row; the JSON values
                // written below replace them.
                obj = (io.realm.CountyRealmProxy) realm.createObjectInternal(County.class, json.getLong("city_code"), true, excludeFields);
            }
        }
        // city_code is not written in these blocks, because its setter throws once the object is
        // built. The key was fixed when the row was created or found.
        if (json.has("country_id")) {
            // A present but null value clears the column; any other value is read with getString.
            if (json.isNull("country_id")) {
                ((CountyRealmProxyInterface) obj).realmSet$country_id(null);
            } else {
                ((CountyRealmProxyInterface) obj).realmSet$country_id((String) json.getString("country_id"));
            }
        }
        if (json.has("area_code")) {
            if (json.isNull("area_code")) {
                ((CountyRealmProxyInterface) obj).realmSet$area_code(null);
            } else {
                ((CountyRealmProxyInterface) obj).realmSet$area_code((String) json.getString("area_code"));
            }
        }
        if (json.has("city_name")) {
            if (json.isNull("city_name")) {
                ((CountyRealmProxyInterface) obj).realmSet$city_name(null);
            } else {
                ((CountyRealmProxyInterface) obj).realmSet$city_name((String) json.getString("city_name"));
            }
        }
        if (json.has("main")) {
            if (json.isNull("main")) {
                ((CountyRealmProxyInterface) obj).realmSet$main(null);
            } else {
                ((CountyRealmProxyInterface) obj).realmSet$main((String) json.getString("main"));
            }
        }
        if (json.has("zip_code")) {
            if (json.isNull("zip_code")) {
                ((CountyRealmProxyInterface) obj).realmSet$zip_code(null);
            } else {
                ((CountyRealmProxyInterface) obj).realmSet$zip_code((String) json.getString("zip_code"));
            }
        }
        if (json.has("num")) {
            if (json.isNull("num")) {
                ((CountyRealmProxyInterface) obj).realmSet$num(null);
            } else {
                ((CountyRealmProxyInterface) obj).realmSet$num((String) json.getString("num"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a new County, then hands it to copyToRealm, so nothing reaches
     * the Realm until the whole object has been read. JsonReader exists from Android API 11, which
     * the target annotation reflects. Unknown names are skipped, and a null city_code throws. An
     * object with no city_code throws after endObject.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static County createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set only once a non-null city_code has been read; a null one throws before this flag is
        // reached.
        boolean jsonHasPrimaryKey = false;
        County obj = new County();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("country_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CountyRealmProxyInterface) obj).realmSet$country_id(null);
                } else {
                    ((CountyRealmProxyInterface) obj).realmSet$country_id((String) reader.nextString());
                }
            } else if (name.equals("city_code")) {
                // The null token is consumed before throwing, so the reader is positioned past the
                // value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'city_code' to null.");
                } else {
                    ((CountyRealmProxyInterface) obj).realmSet$city_code((long) reader.nextLong());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("area_code")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CountyRealmProxyInterface) obj).realmSet$area_code(null);
                } else {
                    ((CountyRealmProxyInterface) obj).realmSet$area_code((String) reader.nextString());
                }
            } else if (name.equals("city_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CountyRealmProxyInterface) obj).realmSet$city_name(null);
                } else {
                    ((CountyRealmProxyInterface) obj).realmSet$city_name((String) reader.nextString());
                }
            } else if (name.equals("main")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CountyRealmProxyInterface) obj).realmSet$main(null);
                } else {
                    ((CountyRealmProxyInterface) obj).realmSet$main((String) reader.nextString());
                }
            } else if (name.equals("zip_code")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CountyRealmProxyInterface) obj).realmSet$zip_code(null);
                } else {
                    ((CountyRealmProxyInterface) obj).realmSet$zip_code((String) reader.nextString());
                }
            } else if (name.equals("num")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CountyRealmProxyInterface) obj).realmSet$num(null);
                } else {
                    ((CountyRealmProxyInterface) obj).realmSet$num((String) reader.nextString());
                }
            } else {
                // Names not in the model are skipped together with their whole value, including
                // nested objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Example: {"city_name":"A"} is read to the end and then fails here, because the key never
        // appeared.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'city_code'.");
        }
        // copyToRealm returns the managed object, which is returned here; obj itself stays
        // unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Turns any County into a managed one in realm. It refuses an object from another thread's
     * Realm, returns an object already managed at the same path, returns a proxy already made for
     * it in cache, or builds one. With update true and an existing row for the key, update
     * overwrites that row; otherwise copy creates a new row. Example: update true and no row with
     * key 7 sets canUpdate false, so copy inserts row 7.
     */
    public static County copyOrUpdate(Realm realm, County object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A different threadId means the source's Realm belongs to another thread, so the object
        // is refused instead of being read across threads.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The same file path means the object is already stored where it would be copied. It is
        // returned as it is, even when update is true.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to the proxies made during one copy run, so an object reached
        // twice yields the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (County) cachedRealmObject;
        } else {
            County realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(County.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex = table.findFirstLong(pkColumnIndex, ((CountyRealmProxyInterface) object).realmGet$city_code());
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(County.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.CountyRealmProxy();
                        // Cached before update runs, just as copy caches before writing fields.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row holds this key, so the method falls back to creating one.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source's city_code and caches the proxy for it. It then
     * copies the six string fields across through the proxy setters. city_code is not set again,
     * since it was fixed at creation.
     */
    public static County copy(Realm realm, County newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (County) cachedRealmObject;
        } else {
            // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
            County realmObject = realm.createObjectInternal(County.class, ((CountyRealmProxyInterface) newObject).realmGet$city_code(), false, Collections.<String>emptyList());
            // Cached before the fields are written, so later lookups of newObject in the same run
            // return this proxy.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((CountyRealmProxyInterface) realmObject).realmSet$country_id(((CountyRealmProxyInterface) newObject).realmGet$country_id());
            ((CountyRealmProxyInterface) realmObject).realmSet$area_code(((CountyRealmProxyInterface) newObject).realmGet$area_code());
            ((CountyRealmProxyInterface) realmObject).realmSet$city_name(((CountyRealmProxyInterface) newObject).realmGet$city_name());
            ((CountyRealmProxyInterface) realmObject).realmSet$main(((CountyRealmProxyInterface) newObject).realmGet$main());
            ((CountyRealmProxyInterface) realmObject).realmSet$zip_code(((CountyRealmProxyInterface) newObject).realmGet$zip_code());
            ((CountyRealmProxyInterface) realmObject).realmSet$num(((CountyRealmProxyInterface) newObject).realmGet$num());
            return realmObject;
        }
    }

    /**
     * Writes one County into the table through native calls without making a proxy, and returns
     * the row index. An object already managed at this path returns its own row index. For a key
     * that is not yet stored, a new row with the key is added and each non-null string is written.
     * Null strings are not written at all.
     */
    public static long insert(Realm realm, County object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(County.class);
        // The native pointer and column info are fetched once and reused for every write below.
        long tableNativePtr = table.getNativeTablePointer();
        CountyColumnInfo columnInfo = (CountyColumnInfo) realm.schema.getColumnInfo(County.class);
        long pkColumnIndex = table.getPrimaryKey();
        Object primaryKeyValue = ((CountyRealmProxyInterface) object).realmGet$city_code();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CountyRealmProxyInterface) object).realmGet$city_code());
        }
        // Example: key 101 absent adds a new row with key 101. Key 101 present is passed to
        // throwDuplicatePrimaryKeyException with the boxed key.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((CountyRealmProxyInterface) object).realmGet$city_code(), false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache records the source object against its row index. This single-object overload
        // writes the entry but does not check it first.
        cache.put(object, rowIndex);
        String realmGet$country_id = ((CountyRealmProxyInterface) object).realmGet$country_id();
        // Only non-null strings are written; for a null value the new row is left as it was
        // created.
        if (realmGet$country_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.country_idIndex, rowIndex, realmGet$country_id, false);
        }
        String realmGet$area_code = ((CountyRealmProxyInterface) object).realmGet$area_code();
        if (realmGet$area_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.area_codeIndex, rowIndex, realmGet$area_code, false);
        }
        String realmGet$city_name = ((CountyRealmProxyInterface) object).realmGet$city_name();
        if (realmGet$city_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.city_nameIndex, rowIndex, realmGet$city_name, false);
        }
        String realmGet$main = ((CountyRealmProxyInterface) object).realmGet$main();
        if (realmGet$main != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mainIndex, rowIndex, realmGet$main, false);
        }
        String realmGet$zip_code = ((CountyRealmProxyInterface) object).realmGet$zip_code();
        if (realmGet$zip_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zip_codeIndex, rowIndex, realmGet$zip_code, false);
        }
        String realmGet$num = ((CountyRealmProxyInterface) object).realmGet$num();
        if (realmGet$num != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numIndex, rowIndex, realmGet$num, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, native pointer, column info and key index are looked up
     * once for the whole iterator. Objects already in cache, from earlier in this iterator or from
     * the caller, are skipped, so each is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(County.class);
        long tableNativePtr = table.getNativeTablePointer();
        CountyColumnInfo columnInfo = (CountyColumnInfo) realm.schema.getColumnInfo(County.class);
        long pkColumnIndex = table.getPrimaryKey();
        County object = null;
        while (objects.hasNext()) {
            object = (County) objects.next();
            if(!cache.containsKey(object)) {
                // An object managed at this path is only recorded with its own row index, not
                // rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Object primaryKeyValue = ((CountyRealmProxyInterface) object).realmGet$city_code();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CountyRealmProxyInterface) object).realmGet$city_code());
                }
                // As in the single insert, a found key goes to throwDuplicatePrimaryKeyException
                // and is not added again.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((CountyRealmProxyInterface) object).realmGet$city_code(), false);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$country_id = ((CountyRealmProxyInterface) object).realmGet$country_id();
                if (realmGet$country_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.country_idIndex, rowIndex, realmGet$country_id, false);
                }
                String realmGet$area_code = ((CountyRealmProxyInterface) object).realmGet$area_code();
                if (realmGet$area_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.area_codeIndex, rowIndex, realmGet$area_code, false);
                }
                String realmGet$city_name = ((CountyRealmProxyInterface) object).realmGet$city_name();
                if (realmGet$city_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.city_nameIndex, rowIndex, realmGet$city_name, false);
                }
                String realmGet$main = ((CountyRealmProxyInterface) object).realmGet$main();
                if (realmGet$main != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mainIndex, rowIndex, realmGet$main, false);
                }
                String realmGet$zip_code = ((CountyRealmProxyInterface) object).realmGet$zip_code();
                if (realmGet$zip_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.zip_codeIndex, rowIndex, realmGet$zip_code, false);
                }
                String realmGet$num = ((CountyRealmProxyInterface) object).realmGet$num();
                if (realmGet$num != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numIndex, rowIndex, realmGet$num, false);
                }
            }
        }
    }

    /**
     * Works like insert, but an existing row with the same key is reused and overwritten instead
     * of refused. Null strings are written as nulls, so the row ends up matching the object in
     * every column. Example: a stored row 101 with city_name A and an object with key 101 and
     * city_name null give row 101 with city_name null.
     */
    public static long insertOrUpdate(Realm realm, County object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(County.class);
        long tableNativePtr = table.getNativeTablePointer();
        CountyColumnInfo columnInfo = (CountyColumnInfo) realm.schema.getColumnInfo(County.class);
        long pkColumnIndex = table.getPrimaryKey();
        Object primaryKeyValue = ((CountyRealmProxyInterface) object).realmGet$city_code();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CountyRealmProxyInterface) object).realmGet$city_code());
        }
        // Only a missing key adds a row; a found row is written over in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((CountyRealmProxyInterface) object).realmGet$city_code(), false);
        }
        cache.put(object, rowIndex);
        // Unlike insert, a null clears the column, because the row may already hold an older
        // value.
        String realmGet$country_id = ((CountyRealmProxyInterface) object).realmGet$country_id();
        if (realmGet$country_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.country_idIndex, rowIndex, realmGet$country_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.country_idIndex, rowIndex, false);
        }
        String realmGet$area_code = ((CountyRealmProxyInterface) object).realmGet$area_code();
        if (realmGet$area_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.area_codeIndex, rowIndex, realmGet$area_code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.area_codeIndex, rowIndex, false);
        }
        String realmGet$city_name = ((CountyRealmProxyInterface) object).realmGet$city_name();
        if (realmGet$city_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.city_nameIndex, rowIndex, realmGet$city_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.city_nameIndex, rowIndex, false);
        }
        String realmGet$main = ((CountyRealmProxyInterface) object).realmGet$main();
        if (realmGet$main != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mainIndex, rowIndex, realmGet$main, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mainIndex, rowIndex, false);
        }
        String realmGet$zip_code = ((CountyRealmProxyInterface) object).realmGet$zip_code();
        if (realmGet$zip_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zip_codeIndex, rowIndex, realmGet$zip_code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zip_codeIndex, rowIndex, false);
        }
        String realmGet$num = ((CountyRealmProxyInterface) object).realmGet$num();
        if (realmGet$num != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numIndex, rowIndex, realmGet$num, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.numIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same once-per-call lookups as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(County.class);
        long tableNativePtr = table.getNativeTablePointer();
        CountyColumnInfo columnInfo = (CountyColumnInfo) realm.schema.getColumnInfo(County.class);
        long pkColumnIndex = table.getPrimaryKey();
        County object = null;
        while (objects.hasNext()) {
            object = (County) objects.next();
            // Objects already in cache are skipped, so a County repeated in the iterator is
            // written only once.
            if(!cache.containsKey(object)) {
                // An object already managed at this path only gets its row index recorded.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Object primaryKeyValue = ((CountyRealmProxyInterface) object).realmGet$city_code();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CountyRealmProxyInterface) object).realmGet$city_code());
                }
                // A found key keeps its row, and every column below is overwritten, nulls
                // included.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((CountyRealmProxyInterface) object).realmGet$city_code(), false);
                }
                cache.put(object, rowIndex);
                String realmGet$country_id = ((CountyRealmProxyInterface) object).realmGet$country_id();
                if (realmGet$country_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.country_idIndex, rowIndex, realmGet$country_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.country_idIndex, rowIndex, false);
                }
                String realmGet$area_code = ((CountyRealmProxyInterface) object).realmGet$area_code();
                if (realmGet$area_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.area_codeIndex, rowIndex, realmGet$area_code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.area_codeIndex, rowIndex, false);
                }
                String realmGet$city_name = ((CountyRealmProxyInterface) object).realmGet$city_name();
                if (realmGet$city_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.city_nameIndex, rowIndex, realmGet$city_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.city_nameIndex, rowIndex, false);
                }
                String realmGet$main = ((CountyRealmProxyInterface) object).realmGet$main();
                if (realmGet$main != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mainIndex, rowIndex, realmGet$main, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mainIndex, rowIndex, false);
                }
                String realmGet$zip_code = ((CountyRealmProxyInterface) object).realmGet$zip_code();
                if (realmGet$zip_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.zip_codeIndex, rowIndex, realmGet$zip_code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.zip_codeIndex, rowIndex, false);
                }
                String realmGet$num = ((CountyRealmProxyInterface) object).realmGet$num();
                if (realmGet$num != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numIndex, rowIndex, realmGet$num, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.numIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged County holding realmObject's values. It returns null for a null object
     * or when currentDepth is beyond maxDepth. cache maps each managed object to its copy and the
     * smallest depth at which it was reached. County's fields hold no links to other objects, so
     * depth matters only to callers that reach it through other objects.
     */
    public static County createDetachedCopy(County realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        County unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an object cached at depth 1 and reached again at depth 2 returns the
                // cached copy as is. Reached at depth 0, the same copy is reused, minDepth drops
                // to 0, and its fields are filled again below.
                return (County)cachedObject.object;
            } else {
                unmanagedObject = (County)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A fresh County is cached before its fields are set, recording the depth at which it
            // was first reached.
            unmanagedObject = new County();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((CountyRealmProxyInterface) unmanagedObject).realmSet$country_id(((CountyRealmProxyInterface) realmObject).realmGet$country_id());
        ((CountyRealmProxyInterface) unmanagedObject).realmSet$city_code(((CountyRealmProxyInterface) realmObject).realmGet$city_code());
        ((CountyRealmProxyInterface) unmanagedObject).realmSet$area_code(((CountyRealmProxyInterface) realmObject).realmGet$area_code());
        ((CountyRealmProxyInterface) unmanagedObject).realmSet$city_name(((CountyRealmProxyInterface) realmObject).realmGet$city_name());
        ((CountyRealmProxyInterface) unmanagedObject).realmSet$main(((CountyRealmProxyInterface) realmObject).realmGet$main());
        ((CountyRealmProxyInterface) unmanagedObject).realmSet$zip_code(((CountyRealmProxyInterface) realmObject).realmGet$zip_code());
        ((CountyRealmProxyInterface) unmanagedObject).realmSet$num(((CountyRealmProxyInterface) realmObject).realmGet$num());
        return unmanagedObject;
    }

    /**
     * Copies the six non-key fields from newObject onto the managed realmObject, nulls included,
     * so each column ends equal to the source. city_code is skipped, because both objects already
     * share it and its setter would throw. cache is not read here.
     */
    static County update(Realm realm, County realmObject, County newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((CountyRealmProxyInterface) realmObject).realmSet$country_id(((CountyRealmProxyInterface) newObject).realmGet$country_id());
        ((CountyRealmProxyInterface) realmObject).realmSet$area_code(((CountyRealmProxyInterface) newObject).realmGet$area_code());
        ((CountyRealmProxyInterface) realmObject).realmSet$city_name(((CountyRealmProxyInterface) newObject).realmGet$city_name());
        ((CountyRealmProxyInterface) realmObject).realmSet$main(((CountyRealmProxyInterface) newObject).realmGet$main());
        ((CountyRealmProxyInterface) realmObject).realmSet$zip_code(((CountyRealmProxyInterface) newObject).realmGet$zip_code());
        ((CountyRealmProxyInterface) realmObject).realmSet$num(((CountyRealmProxyInterface) newObject).realmGet$num());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Returns Invalid object once the object is no longer valid, so the getters below, which
        // each check validity, are reached only on a valid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: County = [{country_id:null},{city_code:101},...], with the fields in
        // FIELD_NAMES order and a null cell printed as the word null.
        StringBuilder stringBuilder = new StringBuilder("County = [");
        stringBuilder.append("{country_id:");
        stringBuilder.append(realmGet$country_id() != null ? realmGet$country_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city_code:");
        stringBuilder.append(realmGet$city_code());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{area_code:");
        stringBuilder.append(realmGet$area_code() != null ? realmGet$area_code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city_name:");
        stringBuilder.append(realmGet$city_name() != null ? realmGet$city_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{main:");
        stringBuilder.append(realmGet$main() != null ? realmGet$main() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zip_code:");
        stringBuilder.append(realmGet$zip_code() != null ? realmGet$zip_code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{num:");
        stringBuilder.append(realmGet$num() != null ? realmGet$num() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding, so the copy and insert methods can test whether an object already
     * belongs to a Realm and read its row index.
     */
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the row's identity, not its values: file path, table name and row index, combined
        // with the usual 17 and 31 multipliers. Two proxies on the same row hash alike, whatever
        // their field values.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long index is folded into an int by xoring its high and low halves. Example: index 5
        // contributes 5, since its high half is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality requires this exact class, so a plain County is never equal to a proxy, even
        // with the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        CountyRealmProxy aCounty = (CountyRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCounty.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal, and one null path against a
        // non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCounty.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last: the same file and table with different rows are
        // different objects, even if their data is identical.
        if (proxyState.getRow$realm().getIndex() != aCounty.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
