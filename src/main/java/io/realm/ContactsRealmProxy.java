/*
 * Maps the persisted Contacts model onto the "class_Contacts" table, reading and writing its 21
 * properties (20 nullable strings and a link named field) through the Row in proxyState, at column
 * positions resolved once into ContactsColumnInfo. Static helpers declare and check the schema,
 * build objects from JSON, copy or merge unmanaged objects, bulk-write through native table calls
 * and make depth-limited unmanaged copies. rawid is the primary key and is fixed when a row is
 * created; the link is handed to Contacts_FieldRealmProxy at each step. Each proxy takes its
 * realm, row and column info from the thread-local BaseRealm.objectContext, which callers set just
 * before construction.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field;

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
 * Extends the model class, so code holding a Contacts reference can receive this proxy unchanged.
 * Every realmGet$ and realmSet$ override sends the access to a table row instead of Java fields,
 * so a managed instance carries no property values of its own.
 */
public class ContactsRealmProxy extends com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts
        implements RealmObjectProxy, ContactsRealmProxyInterface {

    /**
     * Holds one column position per property, found by name in the table. One instance is built
     * per table and shared by all proxies of that Realm. copyColumnInfoFrom lets an existing
     * instance take over the positions of a newer one, so every holder of the old reference sees
     * the new columns.
     */
    static final class ContactsColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Each of the 21 long fields is the position of the same-named column in class_Contacts,
         * as found when this object was built. Accessors and the bulk insert paths pass these
         * values straight to Row and Table calls, so a stale value would make them read or write a
         * different column.
         */
        public long rawidIndex;
        public long cidIndex;
        public long indexIndex;
        public long uidIndex;
        public long bind_uidIndex;
        public long txl_kgIndex;
        public long version_idIndex;
        public long group_idIndex;
        public long group_spellIndex;
        public long group_nameIndex;
        public long group_headerIndex;
        public long group_companyIndex;
        public long group_jobIndex;
        public long upload_timeIndex;
        public long websiteIndex;
        public long industryIndex;
        public long shengxiaoIndex;
        public long sketchIndex;
        public long xingzuoIndex;
        public long handle_timeIndex;
        public long fieldIndex;

        /**
         * Looks up every property column by name through getValidColumnIndex, passing the file
         * path and the class name "Contacts" with it, and records each pair in a name-to-position
         * map. Names are looked up one by one, so the result does not depend on the order the
         * columns sit in the table.
         */
        ContactsColumnInfo(String path, Table table) {
            // The initial capacity matches the 21 entries put below. HashMap rounds 21 up to 32
            // buckets, and with the default load factor of 0.75 it holds 24 entries before
            // resizing, so filling this map never triggers a rehash.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(21);
            // rawid is the primary key column; its position is later used by validateTable to
            // check the nullable flag.
            this.rawidIndex = getValidColumnIndex(path, table, "Contacts", "rawid");
            indicesMap.put("rawid", this.rawidIndex);

            this.cidIndex = getValidColumnIndex(path, table, "Contacts", "cid");
            indicesMap.put("cid", this.cidIndex);

            this.indexIndex = getValidColumnIndex(path, table, "Contacts", "index");
            indicesMap.put("index", this.indexIndex);

            this.uidIndex = getValidColumnIndex(path, table, "Contacts", "uid");
            indicesMap.put("uid", this.uidIndex);

            this.bind_uidIndex = getValidColumnIndex(path, table, "Contacts", "bind_uid");
            indicesMap.put("bind_uid", this.bind_uidIndex);

            this.txl_kgIndex = getValidColumnIndex(path, table, "Contacts", "txl_kg");
            indicesMap.put("txl_kg", this.txl_kgIndex);

            this.version_idIndex = getValidColumnIndex(path, table, "Contacts", "version_id");
            indicesMap.put("version_id", this.version_idIndex);

            this.group_idIndex = getValidColumnIndex(path, table, "Contacts", "group_id");
            indicesMap.put("group_id", this.group_idIndex);

            this.group_spellIndex = getValidColumnIndex(path, table, "Contacts", "group_spell");
            indicesMap.put("group_spell", this.group_spellIndex);

            this.group_nameIndex = getValidColumnIndex(path, table, "Contacts", "group_name");
            indicesMap.put("group_name", this.group_nameIndex);

            this.group_headerIndex = getValidColumnIndex(path, table, "Contacts", "group_header");
            indicesMap.put("group_header", this.group_headerIndex);

            this.group_companyIndex = getValidColumnIndex(path, table, "Contacts", "group_company");
            indicesMap.put("group_company", this.group_companyIndex);

            this.group_jobIndex = getValidColumnIndex(path, table, "Contacts", "group_job");
            indicesMap.put("group_job", this.group_jobIndex);

            this.upload_timeIndex = getValidColumnIndex(path, table, "Contacts", "upload_time");
            indicesMap.put("upload_time", this.upload_timeIndex);

            this.websiteIndex = getValidColumnIndex(path, table, "Contacts", "website");
            indicesMap.put("website", this.websiteIndex);

            this.industryIndex = getValidColumnIndex(path, table, "Contacts", "industry");
            indicesMap.put("industry", this.industryIndex);

            this.shengxiaoIndex = getValidColumnIndex(path, table, "Contacts", "shengxiao");
            indicesMap.put("shengxiao", this.shengxiaoIndex);

            this.sketchIndex = getValidColumnIndex(path, table, "Contacts", "sketch");
            indicesMap.put("sketch", this.sketchIndex);

            this.xingzuoIndex = getValidColumnIndex(path, table, "Contacts", "xingzuo");
            indicesMap.put("xingzuo", this.xingzuoIndex);

            this.handle_timeIndex = getValidColumnIndex(path, table, "Contacts", "handle_time");
            indicesMap.put("handle_time", this.handle_timeIndex);

            // field is the link column to Contacts_Field; its position is found the same way as
            // the string columns, by name only.
            this.fieldIndex = getValidColumnIndex(path, table, "Contacts", "field");
            indicesMap.put("field", this.fieldIndex);

            // The map is handed over only after all 21 entries are in, so the base class never
            // sees a partly filled map.
            setIndicesMap(indicesMap);
        }

        /**
         * Takes over every position from another instance. The cast throws ClassCastException if
         * other is a ColumnInfo for a different model, so callers must pass info for the same
         * class. After the call this instance holds the same 21 positions and map as other while
         * keeping its own identity.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final ContactsColumnInfo otherInfo = (ContactsColumnInfo) other;
            this.rawidIndex = otherInfo.rawidIndex;
            this.cidIndex = otherInfo.cidIndex;
            this.indexIndex = otherInfo.indexIndex;
            this.uidIndex = otherInfo.uidIndex;
            this.bind_uidIndex = otherInfo.bind_uidIndex;
            this.txl_kgIndex = otherInfo.txl_kgIndex;
            this.version_idIndex = otherInfo.version_idIndex;
            this.group_idIndex = otherInfo.group_idIndex;
            this.group_spellIndex = otherInfo.group_spellIndex;
            this.group_nameIndex = otherInfo.group_nameIndex;
            this.group_headerIndex = otherInfo.group_headerIndex;
            this.group_companyIndex = otherInfo.group_companyIndex;
            this.group_jobIndex = otherInfo.group_jobIndex;
            this.upload_timeIndex = otherInfo.upload_timeIndex;
            this.websiteIndex = otherInfo.websiteIndex;
            this.industryIndex = otherInfo.industryIndex;
            this.shengxiaoIndex = otherInfo.shengxiaoIndex;
            this.sketchIndex = otherInfo.sketchIndex;
            this.xingzuoIndex = otherInfo.xingzuoIndex;
            this.handle_timeIndex = otherInfo.handle_timeIndex;
            this.fieldIndex = otherInfo.fieldIndex;

            // Passes along the map object returned by other, so both instances end up referring to
            // the same map rather than to separate copies built here.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the return type of the inherited clone so callers get a ContactsColumnInfo
         * without a cast; the copying itself happens in ColumnInfo.
         */
        @Override
        public final ContactsColumnInfo clone() {
            return (ContactsColumnInfo) super.clone();
        }

    }
    /**
     * Set only by injectObjectContext from the thread-local context, and read by every accessor to
     * find its column. Null until that injection runs.
     */
    private ContactsColumnInfo columnInfo;
    /**
     * Null until injectObjectContext runs. Because it has no initializer, a value set while the
     * superclass constructor was running survives into this constructor and is not reset to null,
     * which is why every accessor and the constructor test for null first.
     */
    private ProxyState proxyState;
    /**
     * Property names in column order, matching the order initTable adds columns. Wrapped as
     * unmodifiable so the list returned by getFieldNames cannot be changed by callers.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("rawid");
        fieldNames.add("cid");
        fieldNames.add("index");
        fieldNames.add("uid");
        fieldNames.add("bind_uid");
        fieldNames.add("txl_kg");
        fieldNames.add("version_id");
        fieldNames.add("group_id");
        fieldNames.add("group_spell");
        fieldNames.add("group_name");
        fieldNames.add("group_header");
        fieldNames.add("group_company");
        fieldNames.add("group_job");
        fieldNames.add("upload_time");
        fieldNames.add("website");
        fieldNames.add("industry");
        fieldNames.add("shengxiao");
        fieldNames.add("sketch");
        fieldNames.add("xingzuo");
        fieldNames.add("handle_time");
        fieldNames.add("field");
        // Any attempt by callers to add or remove names through this list throws
        // UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Only usable while BaseRealm.objectContext holds a realm, row and column info for this
     * thread; the callers in this class set it just before calling new and clear it in a finally
     * block. Ending construction switches the setters from default-value mode to normal writes
     * with validity checks.
     */
    ContactsRealmProxy() {
        if (proxyState == null) {
            // Skipped when the superclass constructor already called a setter or getter, which
            // would have run the injection first.
            injectObjectContext();
        }
        // From here on isUnderConstruction is false, so setters no longer consult
        // acceptDefaultValue and instead call checkIfValid and write through the Row.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the five values of the current thread's object context into this proxy. It must run
     * while the context is set, because the column info, row and flags all come from it; the
     * getters and setters call it lazily for the case where the superclass constructor touches a
     * property first.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ContactsColumnInfo) context.getColumnInfo();
        // The ProxyState is typed to the Contacts class and owned by this proxy; it carries the
        // realm, row and construction flags that every accessor reads.
        this.proxyState = new ProxyState<com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts>(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When false, setters called during construction return without writing. The update paths
        // in this class pass false, so field values assigned by the Contacts constructor cannot
        // overwrite data already stored in an existing row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of properties that setters skip during construction; among the setters here only
        // realmSet$field consults this list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the Realm is still usable, then reads the primary key cell from the bound row.
     * The column is created nullable, so a null key is a possible result.
     */
    @SuppressWarnings("cast")
    public String realmGet$rawid() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rawidIndex);
    }

    /**
     * The key cannot be changed through this setter. During construction any value is dropped,
     * because the row was already created with its key by createObjectInternal or
     * addEmptyRowWithPrimaryKey; after construction every call throws, even one passing the
     * current key. copy and the JSON paths therefore hand rawid to row creation instead of to this
     * setter.
     */
    public void realmSet$rawid(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // Model constructors may assign a default key; this early return drops it so the row's
        // real key stays in place.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key field. Once the Realm object is persisted, it can't be modified.
        proxyState.getRealm$realm().checkIfValid();
        // The validity check runs first, so a closed Realm reports that problem instead of this
        // exception.
        throw new RealmException("Primary key field 'rawid' cannot be changed after object was created.");
    }

    /**
     * Reads cid from the bound row after the validity check; a null cell comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$cid() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cidIndex);
    }

    /**
     * Works in two modes. While the proxy is being constructed it writes only when
     * acceptDefaultValue is set, going through the Table with the row index and a trailing true
     * flag. After construction it checks validity and writes through the Row. In both modes null
     * is stored as a null cell, which the nullable column permits.
     */
    public void realmSet$cid(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // The construction branch handles values that the model's constructor assigns before the
        // proxy is finished.
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, as on the update paths, the constructor's default is
            // discarded and the stored cid stays as it was.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes during construction go through the row's table with its row index, passing
            // true as the last argument on both the null and string calls.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cidIndex, row.getIndex(), true);
                return;
            }
            // Example: a constructor that sets cid to "x" while acceptDefaultValue is true stores
            // "x" here before construction finishes.
            row.getTable().setString(columnInfo.cidIndex, row.getIndex(), (String) value, true);
            return;
        }

        // Outside construction the write is refused if the Realm is no longer valid, before
        // anything is stored.
        proxyState.getRealm$realm().checkIfValid();
        // Null is written as an explicit null cell rather than an empty string.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cidIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cidIndex, (String) value);
    }

    /**
     * Reads the index column after checking the Realm is valid; nulls pass through unchanged.
     */
    @SuppressWarnings("cast")
    public String realmGet$index() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.indexIndex);
    }

    /**
     * Same two-mode write as the other string setters, aimed at the index column: default values
     * during construction only when accepted, checked writes afterwards, null stored as a null
     * cell.
     */
    public void realmSet$index(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // A value arriving while the proxy is still being built is treated as a constructor
        // default.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.indexIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.indexIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.indexIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.indexIndex, (String) value);
    }

    /**
     * Reads uid from the row after the validity check; it may be null because the column is
     * nullable.
     */
    @SuppressWarnings("cast")
    public String realmGet$uid() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uidIndex);
    }

    /**
     * Writes uid either as a construction-time default, when accepted, or as a normal checked
     * write; null clears the cell in both cases.
     */
    public void realmSet$uid(String value) {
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
                row.getTable().setNull(columnInfo.uidIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.uidIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uidIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.uidIndex, (String) value);
    }

    /**
     * Reads bind_uid from the bound row, null allowed.
     */
    @SuppressWarnings("cast")
    public String realmGet$bind_uid() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bind_uidIndex);
    }

    /**
     * Writes bind_uid; during construction only when defaults are accepted, otherwise after a
     * validity check, with null stored as null.
     */
    public void realmSet$bind_uid(String value) {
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
                row.getTable().setNull(columnInfo.bind_uidIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.bind_uidIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bind_uidIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.bind_uidIndex, (String) value);
    }

    /**
     * Reads txl_kg from the bound row once the Realm is confirmed valid.
     */
    @SuppressWarnings("cast")
    public String realmGet$txl_kg() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.txl_kgIndex);
    }

    /**
     * Writes txl_kg with the shared rule: construction-time defaults are kept only if
     * acceptDefaultValue is true; later writes require a valid Realm.
     */
    public void realmSet$txl_kg(String value) {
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
                row.getTable().setNull(columnInfo.txl_kgIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.txl_kgIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.txl_kgIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.txl_kgIndex, (String) value);
    }

    /**
     * Reads version_id as stored; no conversion is applied to the string.
     */
    @SuppressWarnings("cast")
    public String realmGet$version_id() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.version_idIndex);
    }

    /**
     * Writes version_id; the value is stored as given, and null becomes a null cell.
     */
    public void realmSet$version_id(String value) {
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
                row.getTable().setNull(columnInfo.version_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.version_idIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.version_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.version_idIndex, (String) value);
    }

    /**
     * Reads group_id from its column after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$group_id() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.group_idIndex);
    }

    /**
     * Writes group_id through the Table during construction or through the Row afterwards; the two
     * paths differ only in how the row is addressed and in the checks applied.
     */
    public void realmSet$group_id(String value) {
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
                row.getTable().setNull(columnInfo.group_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.group_idIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.group_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.group_idIndex, (String) value);
    }

    /**
     * Reads group_spell, returning null for an empty cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$group_spell() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.group_spellIndex);
    }

    /**
     * Writes group_spell; a rejected construction default leaves the stored value as it was.
     */
    public void realmSet$group_spell(String value) {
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
                row.getTable().setNull(columnInfo.group_spellIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.group_spellIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.group_spellIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.group_spellIndex, (String) value);
    }

    /**
     * Reads group_name from the bound row.
     */
    @SuppressWarnings("cast")
    public String realmGet$group_name() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.group_nameIndex);
    }

    /**
     * Writes group_name, following the same construction and post-construction rules as cid.
     */
    public void realmSet$group_name(String value) {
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
                row.getTable().setNull(columnInfo.group_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.group_nameIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.group_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.group_nameIndex, (String) value);
    }

    /**
     * Reads group_header after confirming the Realm is still open and valid.
     */
    @SuppressWarnings("cast")
    public String realmGet$group_header() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.group_headerIndex);
    }

    /**
     * Writes group_header; null is accepted in both modes because the column is nullable.
     */
    public void realmSet$group_header(String value) {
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
                row.getTable().setNull(columnInfo.group_headerIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.group_headerIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.group_headerIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.group_headerIndex, (String) value);
    }

    /**
     * Reads group_company from its column.
     */
    @SuppressWarnings("cast")
    public String realmGet$group_company() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.group_companyIndex);
    }

    /**
     * Writes group_company; while under construction, writes are dropped when acceptDefaultValue
     * is false.
     */
    public void realmSet$group_company(String value) {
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
                row.getTable().setNull(columnInfo.group_companyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.group_companyIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.group_companyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.group_companyIndex, (String) value);
    }

    /**
     * Reads group_job from the bound row.
     */
    @SuppressWarnings("cast")
    public String realmGet$group_job() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.group_jobIndex);
    }

    /**
     * Writes group_job with the same two-mode rule used by every string setter here.
     */
    public void realmSet$group_job(String value) {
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
                row.getTable().setNull(columnInfo.group_jobIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.group_jobIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.group_jobIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.group_jobIndex, (String) value);
    }

    /**
     * Reads upload_time, which is stored as a string column, not a date or number column.
     */
    @SuppressWarnings("cast")
    public String realmGet$upload_time() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.upload_timeIndex);
    }

    /**
     * Writes upload_time as a plain string; no parsing or format check happens here.
     */
    public void realmSet$upload_time(String value) {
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
                row.getTable().setNull(columnInfo.upload_timeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.upload_timeIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.upload_timeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.upload_timeIndex, (String) value);
    }

    /**
     * Reads website from the bound row after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$website() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.websiteIndex);
    }

    /**
     * Writes website; after construction a closed Realm makes checkIfValid refuse the write before
     * anything is stored.
     */
    public void realmSet$website(String value) {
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
                row.getTable().setNull(columnInfo.websiteIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.websiteIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.websiteIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.websiteIndex, (String) value);
    }

    /**
     * Reads industry from its column.
     */
    @SuppressWarnings("cast")
    public String realmGet$industry() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.industryIndex);
    }

    /**
     * Writes industry following the shared construction-default rule.
     */
    public void realmSet$industry(String value) {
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
                row.getTable().setNull(columnInfo.industryIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.industryIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.industryIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.industryIndex, (String) value);
    }

    /**
     * Reads shengxiao from its column, null allowed.
     */
    @SuppressWarnings("cast")
    public String realmGet$shengxiao() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shengxiaoIndex);
    }

    /**
     * Writes shengxiao; the stored value is exactly the string passed in.
     */
    public void realmSet$shengxiao(String value) {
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
                row.getTable().setNull(columnInfo.shengxiaoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.shengxiaoIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.shengxiaoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.shengxiaoIndex, (String) value);
    }

    /**
     * Reads sketch from the bound row.
     */
    @SuppressWarnings("cast")
    public String realmGet$sketch() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sketchIndex);
    }

    /**
     * Writes sketch; null is stored as an explicit null cell.
     */
    public void realmSet$sketch(String value) {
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
                row.getTable().setNull(columnInfo.sketchIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sketchIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sketchIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sketchIndex, (String) value);
    }

    /**
     * Reads xingzuo from its column.
     */
    @SuppressWarnings("cast")
    public String realmGet$xingzuo() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.xingzuoIndex);
    }

    /**
     * Writes xingzuo using the same two modes as the other string setters.
     */
    public void realmSet$xingzuo(String value) {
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
                row.getTable().setNull(columnInfo.xingzuoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.xingzuoIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.xingzuoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.xingzuoIndex, (String) value);
    }

    /**
     * Reads handle_time as a string, like upload_time.
     */
    @SuppressWarnings("cast")
    public String realmGet$handle_time() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.handle_timeIndex);
    }

    /**
     * Writes handle_time; this is the last string column, and the same two-mode rule applies.
     */
    public void realmSet$handle_time(String value) {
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
                row.getTable().setNull(columnInfo.handle_timeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.handle_timeIndex, row.getIndex(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.handle_timeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.handle_timeIndex, (String) value);
    }

    /**
     * Returns null when the link cell is empty; otherwise asks the Realm for a Contacts_Field
     * bound to the linked row index, with acceptDefaultValue false and no excluded fields, so
     * construction of that object does not overwrite its stored values.
     */
    @SuppressWarnings("cast")
    public com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field realmGet$field() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // An empty link is reported as null rather than as an object bound to no row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.fieldIndex)) {
            return null;
        }
        return (com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field) proxyState.getRealm$realm().get(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field.class, proxyState.getRow$realm().getLink(columnInfo.fieldIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the link to Contacts_Field. During construction an unmanaged value is first
     * copied into this Realm, then checked and linked by row index; after construction an
     * unmanaged value is rejected instead of copied. In both modes null clears the link, and a
     * value from another Realm instance is refused.
     */
    public void realmSet$field(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON-object path puts "field" in this list when the JSON carries that key, so
            // the constructor's default is skipped and the link is set from the JSON after
            // construction.
            if (proxyState.getExcludeFields$realm().contains("field")) {
                return;
            }
            // Only during construction is an unmanaged value copied with copyToRealm; the copy's
            // row is what gets linked. The cast assumes the owning realm is a Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            // A null value, whether passed in or still null after the copy step, clears the link.
            if (value == null) {
                row.nullifyLink(columnInfo.fieldIndex);
                return;
            }
            // An object that was deleted or whose Realm was closed fails this check, even if it
            // was managed.
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            // The check compares Realm instances by reference, so an object from another instance
            // is refused even when both instances use the same file.
            if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // The link stores only the target's row index, passing true as the last argument as
            // the other construction-time writes do.
            row.getTable().setLink(columnInfo.fieldIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        // Outside construction, the validity check runs before any of the value checks.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.fieldIndex);
            return;
        }
        // Unlike the construction branch, an unmanaged value is not copied here; it is rejected
        // with IllegalArgumentException.
        if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Stores the target row index through the Row; the target object itself is not kept.
        proxyState.getRow$realm().setLink(columnInfo.fieldIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Adds the Contacts class to the schema only when it is missing; an existing entry is returned
     * as is, without checking its properties. rawid is declared primary key and indexed but not
     * required, and every other string is none of these.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("Contacts")) {
            realmObjectSchema = realmSchema.create("Contacts");
            // The primary key property is also indexed; validateTable later checks for both the
            // primary key and the search index on this column.
            realmObjectSchema.add(new Property("rawid", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("cid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("index", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("uid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("bind_uid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("txl_kg", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("version_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("group_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("group_spell", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("group_name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("group_header", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("group_company", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("group_job", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("upload_time", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("website", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("industry", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("shengxiao", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("sketch", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("xingzuo", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("handle_time", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            // The link property needs the Contacts_Field schema to exist, so it is created first
            // when absent.
            if (!realmSchema.contains("Contacts_Field")) {
                Contacts_FieldRealmProxy.createRealmObjectSchema(realmSchema);
            }
            // Declared last, matching the last column in FIELD_NAMES and initTable.
            realmObjectSchema.add(new Property("field", RealmFieldType.OBJECT, realmSchema.get("Contacts_Field")));
        } else {
            // No property check is made on an existing class; validateTable covers the table side.
            realmObjectSchema = realmSchema.get("Contacts");
        }
        return realmObjectSchema;
    }

    /**
     * Creates the table and its 21 columns only when class_Contacts does not exist yet; an
     * existing table is returned without changes. Columns are added in FIELD_NAMES order and all
     * string columns are nullable, which is what validateTable later requires.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        Table table;
        if (!sharedRealm.hasTable("class_Contacts")) {
            // hasTable returned false, and the columns below are added to the table that getTable
            // returns.
            table = sharedRealm.getTable("class_Contacts");
            // The third argument true makes the column nullable; the primary key column is
            // nullable too, so a null rawid can be stored.
            table.addColumn(RealmFieldType.STRING, "rawid", true);
            table.addColumn(RealmFieldType.STRING, "cid", true);
            table.addColumn(RealmFieldType.STRING, "index", true);
            table.addColumn(RealmFieldType.STRING, "uid", true);
            table.addColumn(RealmFieldType.STRING, "bind_uid", true);
            table.addColumn(RealmFieldType.STRING, "txl_kg", true);
            table.addColumn(RealmFieldType.STRING, "version_id", true);
            table.addColumn(RealmFieldType.STRING, "group_id", true);
            table.addColumn(RealmFieldType.STRING, "group_spell", true);
            table.addColumn(RealmFieldType.STRING, "group_name", true);
            table.addColumn(RealmFieldType.STRING, "group_header", true);
            table.addColumn(RealmFieldType.STRING, "group_company", true);
            table.addColumn(RealmFieldType.STRING, "group_job", true);
            table.addColumn(RealmFieldType.STRING, "upload_time", true);
            table.addColumn(RealmFieldType.STRING, "website", true);
            table.addColumn(RealmFieldType.STRING, "industry", true);
            table.addColumn(RealmFieldType.STRING, "shengxiao", true);
            table.addColumn(RealmFieldType.STRING, "sketch", true);
            table.addColumn(RealmFieldType.STRING, "xingzuo", true);
            table.addColumn(RealmFieldType.STRING, "handle_time", true);
            // The link column needs its target table, so Contacts_Field's table is created first
            // when missing.
            if (!sharedRealm.hasTable("class_Contacts_Field")) {
                Contacts_FieldRealmProxy.initTable(sharedRealm);
            }
            // Adds the link as an OBJECT column pointing at class_Contacts_Field.
            table.addColumnLink(RealmFieldType.OBJECT, "field", sharedRealm.getTable("class_Contacts_Field"));
            // The search index goes on rawid before it becomes the primary key; validateTable
            // checks that both are present.
            table.addSearchIndex(table.getColumnIndex("rawid"));
            table.setPrimaryKey("rawid");
        } else {
            table = sharedRealm.getTable("class_Contacts");
        }
        return table;
    }

    /**
     * Checks an existing class_Contacts table against the model and returns the column positions
     * for later use. Any mismatch throws RealmMigrationNeededException with the file path: missing
     * table, too few columns, unexpected extra columns, or a property that is missing, has the
     * wrong type, is not nullable, or lacks its key, index or link target.
     */
    public static ContactsColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_Contacts")) {
            // With no table there is nothing to check, so validation stops here.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Contacts' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Contacts");
        final long columnCount = table.getColumnCount();
        // Exactly 21 columns is the normal case and skips both count checks.
        if (columnCount != 21) {
            // Fewer columns means at least one property has no column, so this always fails
            // regardless of allowExtraColumns.
            if (columnCount < 21) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 21 but was " + columnCount);
            }
            // Example: a table with 23 columns passes with a debug log when allowExtraColumns is
            // true and throws when it is false.
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 21 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 21 but was " + columnCount);
            }
        }
        // Maps column name to type for the per-property checks below.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Only the first 21 columns are read. If extra columns exist and a model column sits
        // beyond position 20, its name is not in the map and the missing-field check below throws
        // for it.
        for (long i = 0; i < 21; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-property checks; its positions come from name lookups, so they are
        // valid even when columns are out of model order.
        final ContactsColumnInfo columnInfo = new ContactsColumnInfo(sharedRealm.getPath(), table);

        // Each property gets the same sequence of checks: present, of the expected type, and
        // nullable.
        if (!columnTypes.containsKey("rawid")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'rawid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rawid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'rawid' in existing Realm file.");
        }
        // The key column must be nullable because the model key is not required and can hold null.
        if (!table.isColumnNullable(columnInfo.rawidIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'rawid' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // Compares the table's primary key position with the position of rawid; any other key
        // column, or none, fails.
        if (table.getPrimaryKey() != table.getColumnIndex("rawid")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'rawid' in existing Realm file. Add @PrimaryKey.");
        }
        // The primary key column must also have a search index, matching what initTable creates.
        if (!table.hasSearchIndex(table.getColumnIndex("rawid"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'rawid' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        // cid: must exist as a nullable STRING column.
        if (!columnTypes.containsKey("cid")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cid' in existing Realm file.");
        }
        // A non-nullable column would refuse the null values the setters write, so it fails
        // validation here.
        if (!table.isColumnNullable(columnInfo.cidIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cid' is required. Either set @Required to field 'cid' or migrate using RealmObjectSchema.setNullable().");
        }

        // index: same three checks as cid.
        if (!columnTypes.containsKey("index")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'index' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("index") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'index' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.indexIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'index' is required. Either set @Required to field 'index' or migrate using RealmObjectSchema.setNullable().");
        }

        // uid: same three checks.
        if (!columnTypes.containsKey("uid")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'uid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("uid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'uid' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.uidIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'uid' is required. Either set @Required to field 'uid' or migrate using RealmObjectSchema.setNullable().");
        }

        // bind_uid: same three checks.
        if (!columnTypes.containsKey("bind_uid")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'bind_uid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bind_uid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'bind_uid' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.bind_uidIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'bind_uid' is required. Either set @Required to field 'bind_uid' or migrate using RealmObjectSchema.setNullable().");
        }

        // txl_kg: same three checks.
        if (!columnTypes.containsKey("txl_kg")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'txl_kg' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("txl_kg") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'txl_kg' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.txl_kgIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'txl_kg' is required. Either set @Required to field 'txl_kg' or migrate using RealmObjectSchema.setNullable().");
        }

        // version_id: same three checks.
        if (!columnTypes.containsKey("version_id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'version_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("version_id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'version_id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.version_idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'version_id' is required. Either set @Required to field 'version_id' or migrate using RealmObjectSchema.setNullable().");
        }

        // group_id: same three checks.
        if (!columnTypes.containsKey("group_id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'group_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("group_id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'group_id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.group_idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'group_id' is required. Either set @Required to field 'group_id' or migrate using RealmObjectSchema.setNullable().");
        }

        // group_spell: same three checks.
        if (!columnTypes.containsKey("group_spell")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'group_spell' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("group_spell") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'group_spell' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.group_spellIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'group_spell' is required. Either set @Required to field 'group_spell' or migrate using RealmObjectSchema.setNullable().");
        }

        // group_name: same three checks.
        if (!columnTypes.containsKey("group_name")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'group_name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("group_name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'group_name' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.group_nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'group_name' is required. Either set @Required to field 'group_name' or migrate using RealmObjectSchema.setNullable().");
        }

        // group_header: same three checks.
        if (!columnTypes.containsKey("group_header")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'group_header' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("group_header") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'group_header' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.group_headerIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'group_header' is required. Either set @Required to field 'group_header' or migrate using RealmObjectSchema.setNullable().");
        }

        // group_company: same three checks.
        if (!columnTypes.containsKey("group_company")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'group_company' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("group_company") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'group_company' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.group_companyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'group_company' is required. Either set @Required to field 'group_company' or migrate using RealmObjectSchema.setNullable().");
        }

        // group_job: same three checks.
        if (!columnTypes.containsKey("group_job")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'group_job' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("group_job") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'group_job' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.group_jobIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'group_job' is required. Either set @Required to field 'group_job' or migrate using RealmObjectSchema.setNullable().");
        }

        // upload_time: must be STRING, not a date or numeric column.
        if (!columnTypes.containsKey("upload_time")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'upload_time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("upload_time") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'upload_time' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.upload_timeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'upload_time' is required. Either set @Required to field 'upload_time' or migrate using RealmObjectSchema.setNullable().");
        }

        // website: same three checks.
        if (!columnTypes.containsKey("website")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'website' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("website") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'website' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.websiteIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'website' is required. Either set @Required to field 'website' or migrate using RealmObjectSchema.setNullable().");
        }

        // industry: same three checks.
        if (!columnTypes.containsKey("industry")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'industry' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("industry") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'industry' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.industryIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'industry' is required. Either set @Required to field 'industry' or migrate using RealmObjectSchema.setNullable().");
        }

        // shengxiao: same three checks.
        if (!columnTypes.containsKey("shengxiao")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'shengxiao' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("shengxiao") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'shengxiao' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.shengxiaoIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'shengxiao' is required. Either set @Required to field 'shengxiao' or migrate using RealmObjectSchema.setNullable().");
        }

        // sketch: same three checks.
        if (!columnTypes.containsKey("sketch")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sketch' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sketch") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'sketch' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.sketchIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sketch' is required. Either set @Required to field 'sketch' or migrate using RealmObjectSchema.setNullable().");
        }

        // xingzuo: same three checks.
        if (!columnTypes.containsKey("xingzuo")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'xingzuo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("xingzuo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'xingzuo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.xingzuoIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'xingzuo' is required. Either set @Required to field 'xingzuo' or migrate using RealmObjectSchema.setNullable().");
        }

        // handle_time: same three checks as upload_time.
        if (!columnTypes.containsKey("handle_time")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'handle_time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("handle_time") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'handle_time' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.handle_timeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'handle_time' is required. Either set @Required to field 'handle_time' or migrate using RealmObjectSchema.setNullable().");
        }

        // The link column is checked differently: its type must be OBJECT, and there is no
        // nullable check.
        if (!columnTypes.containsKey("field")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'field' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("field") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Contacts_Field' for field 'field'");
        }
        // The link's target table must exist in the file before its schema can be compared.
        if (!sharedRealm.hasTable("class_Contacts_Field")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Contacts_Field' for field 'field'");
        }
        // Holds the class_Contacts_Field table, which the link target is compared against.
        Table table_19 = sharedRealm.getTable("class_Contacts_Field");
        // The link column must point at a table with the same schema as class_Contacts_Field.
        if (!table.getLinkTarget(columnInfo.fieldIndex).hasSameSchema(table_19)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'field': '" + table.getLinkTarget(columnInfo.fieldIndex).getName() + "' expected - was '" + table_19.getName() + "'");
        }

        // Returned only after every check has passed, so the positions it holds match a table that
        // fits the model.
        return columnInfo;
    }

    /**
     * The table name is "class_" followed by the class name, the same string used by initTable and
     * validateTable.
     */
    public static String getTableName() {
        return "class_Contacts";
    }

    /**
     * Returns the shared unmodifiable list; callers get UnsupportedOperationException if they try
     * to change it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, looks for a row whose rawid equals the JSON value and binds a proxy to it
     * without applying constructor defaults. Otherwise, or when nothing matches, it creates a row
     * keyed by the JSON rawid. Only keys present in the JSON are written, so absent keys keep
     * their stored values and explicit JSON nulls store null. The nested field object is built by
     * Contacts_FieldRealmProxy with the same update flag.
     */
    @SuppressWarnings("cast")
    public static com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Capacity 1 is enough because "field" is the only name that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts obj = null;
        if (update) {
            Table table = realm.getTable(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent. With update true, a JSON
            // object without rawid searches for the row whose key is null, and if one exists that
            // row is updated instead of the missing-key error being raised.
            if (json.isNull("rawid")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                // getString is used for the lookup, so the key is compared as a string.
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("rawid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The thread-local context carries the row to the proxy constructor, which has no
                // parameters.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The fourth argument is false, so defaults assigned by the Contacts
                    // constructor are not written over the existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ContactsRealmProxy();
                } finally {
                    // Cleared in finally so the thread-local context never keeps this row after
                    // the constructor returns or throws.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding "field" keeps the constructor's default link from being written; the link
            // is set from the JSON further down, after construction.
            if (json.has("field")) {
                excludeFields.add("field");
            }
            // A new row needs its key at creation time, so a JSON object without rawid cannot
            // create one.
            if (json.has("rawid")) {
                if (json.isNull("rawid")) {
                    // An explicit JSON null creates the row with a null key, which the nullable
                    // key column allows.
                    obj = (io.realm.ContactsRealmProxy) realm.createObjectInternal(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts.class, null, true, excludeFields);
                } else {
                    // createObjectInternal receives the key and true, followed by the exclusion
                    // list.
                    obj = (io.realm.ContactsRealmProxy) realm.createObjectInternal(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts.class, json.getString("rawid"), true, excludeFields);
                }
            } else {
                // Reached only when no existing row was matched; with update true and rawid
                // absent, the null-key lookup above runs first.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'rawid'.");
            }
        }
        // has and isNull separate three cases: key absent leaves the stored value, null clears it,
        // and any other value is stored as its string.
        if (json.has("cid")) {
            if (json.isNull("cid")) {
                ((ContactsRealmProxyInterface) obj).realmSet$cid(null);
            } else {
                ((ContactsRealmProxyInterface) obj).realmSet$cid((String) json.getString("cid"));
            }
        }
        if (json.has("index")) {
            if (json.isNull("index")) {
                ((ContactsRealmProxyInterface) obj).realmSet$index(null);
            } else {
                ((ContactsRealmProxyInterface) obj).realmSet$index((String) json.getString("index"));
            }
        }
        if (json.has("uid")) {
            if (json.isNull("uid")) {
                ((ContactsRealmProxyInterface) obj).realmSet$uid(null);
            } else {
                ((ContactsRealmProxyInterface) obj).realmSet$uid((String) json.getString("uid"));
            }
        }
        if (json.has("bind_uid")) {
            if (json.isNull("bind_uid")) {
                ((ContactsRealmProxyInterface) obj).realmSet$bind_uid(null);
            } else {
                ((ContactsRealmProxyInterface) obj).realmSet$bind_uid((String) json.getString("bind_uid"));
            }
        }
        if (json.has("txl_kg")) {
            if (json.isNull("txl_kg")) {
                ((ContactsRealmProxyInterface) obj).realmSet$txl_kg(null);
            } else {
                ((ContactsRealmProxyInterface) obj).realmSet$txl_kg((String) json.getString("txl_kg"));
            }
        }
        if (json.has("version_id")) {
            if (json.isNull("version_id")) {
                ((ContactsRealmProxyInterface) obj).realmSet$version_id(null);
            } else {
                ((ContactsRealmProxyInterface) obj).realmSet$version_id((String) json.getString("version_id"));
            }
        }
        if (json.has("group_id")) {
            if (json.isNull("group_id")) {
                ((ContactsRealmProxyInterface) obj).realmSet$group_id(null);
            } else {
                ((ContactsRealmProxyInterface) obj).realmSet$group_id((String) json.getString("group_id"));
            }
        }
        if (json.has("group_spell")) {
            if (json.isNull("group_spell")) {
                ((ContactsRealmProxyInterface) obj).realmSet$group_spell(null);
            } else {
                ((ContactsRealmProxyInterface) obj).realmSet$group_spell((String) json.getString("group_spell"));
            }
        }
        if (json.has("group_name")) {
            if (json.isNull("group_name")) {
                ((ContactsRealmProxyInterface) obj).realmSet$group_name(null);
            } else {
                ((ContactsRealmProxyInterface) obj).realmSet$group_name((String) json.getString("group_name"));
            }
        }
        if (json.has("group_header")) {
            if (json.isNull("group_header")) {
                ((ContactsRealmProxyInterface) obj).realmSet$group_header(null);
            } else {
                ((ContactsRealmProxyInterface) obj).realmSet$group_header((String) json.getString("group_header"));
            }
        }
        if (json.has("group_company")) {
            if (json.isNull("group_company")) {
                ((ContactsRealmProxyInterface) obj).realmSet$group_company(null);
            } else {
                ((ContactsRealmProxyInterface) obj).realmSet$group_company((String) json.getString("group_company"));
            }
        }
        if (json.has("group_job")) {
            if (json.isNull("group_job")) {
                ((ContactsRealmProxyInterface) obj).realmSet$group_job(null);
            } else {
                ((ContactsRealmProxyInterface) obj).realmSet$group_job((String) json.getString("group_job"));
            }
        }
        if (json.has("upload_time")) {
            if (json.isNull("upload_time")) {
                ((ContactsRealmProxyInterface) obj).realmSet$upload_time(null);
            } else {
                ((ContactsRealmProxyInterface) obj).realmSet$upload_time((String) json.getString("upload_time"));
            }
        }
        if (json.has("website")) {
            if (json.isNull("website")) {
                ((ContactsRealmProxyInterface) obj).realmSet$website(null);
            } else {
                ((ContactsRealmProxyInterface) obj).realmSet$website((String) json.getString("website"));
            }
        }
        if (json.has("industry")) {
            if (json.isNull("industry")) {
                ((ContactsRealmProxyInterface) obj).realmSet$industry(null);
            } else {
                ((ContactsRealmProxyInterface) obj).realmSet$industry((String) json.getString("industry"));
            }
        }
        if (json.has("shengxiao")) {
            if (json.isNull("shengxiao")) {
                ((ContactsRealmProxyInterface) obj).realmSet$shengxiao(null);
            } else {
                ((ContactsRealmProxyInterface) obj).realmSet$shengxiao((String) json.getString("shengxiao"));
            }
        }
        if (json.has("sketch")) {
            if (json.isNull("sketch")) {
                ((ContactsRealmProxyInterface) obj).realmSet$sketch(null);
            } else {
                ((ContactsRealmProxyInterface) obj).realmSet$sketch((String) json.getString("sketch"));
            }
        }
        if (json.has("xingzuo")) {
            if (json.isNull("xingzuo")) {
                ((ContactsRealmProxyInterface) obj).realmSet$xingzuo(null);
            } else {
                ((ContactsRealmProxyInterface) obj).realmSet$xingzuo((String) json.getString("xingzuo"));
            }
        }
        if (json.has("handle_time")) {
            if (json.isNull("handle_time")) {
                ((ContactsRealmProxyInterface) obj).realmSet$handle_time(null);
            } else {
                ((ContactsRealmProxyInterface) obj).realmSet$handle_time((String) json.getString("handle_time"));
            }
        }
        // The link is written here, after construction, which is why "field" was excluded from the
        // construction-time setters.
        if (json.has("field")) {
            if (json.isNull("field")) {
                ((ContactsRealmProxyInterface) obj).realmSet$field(null);
            } else {
                // The nested object is created or updated with the same update flag, and the
                // managed result is then linked by the setter.
                com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field fieldObj = Contacts_FieldRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("field"), update);
                ((ContactsRealmProxyInterface) obj).realmSet$field(fieldObj);
            }
        }
        // The returned object is the managed proxy, typed as the model class.
        return obj;
    }

    /**
     * Reads the object into an unmanaged Contacts instance first, then copies the finished object
     * into the Realm, so no row exists while parsing. Unknown names are skipped, JSON nulls are
     * consumed and stored as null, and rawid must appear, even as null. There is no update mode,
     * so any handling of an existing key is left to copyToRealm. The annotation marks the use of
     * android.util.JsonReader, which needs API level 11.
     */
    @TargetApi(11)
    public static com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        boolean jsonHasPrimaryKey = false;
        // The instance is unmanaged, so the setters below are the model's own and store plain Java
        // values.
        com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts obj = new com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("rawid")) {
                // A JSON null must still be consumed with skipValue, or the reader would stay on
                // the value and fail at the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ContactsRealmProxyInterface) obj).realmSet$rawid(null);
                } else {
                    ((ContactsRealmProxyInterface) obj).realmSet$rawid((String) reader.nextString());
                }
                // Set for a null key as well, so only a fully absent key triggers the error at the
                // end.
                jsonHasPrimaryKey = true;
            } else if (name.equals("cid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ContactsRealmProxyInterface) obj).realmSet$cid(null);
                } else {
                    ((ContactsRealmProxyInterface) obj).realmSet$cid((String) reader.nextString());
                }
            } else if (name.equals("index")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ContactsRealmProxyInterface) obj).realmSet$index(null);
                } else {
                    ((ContactsRealmProxyInterface) obj).realmSet$index((String) reader.nextString());
                }
            } else if (name.equals("uid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ContactsRealmProxyInterface) obj).realmSet$uid(null);
                } else {
                    ((ContactsRealmProxyInterface) obj).realmSet$uid((String) reader.nextString());
                }
            } else if (name.equals("bind_uid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ContactsRealmProxyInterface) obj).realmSet$bind_uid(null);
                } else {
                    ((ContactsRealmProxyInterface) obj).realmSet$bind_uid((String) reader.nextString());
                }
            } else if (name.equals("txl_kg")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ContactsRealmProxyInterface) obj).realmSet$txl_kg(null);
                } else {
                    ((ContactsRealmProxyInterface) obj).realmSet$txl_kg((String) reader.nextString());
                }
            } else if (name.equals("version_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ContactsRealmProxyInterface) obj).realmSet$version_id(null);
                } else {
                    ((ContactsRealmProxyInterface) obj).realmSet$version_id((String) reader.nextString());
                }
            } else if (name.equals("group_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ContactsRealmProxyInterface) obj).realmSet$group_id(null);
                } else {
                    ((ContactsRealmProxyInterface) obj).realmSet$group_id((String) reader.nextString());
                }
            } else if (name.equals("group_spell")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ContactsRealmProxyInterface) obj).realmSet$group_spell(null);
                } else {
                    ((ContactsRealmProxyInterface) obj).realmSet$group_spell((String) reader.nextString());
                }
            } else if (name.equals("group_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ContactsRealmProxyInterface) obj).realmSet$group_name(null);
                } else {
                    ((ContactsRealmProxyInterface) obj).realmSet$group_name((String) reader.nextString());
                }
            } else if (name.equals("group_header")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ContactsRealmProxyInterface) obj).realmSet$group_header(null);
                } else {
                    ((ContactsRealmProxyInterface) obj).realmSet$group_header((String) reader.nextString());
                }
            } else if (name.equals("group_company")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ContactsRealmProxyInterface) obj).realmSet$group_company(null);
                } else {
                    ((ContactsRealmProxyInterface) obj).realmSet$group_company((String) reader.nextString());
                }
            } else if (name.equals("group_job")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ContactsRealmProxyInterface) obj).realmSet$group_job(null);
                } else {
                    ((ContactsRealmProxyInterface) obj).realmSet$group_job((String) reader.nextString());
                }
            } else if (name.equals("upload_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ContactsRealmProxyInterface) obj).realmSet$upload_time(null);
                } else {
                    ((ContactsRealmProxyInterface) obj).realmSet$upload_time((String) reader.nextString());
                }
            } else if (name.equals("website")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ContactsRealmProxyInterface) obj).realmSet$website(null);
                } else {
                    ((ContactsRealmProxyInterface) obj).realmSet$website((String) reader.nextString());
                }
            } else if (name.equals("industry")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ContactsRealmProxyInterface) obj).realmSet$industry(null);
                } else {
                    ((ContactsRealmProxyInterface) obj).realmSet$industry((String) reader.nextString());
                }
            } else if (name.equals("shengxiao")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ContactsRealmProxyInterface) obj).realmSet$shengxiao(null);
                } else {
                    ((ContactsRealmProxyInterface) obj).realmSet$shengxiao((String) reader.nextString());
                }
            } else if (name.equals("sketch")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ContactsRealmProxyInterface) obj).realmSet$sketch(null);
                } else {
                    ((ContactsRealmProxyInterface) obj).realmSet$sketch((String) reader.nextString());
                }
            } else if (name.equals("xingzuo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ContactsRealmProxyInterface) obj).realmSet$xingzuo(null);
                } else {
                    ((ContactsRealmProxyInterface) obj).realmSet$xingzuo((String) reader.nextString());
                }
            } else if (name.equals("handle_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ContactsRealmProxyInterface) obj).realmSet$handle_time(null);
                } else {
                    ((ContactsRealmProxyInterface) obj).realmSet$handle_time((String) reader.nextString());
                }
            } else if (name.equals("field")) {
                // The nested object is read from the same reader, so the stream position moves
                // past the whole nested object before the loop continues.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ContactsRealmProxyInterface) obj).realmSet$field(null);
                } else {
                    // The nested result is stored on the unmanaged instance and copied along with
                    // it by copyToRealm.
                    com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field fieldObj = Contacts_FieldRealmProxy.createUsingJsonStream(realm, reader);
                    ((ContactsRealmProxyInterface) obj).realmSet$field(fieldObj);
                }
            } else {
                // Unknown names are skipped with their whole value, nested objects and arrays
                // included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs after endObject, so the whole object is consumed before a missing key is
        // reported.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'rawid'.");
        }
        // Only this copy is managed; the unmanaged instance built above is left as it was.
        com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts realmObj = realm.copyToRealm(obj);
        return realmObj;
    }

    /**
     * Returns a managed object for the given model instance. An object already managed by this
     * Realm file is returned unchanged, and one managed on another thread is refused. Otherwise
     * the cache is checked, and with update true an existing row with the same key is updated in
     * place; when no row matches, or update is false, a new row is created by copy.
     */
    public static com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts copyOrUpdate(Realm realm, com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // Realm objects are tied to the thread of their Realm instance, so an object from
            // another thread throws before anything is copied.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file path means the object already lives in this Realm, so it is returned as
            // is, without copying or updating.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results within one copy operation, so an
        // object reached twice, for example through a link cycle, is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts) cachedRealmObject;
        } else {
            com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts realmObject = null;
            // Local copy of the flag, so a missing row can switch to the copy path while the
            // original update flag is still passed on to copy.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts.class);
                long pkColumnIndex = table.getPrimaryKey();
                String value = ((ContactsRealmProxyInterface) object).realmGet$rawid();
                long rowIndex = Table.NO_MATCH;
                // A null source key is matched against a row whose key is null.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // The existing row is bound with acceptDefaultValue false, so constructor
                        // defaults do not overwrite its stored data before update runs.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.ContactsRealmProxy();
                        // Cached before update runs, so a nested link back to this object finds
                        // the managed result instead of recursing.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        // Cleared in finally so the thread-local context is empty again even if
                        // construction throws.
                        objectContext.clear();
                    }
                } else {
                    // No row has this key, so a new row must be created; update cannot be used.
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                // Overwrites every non-key property of the existing row with the source values.
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source's rawid and copies every property into it. The managed
     * object is cached before its properties are written, so a link cycle back to this source
     * resolves to the new row. The link is resolved from the cache or by copyOrUpdate on
     * Contacts_Field.
     */
    public static com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts copy(Realm realm, com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts) cachedRealmObject;
        } else {
            // The key goes into row creation because realmSet$rawid refuses changes; false stops
            // constructor defaults from being written, and the empty list excludes nothing.
            com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts realmObject = realm.createObjectInternal(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts.class, ((ContactsRealmProxyInterface) newObject).realmGet$rawid(), false, Collections.<String>emptyList());
            // Cached before the fields are copied so recursion through the link finds this object.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((ContactsRealmProxyInterface) realmObject).realmSet$cid(((ContactsRealmProxyInterface) newObject).realmGet$cid());
            ((ContactsRealmProxyInterface) realmObject).realmSet$index(((ContactsRealmProxyInterface) newObject).realmGet$index());
            ((ContactsRealmProxyInterface) realmObject).realmSet$uid(((ContactsRealmProxyInterface) newObject).realmGet$uid());
            ((ContactsRealmProxyInterface) realmObject).realmSet$bind_uid(((ContactsRealmProxyInterface) newObject).realmGet$bind_uid());
            ((ContactsRealmProxyInterface) realmObject).realmSet$txl_kg(((ContactsRealmProxyInterface) newObject).realmGet$txl_kg());
            ((ContactsRealmProxyInterface) realmObject).realmSet$version_id(((ContactsRealmProxyInterface) newObject).realmGet$version_id());
            ((ContactsRealmProxyInterface) realmObject).realmSet$group_id(((ContactsRealmProxyInterface) newObject).realmGet$group_id());
            ((ContactsRealmProxyInterface) realmObject).realmSet$group_spell(((ContactsRealmProxyInterface) newObject).realmGet$group_spell());
            ((ContactsRealmProxyInterface) realmObject).realmSet$group_name(((ContactsRealmProxyInterface) newObject).realmGet$group_name());
            ((ContactsRealmProxyInterface) realmObject).realmSet$group_header(((ContactsRealmProxyInterface) newObject).realmGet$group_header());
            ((ContactsRealmProxyInterface) realmObject).realmSet$group_company(((ContactsRealmProxyInterface) newObject).realmGet$group_company());
            ((ContactsRealmProxyInterface) realmObject).realmSet$group_job(((ContactsRealmProxyInterface) newObject).realmGet$group_job());
            ((ContactsRealmProxyInterface) realmObject).realmSet$upload_time(((ContactsRealmProxyInterface) newObject).realmGet$upload_time());
            ((ContactsRealmProxyInterface) realmObject).realmSet$website(((ContactsRealmProxyInterface) newObject).realmGet$website());
            ((ContactsRealmProxyInterface) realmObject).realmSet$industry(((ContactsRealmProxyInterface) newObject).realmGet$industry());
            ((ContactsRealmProxyInterface) realmObject).realmSet$shengxiao(((ContactsRealmProxyInterface) newObject).realmGet$shengxiao());
            ((ContactsRealmProxyInterface) realmObject).realmSet$sketch(((ContactsRealmProxyInterface) newObject).realmGet$sketch());
            ((ContactsRealmProxyInterface) realmObject).realmSet$xingzuo(((ContactsRealmProxyInterface) newObject).realmGet$xingzuo());
            ((ContactsRealmProxyInterface) realmObject).realmSet$handle_time(((ContactsRealmProxyInterface) newObject).realmGet$handle_time());
            // The linked object is read through the source's getter; for an unmanaged source that
            // is its plain Java field.
            com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field fieldObj = ((ContactsRealmProxyInterface) newObject).realmGet$field();
            if (fieldObj != null) {
                // A Contacts_Field already copied in this operation is reused instead of being
                // copied a second time.
                com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field cachefield = (com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field) cache.get(fieldObj);
                if (cachefield != null) {
                    ((ContactsRealmProxyInterface) realmObject).realmSet$field(cachefield);
                } else {
                    ((ContactsRealmProxyInterface) realmObject).realmSet$field(Contacts_FieldRealmProxy.copyOrUpdate(realm, fieldObj, update, cache));
                }
            } else {
                ((ContactsRealmProxyInterface) realmObject).realmSet$field(null);
            }
            // The result is the proxy created for the new row, typed as the model class.
            return realmObject;
        }
    }

    /**
     * Writes one object as a new row through native table calls, without creating a proxy. An
     * object already managed in this Realm file returns its row index with no write. An existing
     * row with the same key is handed to throwDuplicatePrimaryKeyException, so this method adds
     * rows and never overwrites them. Null strings and a null link are skipped, and the new row
     * index is returned and cached.
     */
    public static long insert(Realm realm, com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Already stored in this file, so its current row index is the result and nothing is
            // written.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts.class);
        // The native pointer lets the static native setters write without going through the Table
        // object for each call.
        long tableNativePtr = table.getNativeTablePointer();
        ContactsColumnInfo columnInfo = (ContactsColumnInfo) realm.schema.getColumnInfo(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((ContactsRealmProxyInterface) object).realmGet$rawid();
        long rowIndex = Table.NO_MATCH;
        // A null key is looked up as a null cell in the key column.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The new row is created with its key already set; the other columns are then filled
            // below.
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            // Example: inserting two objects that both have rawid "a" creates a row for the first,
            // and the second finds that row and reaches this call.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the link is written so a nested object pointing back here can reuse this
        // row index.
        cache.put(object, rowIndex);
        String realmGet$cid = ((ContactsRealmProxyInterface)object).realmGet$cid();
        // Null values are not written, so the cell stays as the new row was created.
        if (realmGet$cid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cidIndex, rowIndex, realmGet$cid, false);
        }
        String realmGet$index = ((ContactsRealmProxyInterface)object).realmGet$index();
        if (realmGet$index != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.indexIndex, rowIndex, realmGet$index, false);
        }
        String realmGet$uid = ((ContactsRealmProxyInterface)object).realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
        }
        String realmGet$bind_uid = ((ContactsRealmProxyInterface)object).realmGet$bind_uid();
        if (realmGet$bind_uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bind_uidIndex, rowIndex, realmGet$bind_uid, false);
        }
        String realmGet$txl_kg = ((ContactsRealmProxyInterface)object).realmGet$txl_kg();
        if (realmGet$txl_kg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.txl_kgIndex, rowIndex, realmGet$txl_kg, false);
        }
        String realmGet$version_id = ((ContactsRealmProxyInterface)object).realmGet$version_id();
        if (realmGet$version_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.version_idIndex, rowIndex, realmGet$version_id, false);
        }
        String realmGet$group_id = ((ContactsRealmProxyInterface)object).realmGet$group_id();
        if (realmGet$group_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.group_idIndex, rowIndex, realmGet$group_id, false);
        }
        String realmGet$group_spell = ((ContactsRealmProxyInterface)object).realmGet$group_spell();
        if (realmGet$group_spell != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.group_spellIndex, rowIndex, realmGet$group_spell, false);
        }
        String realmGet$group_name = ((ContactsRealmProxyInterface)object).realmGet$group_name();
        if (realmGet$group_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.group_nameIndex, rowIndex, realmGet$group_name, false);
        }
        String realmGet$group_header = ((ContactsRealmProxyInterface)object).realmGet$group_header();
        if (realmGet$group_header != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.group_headerIndex, rowIndex, realmGet$group_header, false);
        }
        String realmGet$group_company = ((ContactsRealmProxyInterface)object).realmGet$group_company();
        if (realmGet$group_company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.group_companyIndex, rowIndex, realmGet$group_company, false);
        }
        String realmGet$group_job = ((ContactsRealmProxyInterface)object).realmGet$group_job();
        if (realmGet$group_job != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.group_jobIndex, rowIndex, realmGet$group_job, false);
        }
        String realmGet$upload_time = ((ContactsRealmProxyInterface)object).realmGet$upload_time();
        if (realmGet$upload_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.upload_timeIndex, rowIndex, realmGet$upload_time, false);
        }
        String realmGet$website = ((ContactsRealmProxyInterface)object).realmGet$website();
        if (realmGet$website != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
        }
        String realmGet$industry = ((ContactsRealmProxyInterface)object).realmGet$industry();
        if (realmGet$industry != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.industryIndex, rowIndex, realmGet$industry, false);
        }
        String realmGet$shengxiao = ((ContactsRealmProxyInterface)object).realmGet$shengxiao();
        if (realmGet$shengxiao != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shengxiaoIndex, rowIndex, realmGet$shengxiao, false);
        }
        String realmGet$sketch = ((ContactsRealmProxyInterface)object).realmGet$sketch();
        if (realmGet$sketch != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sketchIndex, rowIndex, realmGet$sketch, false);
        }
        String realmGet$xingzuo = ((ContactsRealmProxyInterface)object).realmGet$xingzuo();
        if (realmGet$xingzuo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xingzuoIndex, rowIndex, realmGet$xingzuo, false);
        }
        String realmGet$handle_time = ((ContactsRealmProxyInterface)object).realmGet$handle_time();
        if (realmGet$handle_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.handle_timeIndex, rowIndex, realmGet$handle_time, false);
        }

        com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field fieldObj = ((ContactsRealmProxyInterface)object).realmGet$field();
        // With no link value, nothing is written and the new row keeps an empty link.
        if (fieldObj != null) {
            Long cachefield = cache.get(fieldObj);
            if (cachefield == null) {
                // The linked object is inserted first so its row index exists before the link is
                // stored.
                cachefield = Contacts_FieldRealmProxy.insert(realm, fieldObj, cache);
            }
            // Links are stored by row index; cachefield holds the index of the target row in
            // class_Contacts_Field.
            Table.nativeSetLink(tableNativePtr, columnInfo.fieldIndex, rowIndex, cachefield, false);
        }
        return rowIndex;
    }

    /**
     * Inserts a sequence of objects with the same rules as single insert, fetching the table,
     * pointer, column info and key column once for the whole loop. An object already in the cache
     * is skipped entirely, so an object repeated in the iterator is written only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts.class);
        long tableNativePtr = table.getNativeTablePointer();
        ContactsColumnInfo columnInfo = (ContactsColumnInfo) realm.schema.getColumnInfo(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts.class);
        long pkColumnIndex = table.getPrimaryKey();
        com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts object = null;
        while (objects.hasNext()) {
            object = (com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts) objects.next();
            // Skips objects already written in this operation, including ones inserted earlier as
            // a link target.
            if(!cache.containsKey(object)) {
                // Objects already managed by this file are only recorded with their row index so
                // that links to them from later objects resolve.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((ContactsRealmProxyInterface) object).realmGet$rawid();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                } else {
                    // A key already present in the table stops the batch at this object; rows
                    // written before it in the loop have already been added.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the link is written so links back to this object reuse its row.
                cache.put(object, rowIndex);
                String realmGet$cid = ((ContactsRealmProxyInterface)object).realmGet$cid();
                if (realmGet$cid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cidIndex, rowIndex, realmGet$cid, false);
                }
                String realmGet$index = ((ContactsRealmProxyInterface)object).realmGet$index();
                if (realmGet$index != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.indexIndex, rowIndex, realmGet$index, false);
                }
                String realmGet$uid = ((ContactsRealmProxyInterface)object).realmGet$uid();
                if (realmGet$uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
                }
                String realmGet$bind_uid = ((ContactsRealmProxyInterface)object).realmGet$bind_uid();
                if (realmGet$bind_uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bind_uidIndex, rowIndex, realmGet$bind_uid, false);
                }
                String realmGet$txl_kg = ((ContactsRealmProxyInterface)object).realmGet$txl_kg();
                if (realmGet$txl_kg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.txl_kgIndex, rowIndex, realmGet$txl_kg, false);
                }
                String realmGet$version_id = ((ContactsRealmProxyInterface)object).realmGet$version_id();
                if (realmGet$version_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.version_idIndex, rowIndex, realmGet$version_id, false);
                }
                String realmGet$group_id = ((ContactsRealmProxyInterface)object).realmGet$group_id();
                if (realmGet$group_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.group_idIndex, rowIndex, realmGet$group_id, false);
                }
                String realmGet$group_spell = ((ContactsRealmProxyInterface)object).realmGet$group_spell();
                if (realmGet$group_spell != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.group_spellIndex, rowIndex, realmGet$group_spell, false);
                }
                String realmGet$group_name = ((ContactsRealmProxyInterface)object).realmGet$group_name();
                if (realmGet$group_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.group_nameIndex, rowIndex, realmGet$group_name, false);
                }
                String realmGet$group_header = ((ContactsRealmProxyInterface)object).realmGet$group_header();
                if (realmGet$group_header != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.group_headerIndex, rowIndex, realmGet$group_header, false);
                }
                String realmGet$group_company = ((ContactsRealmProxyInterface)object).realmGet$group_company();
                if (realmGet$group_company != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.group_companyIndex, rowIndex, realmGet$group_company, false);
                }
                String realmGet$group_job = ((ContactsRealmProxyInterface)object).realmGet$group_job();
                if (realmGet$group_job != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.group_jobIndex, rowIndex, realmGet$group_job, false);
                }
                String realmGet$upload_time = ((ContactsRealmProxyInterface)object).realmGet$upload_time();
                if (realmGet$upload_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.upload_timeIndex, rowIndex, realmGet$upload_time, false);
                }
                String realmGet$website = ((ContactsRealmProxyInterface)object).realmGet$website();
                if (realmGet$website != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
                }
                String realmGet$industry = ((ContactsRealmProxyInterface)object).realmGet$industry();
                if (realmGet$industry != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.industryIndex, rowIndex, realmGet$industry, false);
                }
                String realmGet$shengxiao = ((ContactsRealmProxyInterface)object).realmGet$shengxiao();
                if (realmGet$shengxiao != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shengxiaoIndex, rowIndex, realmGet$shengxiao, false);
                }
                String realmGet$sketch = ((ContactsRealmProxyInterface)object).realmGet$sketch();
                if (realmGet$sketch != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sketchIndex, rowIndex, realmGet$sketch, false);
                }
                String realmGet$xingzuo = ((ContactsRealmProxyInterface)object).realmGet$xingzuo();
                if (realmGet$xingzuo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.xingzuoIndex, rowIndex, realmGet$xingzuo, false);
                }
                String realmGet$handle_time = ((ContactsRealmProxyInterface)object).realmGet$handle_time();
                if (realmGet$handle_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.handle_timeIndex, rowIndex, realmGet$handle_time, false);
                }

                com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field fieldObj = ((ContactsRealmProxyInterface)object).realmGet$field();
                // No link value means the link cell is left untouched on the new row.
                if (fieldObj != null) {
                    Long cachefield = cache.get(fieldObj);
                    if (cachefield == null) {
                        cachefield = Contacts_FieldRealmProxy.insert(realm, fieldObj, cache);
                    }
                    // The link is set through the Table object here rather than through the native
                    // pointer used in the single-object insert.
                    table.setLink(columnInfo.fieldIndex, rowIndex, cachefield, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same key is reused and overwritten instead of
     * rejected. Every column is written, with null strings written as explicit nulls and a null
     * link cleared, so after the call the row matches the object exactly. Example: stored cid "x"
     * with an object cid of null leaves cid null.
     */
    public static long insertOrUpdate(Realm realm, com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // An object already in this file is assumed current, so its row index is returned
            // without rewriting anything.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts.class);
        long tableNativePtr = table.getNativeTablePointer();
        ContactsColumnInfo columnInfo = (ContactsColumnInfo) realm.schema.getColumnInfo(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((ContactsRealmProxyInterface) object).realmGet$rawid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A missing key creates the row; a found key keeps the found row index and overwrites it.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        // Cached before the link so a cycle back to this object reuses this row.
        cache.put(object, rowIndex);
        String realmGet$cid = ((ContactsRealmProxyInterface)object).realmGet$cid();
        if (realmGet$cid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cidIndex, rowIndex, realmGet$cid, false);
        } else {
            // An explicit null replaces any old value, unlike insert, which skips nulls.
            Table.nativeSetNull(tableNativePtr, columnInfo.cidIndex, rowIndex, false);
        }
        String realmGet$index = ((ContactsRealmProxyInterface)object).realmGet$index();
        if (realmGet$index != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.indexIndex, rowIndex, realmGet$index, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.indexIndex, rowIndex, false);
        }
        String realmGet$uid = ((ContactsRealmProxyInterface)object).realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uidIndex, rowIndex, false);
        }
        String realmGet$bind_uid = ((ContactsRealmProxyInterface)object).realmGet$bind_uid();
        if (realmGet$bind_uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bind_uidIndex, rowIndex, realmGet$bind_uid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bind_uidIndex, rowIndex, false);
        }
        String realmGet$txl_kg = ((ContactsRealmProxyInterface)object).realmGet$txl_kg();
        if (realmGet$txl_kg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.txl_kgIndex, rowIndex, realmGet$txl_kg, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.txl_kgIndex, rowIndex, false);
        }
        String realmGet$version_id = ((ContactsRealmProxyInterface)object).realmGet$version_id();
        if (realmGet$version_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.version_idIndex, rowIndex, realmGet$version_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.version_idIndex, rowIndex, false);
        }
        String realmGet$group_id = ((ContactsRealmProxyInterface)object).realmGet$group_id();
        if (realmGet$group_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.group_idIndex, rowIndex, realmGet$group_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.group_idIndex, rowIndex, false);
        }
        String realmGet$group_spell = ((ContactsRealmProxyInterface)object).realmGet$group_spell();
        if (realmGet$group_spell != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.group_spellIndex, rowIndex, realmGet$group_spell, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.group_spellIndex, rowIndex, false);
        }
        String realmGet$group_name = ((ContactsRealmProxyInterface)object).realmGet$group_name();
        if (realmGet$group_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.group_nameIndex, rowIndex, realmGet$group_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.group_nameIndex, rowIndex, false);
        }
        String realmGet$group_header = ((ContactsRealmProxyInterface)object).realmGet$group_header();
        if (realmGet$group_header != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.group_headerIndex, rowIndex, realmGet$group_header, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.group_headerIndex, rowIndex, false);
        }
        String realmGet$group_company = ((ContactsRealmProxyInterface)object).realmGet$group_company();
        if (realmGet$group_company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.group_companyIndex, rowIndex, realmGet$group_company, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.group_companyIndex, rowIndex, false);
        }
        String realmGet$group_job = ((ContactsRealmProxyInterface)object).realmGet$group_job();
        if (realmGet$group_job != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.group_jobIndex, rowIndex, realmGet$group_job, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.group_jobIndex, rowIndex, false);
        }
        String realmGet$upload_time = ((ContactsRealmProxyInterface)object).realmGet$upload_time();
        if (realmGet$upload_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.upload_timeIndex, rowIndex, realmGet$upload_time, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.upload_timeIndex, rowIndex, false);
        }
        String realmGet$website = ((ContactsRealmProxyInterface)object).realmGet$website();
        if (realmGet$website != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.websiteIndex, rowIndex, false);
        }
        String realmGet$industry = ((ContactsRealmProxyInterface)object).realmGet$industry();
        if (realmGet$industry != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.industryIndex, rowIndex, realmGet$industry, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.industryIndex, rowIndex, false);
        }
        String realmGet$shengxiao = ((ContactsRealmProxyInterface)object).realmGet$shengxiao();
        if (realmGet$shengxiao != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shengxiaoIndex, rowIndex, realmGet$shengxiao, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shengxiaoIndex, rowIndex, false);
        }
        String realmGet$sketch = ((ContactsRealmProxyInterface)object).realmGet$sketch();
        if (realmGet$sketch != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sketchIndex, rowIndex, realmGet$sketch, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sketchIndex, rowIndex, false);
        }
        String realmGet$xingzuo = ((ContactsRealmProxyInterface)object).realmGet$xingzuo();
        if (realmGet$xingzuo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xingzuoIndex, rowIndex, realmGet$xingzuo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.xingzuoIndex, rowIndex, false);
        }
        String realmGet$handle_time = ((ContactsRealmProxyInterface)object).realmGet$handle_time();
        if (realmGet$handle_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.handle_timeIndex, rowIndex, realmGet$handle_time, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.handle_timeIndex, rowIndex, false);
        }

        com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field fieldObj = ((ContactsRealmProxyInterface)object).realmGet$field();
        if (fieldObj != null) {
            Long cachefield = cache.get(fieldObj);
            if (cachefield == null) {
                // The nested object is also merged, not plainly inserted, so an existing
                // Contacts_Field row with the same key is updated.
                cachefield = Contacts_FieldRealmProxy.insertOrUpdate(realm, fieldObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fieldIndex, rowIndex, cachefield, false);
        } else {
            // Clears any old link so the stored row matches the object's null field.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.fieldIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: the table, pointer, column info and key column are fetched
     * once, objects already in the cache are skipped, and each remaining object either reuses its
     * key's row or gets a new one, with every column overwritten.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts.class);
        long tableNativePtr = table.getNativeTablePointer();
        ContactsColumnInfo columnInfo = (ContactsColumnInfo) realm.schema.getColumnInfo(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts.class);
        long pkColumnIndex = table.getPrimaryKey();
        com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts object = null;
        while (objects.hasNext()) {
            object = (com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts) objects.next();
            // An object repeated in the iterator is written only at its first occurrence.
            if(!cache.containsKey(object)) {
                // Objects already stored in this file are recorded with their row index and not
                // rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((ContactsRealmProxyInterface) object).realmGet$rawid();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // No duplicate error here; an existing key simply selects the row to overwrite.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                }
                cache.put(object, rowIndex);
                String realmGet$cid = ((ContactsRealmProxyInterface)object).realmGet$cid();
                if (realmGet$cid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cidIndex, rowIndex, realmGet$cid, false);
                } else {
                    // Explicit null so a stale value in a reused row is cleared.
                    Table.nativeSetNull(tableNativePtr, columnInfo.cidIndex, rowIndex, false);
                }
                String realmGet$index = ((ContactsRealmProxyInterface)object).realmGet$index();
                if (realmGet$index != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.indexIndex, rowIndex, realmGet$index, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.indexIndex, rowIndex, false);
                }
                String realmGet$uid = ((ContactsRealmProxyInterface)object).realmGet$uid();
                if (realmGet$uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uidIndex, rowIndex, false);
                }
                String realmGet$bind_uid = ((ContactsRealmProxyInterface)object).realmGet$bind_uid();
                if (realmGet$bind_uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bind_uidIndex, rowIndex, realmGet$bind_uid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bind_uidIndex, rowIndex, false);
                }
                String realmGet$txl_kg = ((ContactsRealmProxyInterface)object).realmGet$txl_kg();
                if (realmGet$txl_kg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.txl_kgIndex, rowIndex, realmGet$txl_kg, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.txl_kgIndex, rowIndex, false);
                }
                String realmGet$version_id = ((ContactsRealmProxyInterface)object).realmGet$version_id();
                if (realmGet$version_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.version_idIndex, rowIndex, realmGet$version_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.version_idIndex, rowIndex, false);
                }
                String realmGet$group_id = ((ContactsRealmProxyInterface)object).realmGet$group_id();
                if (realmGet$group_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.group_idIndex, rowIndex, realmGet$group_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.group_idIndex, rowIndex, false);
                }
                String realmGet$group_spell = ((ContactsRealmProxyInterface)object).realmGet$group_spell();
                if (realmGet$group_spell != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.group_spellIndex, rowIndex, realmGet$group_spell, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.group_spellIndex, rowIndex, false);
                }
                String realmGet$group_name = ((ContactsRealmProxyInterface)object).realmGet$group_name();
                if (realmGet$group_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.group_nameIndex, rowIndex, realmGet$group_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.group_nameIndex, rowIndex, false);
                }
                String realmGet$group_header = ((ContactsRealmProxyInterface)object).realmGet$group_header();
                if (realmGet$group_header != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.group_headerIndex, rowIndex, realmGet$group_header, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.group_headerIndex, rowIndex, false);
                }
                String realmGet$group_company = ((ContactsRealmProxyInterface)object).realmGet$group_company();
                if (realmGet$group_company != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.group_companyIndex, rowIndex, realmGet$group_company, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.group_companyIndex, rowIndex, false);
                }
                String realmGet$group_job = ((ContactsRealmProxyInterface)object).realmGet$group_job();
                if (realmGet$group_job != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.group_jobIndex, rowIndex, realmGet$group_job, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.group_jobIndex, rowIndex, false);
                }
                String realmGet$upload_time = ((ContactsRealmProxyInterface)object).realmGet$upload_time();
                if (realmGet$upload_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.upload_timeIndex, rowIndex, realmGet$upload_time, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.upload_timeIndex, rowIndex, false);
                }
                String realmGet$website = ((ContactsRealmProxyInterface)object).realmGet$website();
                if (realmGet$website != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.websiteIndex, rowIndex, false);
                }
                String realmGet$industry = ((ContactsRealmProxyInterface)object).realmGet$industry();
                if (realmGet$industry != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.industryIndex, rowIndex, realmGet$industry, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.industryIndex, rowIndex, false);
                }
                String realmGet$shengxiao = ((ContactsRealmProxyInterface)object).realmGet$shengxiao();
                if (realmGet$shengxiao != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shengxiaoIndex, rowIndex, realmGet$shengxiao, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.shengxiaoIndex, rowIndex, false);
                }
                String realmGet$sketch = ((ContactsRealmProxyInterface)object).realmGet$sketch();
                if (realmGet$sketch != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sketchIndex, rowIndex, realmGet$sketch, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sketchIndex, rowIndex, false);
                }
                String realmGet$xingzuo = ((ContactsRealmProxyInterface)object).realmGet$xingzuo();
                if (realmGet$xingzuo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.xingzuoIndex, rowIndex, realmGet$xingzuo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.xingzuoIndex, rowIndex, false);
                }
                String realmGet$handle_time = ((ContactsRealmProxyInterface)object).realmGet$handle_time();
                if (realmGet$handle_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.handle_timeIndex, rowIndex, realmGet$handle_time, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.handle_timeIndex, rowIndex, false);
                }

                com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field fieldObj = ((ContactsRealmProxyInterface)object).realmGet$field();
                if (fieldObj != null) {
                    Long cachefield = cache.get(fieldObj);
                    if (cachefield == null) {
                        cachefield = Contacts_FieldRealmProxy.insertOrUpdate(realm, fieldObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.fieldIndex, rowIndex, cachefield, false);
                } else {
                    // Clears a link left from the row's earlier contents when the object has none.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.fieldIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following the link down to maxDepth. Depth
     * starts at the caller's value and grows by one per link; past maxDepth, or for a null object,
     * the result is null. The cache maps each managed object to its copy and the shallowest depth
     * at which it was copied.
     */
    public static com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts createDetachedCopy(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0 this object is copied at depth 0, and the Contacts_Field copy
        // is requested at depth 1, which exceeds the limit.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache holds, for each managed object, its unmanaged copy and the smallest depth at
        // which it was filled.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: a copy cached at minDepth 2 and reached again at depth 3 is returned as
                // is, since filling it again could only follow links less deeply.
                return (com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts)cachedObject.object;
            }
            // Reached at a shallower depth than before, so the same copy is filled again to give
            // its link more depth budget; example: cached at depth 2, now reached at depth 1.
            unmanagedObject = (com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts)cachedObject.object;
            // Records the new, shallower depth so later visits at depth 1 or deeper reuse this
            // copy.
            cachedObject.minDepth = currentDepth;
        } else {
            // A plain model instance, so its setters store Java values and touch no Realm.
            unmanagedObject = new com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts();
            // Cached before the fields are copied so a link cycle returns this same copy instead
            // of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((ContactsRealmProxyInterface) unmanagedObject).realmSet$rawid(((ContactsRealmProxyInterface) realmObject).realmGet$rawid());
        ((ContactsRealmProxyInterface) unmanagedObject).realmSet$cid(((ContactsRealmProxyInterface) realmObject).realmGet$cid());
        ((ContactsRealmProxyInterface) unmanagedObject).realmSet$index(((ContactsRealmProxyInterface) realmObject).realmGet$index());
        ((ContactsRealmProxyInterface) unmanagedObject).realmSet$uid(((ContactsRealmProxyInterface) realmObject).realmGet$uid());
        ((ContactsRealmProxyInterface) unmanagedObject).realmSet$bind_uid(((ContactsRealmProxyInterface) realmObject).realmGet$bind_uid());
        ((ContactsRealmProxyInterface) unmanagedObject).realmSet$txl_kg(((ContactsRealmProxyInterface) realmObject).realmGet$txl_kg());
        ((ContactsRealmProxyInterface) unmanagedObject).realmSet$version_id(((ContactsRealmProxyInterface) realmObject).realmGet$version_id());
        ((ContactsRealmProxyInterface) unmanagedObject).realmSet$group_id(((ContactsRealmProxyInterface) realmObject).realmGet$group_id());
        ((ContactsRealmProxyInterface) unmanagedObject).realmSet$group_spell(((ContactsRealmProxyInterface) realmObject).realmGet$group_spell());
        ((ContactsRealmProxyInterface) unmanagedObject).realmSet$group_name(((ContactsRealmProxyInterface) realmObject).realmGet$group_name());
        ((ContactsRealmProxyInterface) unmanagedObject).realmSet$group_header(((ContactsRealmProxyInterface) realmObject).realmGet$group_header());
        ((ContactsRealmProxyInterface) unmanagedObject).realmSet$group_company(((ContactsRealmProxyInterface) realmObject).realmGet$group_company());
        ((ContactsRealmProxyInterface) unmanagedObject).realmSet$group_job(((ContactsRealmProxyInterface) realmObject).realmGet$group_job());
        ((ContactsRealmProxyInterface) unmanagedObject).realmSet$upload_time(((ContactsRealmProxyInterface) realmObject).realmGet$upload_time());
        ((ContactsRealmProxyInterface) unmanagedObject).realmSet$website(((ContactsRealmProxyInterface) realmObject).realmGet$website());
        ((ContactsRealmProxyInterface) unmanagedObject).realmSet$industry(((ContactsRealmProxyInterface) realmObject).realmGet$industry());
        ((ContactsRealmProxyInterface) unmanagedObject).realmSet$shengxiao(((ContactsRealmProxyInterface) realmObject).realmGet$shengxiao());
        ((ContactsRealmProxyInterface) unmanagedObject).realmSet$sketch(((ContactsRealmProxyInterface) realmObject).realmGet$sketch());
        ((ContactsRealmProxyInterface) unmanagedObject).realmSet$xingzuo(((ContactsRealmProxyInterface) realmObject).realmGet$xingzuo());
        ((ContactsRealmProxyInterface) unmanagedObject).realmSet$handle_time(((ContactsRealmProxyInterface) realmObject).realmGet$handle_time());

        // Deep copy of field
        ((ContactsRealmProxyInterface) unmanagedObject).realmSet$field(Contacts_FieldRealmProxy.createDetachedCopy(((ContactsRealmProxyInterface) realmObject).realmGet$field(), currentDepth + 1, maxDepth, cache));
        // Returns the same unmanaged instance that the cache holds for this object.
        return unmanagedObject;
    }

    /**
     * Copies every property except rawid from newObject onto the managed realmObject through the
     * checked setters, so nulls in newObject clear the stored values. The key is left as it is,
     * since the row was found by it. A linked Contacts_Field is taken from the cache or merged
     * with copyOrUpdate using update true.
     */
    static com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts update(Realm realm, com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts realmObject, com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((ContactsRealmProxyInterface) realmObject).realmSet$cid(((ContactsRealmProxyInterface) newObject).realmGet$cid());
        ((ContactsRealmProxyInterface) realmObject).realmSet$index(((ContactsRealmProxyInterface) newObject).realmGet$index());
        ((ContactsRealmProxyInterface) realmObject).realmSet$uid(((ContactsRealmProxyInterface) newObject).realmGet$uid());
        ((ContactsRealmProxyInterface) realmObject).realmSet$bind_uid(((ContactsRealmProxyInterface) newObject).realmGet$bind_uid());
        ((ContactsRealmProxyInterface) realmObject).realmSet$txl_kg(((ContactsRealmProxyInterface) newObject).realmGet$txl_kg());
        ((ContactsRealmProxyInterface) realmObject).realmSet$version_id(((ContactsRealmProxyInterface) newObject).realmGet$version_id());
        ((ContactsRealmProxyInterface) realmObject).realmSet$group_id(((ContactsRealmProxyInterface) newObject).realmGet$group_id());
        ((ContactsRealmProxyInterface) realmObject).realmSet$group_spell(((ContactsRealmProxyInterface) newObject).realmGet$group_spell());
        ((ContactsRealmProxyInterface) realmObject).realmSet$group_name(((ContactsRealmProxyInterface) newObject).realmGet$group_name());
        ((ContactsRealmProxyInterface) realmObject).realmSet$group_header(((ContactsRealmProxyInterface) newObject).realmGet$group_header());
        ((ContactsRealmProxyInterface) realmObject).realmSet$group_company(((ContactsRealmProxyInterface) newObject).realmGet$group_company());
        ((ContactsRealmProxyInterface) realmObject).realmSet$group_job(((ContactsRealmProxyInterface) newObject).realmGet$group_job());
        ((ContactsRealmProxyInterface) realmObject).realmSet$upload_time(((ContactsRealmProxyInterface) newObject).realmGet$upload_time());
        ((ContactsRealmProxyInterface) realmObject).realmSet$website(((ContactsRealmProxyInterface) newObject).realmGet$website());
        ((ContactsRealmProxyInterface) realmObject).realmSet$industry(((ContactsRealmProxyInterface) newObject).realmGet$industry());
        ((ContactsRealmProxyInterface) realmObject).realmSet$shengxiao(((ContactsRealmProxyInterface) newObject).realmGet$shengxiao());
        ((ContactsRealmProxyInterface) realmObject).realmSet$sketch(((ContactsRealmProxyInterface) newObject).realmGet$sketch());
        ((ContactsRealmProxyInterface) realmObject).realmSet$xingzuo(((ContactsRealmProxyInterface) newObject).realmGet$xingzuo());
        ((ContactsRealmProxyInterface) realmObject).realmSet$handle_time(((ContactsRealmProxyInterface) newObject).realmGet$handle_time());
        // The nested object is always merged with update true here, whatever flag the outer call
        // started with.
        com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field fieldObj = ((ContactsRealmProxyInterface) newObject).realmGet$field();
        if (fieldObj != null) {
            // A Contacts_Field already handled in this operation is reused rather than merged
            // again.
            com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field cachefield = (com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field) cache.get(fieldObj);
            if (cachefield != null) {
                ((ContactsRealmProxyInterface) realmObject).realmSet$field(cachefield);
            } else {
                ((ContactsRealmProxyInterface) realmObject).realmSet$field(Contacts_FieldRealmProxy.copyOrUpdate(realm, fieldObj, true, cache));
            }
        } else {
            ((ContactsRealmProxyInterface) realmObject).realmSet$field(null);
        }
        // Returns the same managed object that was passed in, now holding the new values.
        return realmObject;
    }

    /**
     * For a valid object, lists each property as {name:value} inside "Contacts = [" and "]", with
     * null shown as the word null. The linked object is shown only as the class name
     * "Contacts_Field", so its contents are not printed. Each non-null getter is called twice,
     * once for the test and once to append.
     */
    @Override
    public String toString() {
        // A deleted object, or one whose Realm is closed, gets a fixed text instead of reading
        // cells that can no longer be read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Contacts = [");
        stringBuilder.append("{rawid:");
        // Example start of output: Contacts = [{rawid:a},{cid:null},...
        stringBuilder.append(realmGet$rawid() != null ? realmGet$rawid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cid:");
        stringBuilder.append(realmGet$cid() != null ? realmGet$cid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{index:");
        stringBuilder.append(realmGet$index() != null ? realmGet$index() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uid:");
        stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bind_uid:");
        stringBuilder.append(realmGet$bind_uid() != null ? realmGet$bind_uid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{txl_kg:");
        stringBuilder.append(realmGet$txl_kg() != null ? realmGet$txl_kg() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{version_id:");
        stringBuilder.append(realmGet$version_id() != null ? realmGet$version_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group_id:");
        stringBuilder.append(realmGet$group_id() != null ? realmGet$group_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group_spell:");
        stringBuilder.append(realmGet$group_spell() != null ? realmGet$group_spell() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group_name:");
        stringBuilder.append(realmGet$group_name() != null ? realmGet$group_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group_header:");
        stringBuilder.append(realmGet$group_header() != null ? realmGet$group_header() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group_company:");
        stringBuilder.append(realmGet$group_company() != null ? realmGet$group_company() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group_job:");
        stringBuilder.append(realmGet$group_job() != null ? realmGet$group_job() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{upload_time:");
        stringBuilder.append(realmGet$upload_time() != null ? realmGet$upload_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{website:");
        stringBuilder.append(realmGet$website() != null ? realmGet$website() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{industry:");
        stringBuilder.append(realmGet$industry() != null ? realmGet$industry() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shengxiao:");
        stringBuilder.append(realmGet$shengxiao() != null ? realmGet$shengxiao() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sketch:");
        stringBuilder.append(realmGet$sketch() != null ? realmGet$sketch() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{xingzuo:");
        stringBuilder.append(realmGet$xingzuo() != null ? realmGet$xingzuo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{handle_time:");
        stringBuilder.append(realmGet$handle_time() != null ? realmGet$handle_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{field:");
        // Prints only whether the link is set, not the linked object's values.
        stringBuilder.append(realmGet$field() != null ? "Contacts_Field" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity (Realm file path, table name and row index), not the property
     * values, so two proxies bound to the same row hash the same while an unmanaged Contacts with
     * equal values does not.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17 seed and 31 multiplier combine the three parts in order.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int. Example: index 4294967297 has 1 in its upper
        // half, the XOR gives 4294967296, and the cast to int yields 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point to the same row in the same
     * Realm file, matching the identity used by hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact runtime class, so a proxy never equals an unmanaged Contacts instance
        // even if every value matches.
        if (o == null || getClass() != o.getClass()) return false;

        ContactsRealmProxy aContacts = (ContactsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aContacts.proxyState.getRealm$realm().getPath();
        // Paths are compared with null handled on both sides; a null path equals only another null
        // path.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aContacts.proxyState.getRow$realm().getTable().getName();
        // Table names are compared the same way as the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file, same table and same row index means both proxies refer to one stored object.
        if (proxyState.getRow$realm().getIndex() != aContacts.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
