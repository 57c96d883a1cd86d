/*
 * Maps the SystemConfig model onto a Realm table named class_SystemConfig, which has seventeen
 * columns and uses the integer version field as its key. The static helpers
 * createRealmObjectSchema, initTable and validateTable create or check that layout, and
 * validateTable returns the SystemConfigColumnInfo whose column indexes every accessor reads. Each
 * proxy instance is bound to one table row through a ProxyState taken from the thread-local
 * BaseRealm.objectContext; the code here sets that context just before calling the constructor and
 * clears it in a finally block. The realmGet$/realmSet$ accessors then read and write that row
 * directly. The other static helpers move data in and out: from JSON objects or streams, by
 * copying or updating unmanaged objects, by bulk native inserts, and back out as detached
 * unmanaged copies.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;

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
 * Extends the model class so a managed object can be passed wherever a SystemConfig is expected.
 * It also implements the accessor interface that the static helpers below cast to for every field
 * read and write. Through that interface they handle plain SystemConfig instances and proxies in
 * the same way.
 */
public class SystemConfigRealmProxy extends SystemConfig
        implements RealmObjectProxy, SystemConfigRealmProxyInterface {

    /**
     * Holds the position of each of the 17 columns inside the table, found by column name. Because
     * of the name lookup, accessors never depend on the order in which the columns were created.
     * Instances are cloned and can be overwritten through copyColumnInfoFrom, so every index field
     * has to be set in the constructor and copied there as well.
     */
    static final class SystemConfigColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Each field below is a column index inside class_SystemConfig, and accessors pass it to
         * Row and Table calls. A new model field needs four changes kept in step: an index here, a
         * lookup in the constructor, a copy line in copyColumnInfoFrom and an entry in
         * FIELD_NAMES.
         */
        public long versionIndex;
        public long uidIndex;
        public long versionNameIndex;
        public long versionCodeIndex;
        /**
         * The column name used for this lookup must stay exactly as written here, in the schema,
         * in initTable and in the JSON handling, because every one of them matches on that same
         * string.
         */
        public long deivce_osIndex;
        public long device_modelIndex;
        public long device_numberIndex;
        public long app_widthPixelsIndex;
        public long app_heightPixelsIndex;
        public long app_scaledDensityIndex;
        public long gpsaddrIndex;
        public long gpslatitudeIndex;
        public long gpslongitudeIndex;
        public long login_accountIndex;
        public long login_passwordIndex;
        public long pwdIndex;
        public long jidIndex;

        /**
         * Resolves every column index by name through getValidColumnIndex, which is given the
         * Realm path and class name. It records the same name-to-index pairs in a map, sized for
         * the 17 entries, before handing that map to setIndicesMap.
         */
        SystemConfigColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(17);
            // Indexes come from the table's actual layout, so a table whose columns sit in another
            // order still gets correct positions.
            this.versionIndex = getValidColumnIndex(path, table, "SystemConfig", "version");
            indicesMap.put("version", this.versionIndex);

            this.uidIndex = getValidColumnIndex(path, table, "SystemConfig", "uid");
            indicesMap.put("uid", this.uidIndex);

            this.versionNameIndex = getValidColumnIndex(path, table, "SystemConfig", "versionName");
            indicesMap.put("versionName", this.versionNameIndex);

            this.versionCodeIndex = getValidColumnIndex(path, table, "SystemConfig", "versionCode");
            indicesMap.put("versionCode", this.versionCodeIndex);

            this.deivce_osIndex = getValidColumnIndex(path, table, "SystemConfig", "deivce_os");
            indicesMap.put("deivce_os", this.deivce_osIndex);

            this.device_modelIndex = getValidColumnIndex(path, table, "SystemConfig", "device_model");
            indicesMap.put("device_model", this.device_modelIndex);

            this.device_numberIndex = getValidColumnIndex(path, table, "SystemConfig", "device_number");
            indicesMap.put("device_number", this.device_numberIndex);

            this.app_widthPixelsIndex = getValidColumnIndex(path, table, "SystemConfig", "app_widthPixels");
            indicesMap.put("app_widthPixels", this.app_widthPixelsIndex);

            this.app_heightPixelsIndex = getValidColumnIndex(path, table, "SystemConfig", "app_heightPixels");
            indicesMap.put("app_heightPixels", this.app_heightPixelsIndex);

            this.app_scaledDensityIndex = getValidColumnIndex(path, table, "SystemConfig", "app_scaledDensity");
            indicesMap.put("app_scaledDensity", this.app_scaledDensityIndex);

            this.gpsaddrIndex = getValidColumnIndex(path, table, "SystemConfig", "gpsaddr");
            indicesMap.put("gpsaddr", this.gpsaddrIndex);

            this.gpslatitudeIndex = getValidColumnIndex(path, table, "SystemConfig", "gpslatitude");
            indicesMap.put("gpslatitude", this.gpslatitudeIndex);

            this.gpslongitudeIndex = getValidColumnIndex(path, table, "SystemConfig", "gpslongitude");
            indicesMap.put("gpslongitude", this.gpslongitudeIndex);

            this.login_accountIndex = getValidColumnIndex(path, table, "SystemConfig", "login_account");
            indicesMap.put("login_account", this.login_accountIndex);

            this.login_passwordIndex = getValidColumnIndex(path, table, "SystemConfig", "login_password");
            indicesMap.put("login_password", this.login_passwordIndex);

            this.pwdIndex = getValidColumnIndex(path, table, "SystemConfig", "pwd");
            indicesMap.put("pwd", this.pwdIndex);

            this.jidIndex = getValidColumnIndex(path, table, "SystemConfig", "jid");
            indicesMap.put("jid", this.jidIndex);

            // Registers the name map only after all 17 indexes are known, so the map and the index
            // fields describe the same table.
            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            // The cast assumes the other info was built for this same class; any other ColumnInfo
            // subclass fails here with ClassCastException before any field changes.
            final SystemConfigColumnInfo otherInfo = (SystemConfigColumnInfo) other;
            this.versionIndex = otherInfo.versionIndex;
            this.uidIndex = otherInfo.uidIndex;
            this.versionNameIndex = otherInfo.versionNameIndex;
            this.versionCodeIndex = otherInfo.versionCodeIndex;
            this.deivce_osIndex = otherInfo.deivce_osIndex;
            this.device_modelIndex = otherInfo.device_modelIndex;
            this.device_numberIndex = otherInfo.device_numberIndex;
            this.app_widthPixelsIndex = otherInfo.app_widthPixelsIndex;
            this.app_heightPixelsIndex = otherInfo.app_heightPixelsIndex;
            this.app_scaledDensityIndex = otherInfo.app_scaledDensityIndex;
            this.gpsaddrIndex = otherInfo.gpsaddrIndex;
            this.gpslatitudeIndex = otherInfo.gpslatitudeIndex;
            this.gpslongitudeIndex = otherInfo.gpslongitudeIndex;
            this.login_accountIndex = otherInfo.login_accountIndex;
            this.login_passwordIndex = otherInfo.login_passwordIndex;
            this.pwdIndex = otherInfo.pwdIndex;
            this.jidIndex = otherInfo.jidIndex;

            // Takes over the other instance's name map as well, so map lookups agree with the
            // index fields just copied.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        @Override
        public final SystemConfigColumnInfo clone() {
            // Narrows the result of the inherited clone to this class so callers get typed index
            // fields without casting.
            return (SystemConfigColumnInfo) super.clone();
        }

    }
    /**
     * Column indexes for the Realm this object belongs to, taken from the object context; every
     * accessor reads its index from here.
     */
    private SystemConfigColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm, its row and its construction flags. It stays null until
     * injectObjectContext runs, which is why every accessor checks it first.
     */
    private ProxyState proxyState;
    /**
     * Field names in declaration order, matching the column order of initTable and
     * createRealmObjectSchema.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("version");
        fieldNames.add("uid");
        fieldNames.add("versionName");
        fieldNames.add("versionCode");
        fieldNames.add("deivce_os");
        fieldNames.add("device_model");
        fieldNames.add("device_number");
        fieldNames.add("app_widthPixels");
        fieldNames.add("app_heightPixels");
        fieldNames.add("app_scaledDensity");
        fieldNames.add("gpsaddr");
        fieldNames.add("gpslatitude");
        fieldNames.add("gpslongitude");
        fieldNames.add("login_account");
        fieldNames.add("login_password");
        fieldNames.add("pwd");
        fieldNames.add("jid");
        // Wrapped read-only so that callers of getFieldNames cannot change the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Java runs the SystemConfig constructor before this body. Any field setter called there has
     * already injected the context, so the null check keeps that from happening twice. Marking
     * construction finished afterwards is what makes later setters write through the row instead
     * of taking the under-construction path.
     */
    SystemConfigRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the Realm, row, column info, default-value flag and excluded fields from the
     * thread-local object context. That context has to be set on the calling thread before
     * construction; copyOrUpdate and createOrUpdateUsingJsonObject set it with objectContext.set
     * and clear it in finally.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SystemConfigColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SystemConfig>(SystemConfig.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters called during construction write their values or drop
        // them; every non-key setter below checks it.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key. Columns hold 64-bit integers and the value is narrowed to int, so a
     * stored 4294967297 would come back as 1. Values written through the int setters in this class
     * always fit.
     */
    @SuppressWarnings("cast")
    public int realmGet$version() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // Checks the owning Realm before reading; if that check throws, the row is never touched.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.versionIndex);
    }

    /**
     * The primary key can only be set while the object is being built. On a finished proxy this
     * method always throws, so giving an entry another version means creating an object under the
     * new key.
     */
    public void realmSet$version(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // Under construction every value is dropped here, whatever the default-value flag says,
        // because the key is supplied when the object is created.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check runs before the exception, so a failing Realm check is reported first
        // and the key rule second.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'version' cannot be changed after object was created.");
    }

    /**
     * uid is a nullable string column (see initTable), so this returns null when the row holds
     * null; the cast only restates the declared type.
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
     * Has two write paths. During construction, values set by the model's constructor are dropped
     * when the default-value flag is false; otherwise they are written through the Table using the
     * row's index. After construction the value is written through the Row once the Realm check
     * passes. In both paths a null argument becomes a null in the column.
     */
    public void realmSet$uid(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            // A false flag means values assigned while the object is being constructed are
            // discarded, leaving the row as the creating call made it.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The Row is fetched once so that the table and the row index used by both branches
            // refer to the same row.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uidIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.uidIndex, row.getIndex(), (String) value, true);
            }
            return;
        }
        // From here on the object is fully built, so the write needs a usable Realm and goes
        // straight to the bound row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uidIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.uidIndex, (String) value);
        }
    }

    /**
     * Returns the versionName column as stored, null included.
     */
    @SuppressWarnings("cast")
    public String realmGet$versionName() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.versionNameIndex);
    }

    /**
     * Follows the same guarded pattern as realmSet$uid, here for versionName. Construction-time
     * values obey the default-value flag, later writes need a valid Realm, and null is stored as a
     * real null because the column is nullable.
     */
    public void realmSet$versionName(String value) {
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
                row.getTable().setNull(columnInfo.versionNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.versionNameIndex, row.getIndex(), (String) value, true);
            }
            return;
        }
        // Validity is checked before the null test, so even clearing the field fails on an
        // unusable Realm.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.versionNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.versionNameIndex, (String) value);
        }
    }

    /**
     * versionCode is a required integer column, so there is no null case; the 64-bit value is
     * narrowed to int on the way out.
     */
    @SuppressWarnings("cast")
    public int realmGet$versionCode() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.versionCodeIndex);
    }

    /**
     * There is no null branch because an int argument cannot be null. During construction, with
     * defaults accepted, the value goes to the Table by row index. Afterwards the int is widened
     * to long for Row.setLong, so 12 is stored as 12L.
     */
    public void realmSet$versionCode(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The int is widened to long implicitly when passed to setLong.
            row.getTable().setLong(columnInfo.versionCodeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.versionCodeIndex, (long) value);
    }

    /**
     * Reads the deivce_os string column; the result is null when the row holds null.
     */
    @SuppressWarnings("cast")
    public String realmGet$deivce_os() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.deivce_osIndex);
    }

    /**
     * Mirrors the other string setters. Because the column is created nullable, a null argument
     * becomes setNull rather than a string write.
     */
    public void realmSet$deivce_os(String value) {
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
                row.getTable().setNull(columnInfo.deivce_osIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.deivce_osIndex, row.getIndex(), (String) value, true);
            }
            return;
        }
        // Post-construction path: a write on a finished proxy always goes through the Row after
        // the Realm check.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deivce_osIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.deivce_osIndex, (String) value);
        }
    }

    /**
     * Reads device_model; nullable, so callers must allow for null.
     */
    @SuppressWarnings("cast")
    public String realmGet$device_model() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.device_modelIndex);
    }

    /**
     * Same two-path setter for device_model. Values set by the model's constructor are kept only
     * when the context accepts defaults, and later writes need a usable Realm.
     */
    public void realmSet$device_model(String value) {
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
                row.getTable().setNull(columnInfo.device_modelIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.device_modelIndex, row.getIndex(), (String) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.device_modelIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.device_modelIndex, (String) value);
        }
    }

    /**
     * Reads device_number as a nullable string.
     */
    @SuppressWarnings("cast")
    public String realmGet$device_number() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.device_numberIndex);
    }

    /**
     * Same two-path setter for device_number. Null is stored as a column null in both paths, never
     * as an empty string.
     */
    public void realmSet$device_number(String value) {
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
                row.getTable().setNull(columnInfo.device_numberIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.device_numberIndex, row.getIndex(), (String) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.device_numberIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.device_numberIndex, (String) value);
        }
    }

    /**
     * app_widthPixels is a required integer column read back as int. Example: a stored 1080
     * returns 1080.
     */
    @SuppressWarnings("cast")
    public int realmGet$app_widthPixels() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.app_widthPixelsIndex);
    }

    /**
     * Integer setter for app_widthPixels. Under construction it writes only if defaults are
     * accepted; after construction it widens to long and writes through the Row.
     */
    public void realmSet$app_widthPixels(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Construction-time write addresses the cell by column and row index on the Table, not
            // through the Row.
            row.getTable().setLong(columnInfo.app_widthPixelsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.app_widthPixelsIndex, (long) value);
    }

    /**
     * Required integer column app_heightPixels, read and narrowed to int like the other integer
     * getters.
     */
    @SuppressWarnings("cast")
    public int realmGet$app_heightPixels() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.app_heightPixelsIndex);
    }

    /**
     * Integer setter for app_heightPixels with the same construction guard and long widening as
     * app_widthPixels.
     */
    public void realmSet$app_heightPixels(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.app_heightPixelsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.app_heightPixelsIndex, (long) value);
    }

    /**
     * app_scaledDensity is a required double column. The value is returned with no narrowing, so
     * 1.5 reads back as 1.5; the cast to double has no effect.
     */
    @SuppressWarnings("cast")
    public double realmGet$app_scaledDensity() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.app_scaledDensityIndex);
    }

    /**
     * Double setter. During construction it follows the default-value flag and writes through the
     * Table; afterwards it uses Row.setDouble once the Realm is checked.
     */
    public void realmSet$app_scaledDensity(double value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.app_scaledDensityIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.app_scaledDensityIndex, (double) value);
    }

    /**
     * Reads gpsaddr as a nullable string.
     */
    @SuppressWarnings("cast")
    public String realmGet$gpsaddr() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gpsaddrIndex);
    }

    /**
     * Two-path string setter for gpsaddr; a null argument clears the column in either path.
     */
    public void realmSet$gpsaddr(String value) {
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
                row.getTable().setNull(columnInfo.gpsaddrIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.gpsaddrIndex, row.getIndex(), (String) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gpsaddrIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.gpsaddrIndex, (String) value);
        }
    }

    /**
     * gpslatitude is stored as text, not as a number, so any numeric parsing is up to callers;
     * null when unset.
     */
    @SuppressWarnings("cast")
    public String realmGet$gpslatitude() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gpslatitudeIndex);
    }

    /**
     * Two-path string setter for gpslatitude; it accepts any string, because nothing checks the
     * format.
     */
    public void realmSet$gpslatitude(String value) {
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
                row.getTable().setNull(columnInfo.gpslatitudeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.gpslatitudeIndex, row.getIndex(), (String) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gpslatitudeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.gpslatitudeIndex, (String) value);
        }
    }

    /**
     * gpslongitude is likewise a nullable text column, returned exactly as stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$gpslongitude() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gpslongitudeIndex);
    }

    /**
     * Two-path string setter for gpslongitude, matching gpslatitude's handling.
     */
    public void realmSet$gpslongitude(String value) {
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
                row.getTable().setNull(columnInfo.gpslongitudeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.gpslongitudeIndex, row.getIndex(), (String) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gpslongitudeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.gpslongitudeIndex, (String) value);
        }
    }

    /**
     * Reads login_account as a nullable string.
     */
    @SuppressWarnings("cast")
    public String realmGet$login_account() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.login_accountIndex);
    }

    /**
     * Two-path string setter for login_account. Values set during construction are written only
     * when the context accepts defaults.
     */
    public void realmSet$login_account(String value) {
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
                row.getTable().setNull(columnInfo.login_accountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.login_accountIndex, row.getIndex(), (String) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.login_accountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.login_accountIndex, (String) value);
        }
    }

    /**
     * Reads login_password as stored in the row; null when unset.
     */
    @SuppressWarnings("cast")
    public String realmGet$login_password() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.login_passwordIndex);
    }

    /**
     * Two-path string setter for login_password. The value is written to the column as given.
     */
    public void realmSet$login_password(String value) {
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
                row.getTable().setNull(columnInfo.login_passwordIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.login_passwordIndex, row.getIndex(), (String) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.login_passwordIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.login_passwordIndex, (String) value);
        }
    }

    /**
     * Reads pwd as a nullable string column.
     */
    @SuppressWarnings("cast")
    public String realmGet$pwd() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pwdIndex);
    }

    /**
     * Two-path string setter for pwd; null clears the column.
     */
    public void realmSet$pwd(String value) {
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
                row.getTable().setNull(columnInfo.pwdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pwdIndex, row.getIndex(), (String) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pwdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pwdIndex, (String) value);
        }
    }

    /**
     * Reads jid as a nullable string column.
     */
    @SuppressWarnings("cast")
    public String realmGet$jid() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.jidIndex);
    }

    /**
     * Two-path string setter for jid, the last of the 17 fields; its column index is jidIndex.
     */
    public void realmSet$jid(String value) {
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
                row.getTable().setNull(columnInfo.jidIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.jidIndex, row.getIndex(), (String) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.jidIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.jidIndex, (String) value);
        }
    }

    /**
     * Returns the SystemConfig entry of the given schema and adds it with all 17 properties only
     * when it is absent. version is the primary key, indexed and required; the int and double
     * fields are required; every string field is optional. These flags must agree with initTable's
     * nullability and with the checks in validateTable.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("SystemConfig")) {
            realmObjectSchema = realmSchema.create("SystemConfig");
            // Only version carries PRIMARY_KEY and INDEXED; initTable applies the same pair to the
            // table through addSearchIndex and setPrimaryKey.
            realmObjectSchema.add(new Property("version", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("uid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("versionName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            // Integer and double properties are REQUIRED because primitive fields cannot hold
            // null.
            realmObjectSchema.add(new Property("versionCode", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("deivce_os", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("device_model", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("device_number", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("app_widthPixels", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("app_heightPixels", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("app_scaledDensity", RealmFieldType.DOUBLE, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("gpsaddr", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("gpslatitude", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("gpslongitude", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("login_account", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("login_password", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("pwd", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("jid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            return realmObjectSchema;
        }
        // An existing entry is returned unchanged, and its properties are not compared with the
        // list above.
        return realmSchema.get("SystemConfig");
    }

    /**
     * Creates class_SystemConfig with its 17 columns when the Realm lacks it; otherwise it returns
     * the existing table untouched. The third addColumn argument is the nullable flag: true for
     * every string and false for the int and double columns, matching the REQUIRED flags in
     * createRealmObjectSchema.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_SystemConfig")) {
            Table table = sharedRealm.getTable("class_SystemConfig");
            // Columns are added in FIELD_NAMES order. Lookups by name in SystemConfigColumnInfo
            // still work if an existing table uses another order.
            table.addColumn(RealmFieldType.INTEGER, "version", false);
            table.addColumn(RealmFieldType.STRING, "uid", true);
            table.addColumn(RealmFieldType.STRING, "versionName", true);
            table.addColumn(RealmFieldType.INTEGER, "versionCode", false);
            table.addColumn(RealmFieldType.STRING, "deivce_os", true);
            table.addColumn(RealmFieldType.STRING, "device_model", true);
            table.addColumn(RealmFieldType.STRING, "device_number", true);
            table.addColumn(RealmFieldType.INTEGER, "app_widthPixels", false);
            table.addColumn(RealmFieldType.INTEGER, "app_heightPixels", false);
            table.addColumn(RealmFieldType.DOUBLE, "app_scaledDensity", false);
            table.addColumn(RealmFieldType.STRING, "gpsaddr", true);
            table.addColumn(RealmFieldType.STRING, "gpslatitude", true);
            table.addColumn(RealmFieldType.STRING, "gpslongitude", true);
            table.addColumn(RealmFieldType.STRING, "login_account", true);
            table.addColumn(RealmFieldType.STRING, "login_password", true);
            table.addColumn(RealmFieldType.STRING, "pwd", true);
            table.addColumn(RealmFieldType.STRING, "jid", true);
            // The search index is added before the primary key is set, and validateTable later
            // requires both on version.
            table.addSearchIndex(table.getColumnIndex("version"));
            table.setPrimaryKey("version");
            return table;
        }
        // getTable is also used on this path, and with the table already present it returns the
        // existing one.
        return sharedRealm.getTable("class_SystemConfig");
    }

    /**
     * Checks an existing class_SystemConfig table against this model and returns the column
     * indexes resolved from it. The checks run in a fixed order: column count, a name-to-type map,
     * index lookup by name, then presence, type and nullability for each field. Any mismatch
     * throws RealmMigrationNeededException, except a version column holding nulls, which throws
     * IllegalStateException.
     */
    public static SystemConfigColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (sharedRealm.hasTable("class_SystemConfig")) {
            Table table = sharedRealm.getTable("class_SystemConfig");
            final long columnCount = table.getColumnCount();
            // Fewer than 17 columns always fails. More are tolerated only when allowExtraColumns
            // is set: with 19 columns it logs a debug message and continues, and otherwise it
            // throws.
            if (columnCount != 17) {
                if (columnCount < 17) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 17 but was " + columnCount);
                }
                if (allowExtraColumns) {
                    RealmLog.debug("Field count is more than expected - expected 17 but was %1$d", columnCount);
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 17 but was " + columnCount);
                }
            }
            // Only columns 0 to 16 go into the type map. With extra columns, a field stored after
            // index 16 is not in the map and is reported as missing by the checks below.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long i = 0; i < 17; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Built before the per-field checks because the nullability tests need the resolved
            // indexes.
            final SystemConfigColumnInfo columnInfo = new SystemConfigColumnInfo(sharedRealm.getPath(), table);

            // version must exist, be an INTEGER column, be the primary key and carry a search
            // index.
            if (!columnTypes.containsKey("version")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'version' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("version") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'version' in existing Realm file.");
            }
            // Only a nullable version column is scanned. If it holds any null, the key cannot be
            // read into an int, so this stops with IllegalStateException instead of a migration
            // error.
            if (table.isColumnNullable(columnInfo.versionIndex) && table.findFirstNull(columnInfo.versionIndex) != Table.NO_MATCH) {
                throw new IllegalStateException("Cannot migrate an object with null value in field 'version'. Either maintain the same type for primary key field 'version', or remove the object with null value before migration.");
            }
            // Compares column indexes, so the key has to sit on the version column itself.
            if (table.getPrimaryKey() != table.getColumnIndex("version")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'version' in existing Realm file. Add @PrimaryKey.");
            }
            // initTable always creates this index, so its absence means the table was built
            // another way.
            if (!table.hasSearchIndex(table.getColumnIndex("version"))) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'version' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }

            // Each string field goes through the same three steps: it must exist, be typed STRING
            // and be nullable. A non-nullable column is rejected because the model's strings are
            // optional.
            if (!columnTypes.containsKey("uid")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'uid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("uid") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'uid' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.uidIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'uid' is required. Either set @Required to field 'uid' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("versionName")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'versionName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("versionName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'versionName' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.versionNameIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'versionName' is required. Either set @Required to field 'versionName' or migrate using RealmObjectSchema.setNullable().");
            }

            // Integer and double fields reverse the nullability rule: a nullable column is
            // rejected, because an int or double field cannot hold null.
            if (!columnTypes.containsKey("versionCode")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'versionCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("versionCode") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'versionCode' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.versionCodeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'versionCode' does support null values in the existing Realm file. Use corresponding boxed type for field 'versionCode' or migrate using RealmObjectSchema.setNullable().");
            }

            // deivce_os is looked up under exactly this name; a column under any other spelling
            // counts as missing.
            if (!columnTypes.containsKey("deivce_os")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'deivce_os' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("deivce_os") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'deivce_os' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.deivce_osIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'deivce_os' is required. Either set @Required to field 'deivce_os' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("device_model")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'device_model' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("device_model") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'device_model' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.device_modelIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'device_model' is required. Either set @Required to field 'device_model' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("device_number")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'device_number' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("device_number") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'device_number' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.device_numberIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'device_number' is required. Either set @Required to field 'device_number' or migrate using RealmObjectSchema.setNullable().");
            }

            // app_widthPixels and app_heightPixels follow the same integer rules as versionCode.
            if (!columnTypes.containsKey("app_widthPixels")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'app_widthPixels' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("app_widthPixels") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'app_widthPixels' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.app_widthPixelsIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'app_widthPixels' does support null values in the existing Realm file. Use corresponding boxed type for field 'app_widthPixels' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("app_heightPixels")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'app_heightPixels' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("app_heightPixels") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'app_heightPixels' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.app_heightPixelsIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'app_heightPixels' does support null values in the existing Realm file. Use corresponding boxed type for field 'app_heightPixels' or migrate using RealmObjectSchema.setNullable().");
            }

            // app_scaledDensity must be a non-nullable DOUBLE column; an INTEGER column of the
            // same name fails the type check.
            if (!columnTypes.containsKey("app_scaledDensity")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'app_scaledDensity' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("app_scaledDensity") != RealmFieldType.DOUBLE) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'app_scaledDensity' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.app_scaledDensityIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'app_scaledDensity' does support null values in the existing Realm file. Use corresponding boxed type for field 'app_scaledDensity' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("gpsaddr")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'gpsaddr' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("gpsaddr") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'gpsaddr' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.gpsaddrIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'gpsaddr' is required. Either set @Required to field 'gpsaddr' or migrate using RealmObjectSchema.setNullable().");
            }

            // gpslatitude and gpslongitude must be STRING columns even though they hold
            // coordinates.
            if (!columnTypes.containsKey("gpslatitude")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'gpslatitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("gpslatitude") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'gpslatitude' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.gpslatitudeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'gpslatitude' is required. Either set @Required to field 'gpslatitude' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("gpslongitude")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'gpslongitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("gpslongitude") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'gpslongitude' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.gpslongitudeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'gpslongitude' is required. Either set @Required to field 'gpslongitude' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("login_account")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'login_account' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("login_account") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'login_account' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.login_accountIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'login_account' is required. Either set @Required to field 'login_account' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("login_password")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'login_password' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("login_password") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'login_password' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.login_passwordIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'login_password' is required. Either set @Required to field 'login_password' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("pwd")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pwd' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("pwd") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'pwd' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.pwdIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pwd' is required. Either set @Required to field 'pwd' or migrate using RealmObjectSchema.setNullable().");
            }

            // jid is the last field checked, so reaching the return means all 17 passed.
            if (!columnTypes.containsKey("jid")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'jid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("jid") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'jid' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.jidIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'jid' is required. Either set @Required to field 'jid' or migrate using RealmObjectSchema.setNullable().");
            }

            // The returned indexes reflect this Realm's actual layout and feed every accessor
            // through the object context.
            return columnInfo;
        } else {
            // A Realm without the class fails at once; initTable is the path that creates it.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'SystemConfig' class is missing from the schema for this Realm.");
        }
    }

    /**
     * Table names carry the class_ prefix, the same string used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_SystemConfig";
    }

    /**
     * Returns the shared read-only list itself, with no new list per call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed SystemConfig from a JSONObject. With update true, it first looks
     * for a row whose version equals the JSON's version and wraps it in a proxy; otherwise, or
     * when no row matches, it creates a new object with that key. Afterwards only keys present in
     * the JSON are applied, so a missing key leaves the field as it is. An explicit null clears a
     * string field but throws for a numeric one.
     */
    @SuppressWarnings("cast")
    public static SystemConfig createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when a new object is created.
        final List<String> excludeFields = Collections.emptyList();
        SystemConfig obj = null;
        if (update) {
            Table table = realm.getTable(SystemConfig.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for a missing key and for a JSON null, so either case
            // skips the lookup and leaves rowIndex at NO_MATCH.
            if (!json.isNull("version")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("version"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context must be set before the proxy constructor runs and cleared in
                    // finally, so an exception cannot leave this thread pointing at the found row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(SystemConfig.class), false, Collections.<String> emptyList());
                    obj = new io.realm.SystemConfigRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. Example: {"version":5} with update true
        // and no row 5 falls through here and creates a new object keyed 5.
        if (obj == null) {
            // has is checked before isNull, so a missing key throws while an explicit null goes on
            // to the null-key branch.
            if (!json.has("version")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'version'.");
            }
            if (json.isNull("version")) {
                // A JSON null key is passed to createObjectInternal as a null primary key.
                obj = (io.realm.SystemConfigRealmProxy) realm.createObjectInternal(SystemConfig.class, null, true, excludeFields);
            } else {
                // getInt turns the JSON key into the int the model stores, while the update lookup
                // above used getLong.
                obj = (io.realm.SystemConfigRealmProxy) realm.createObjectInternal(SystemConfig.class, json.getInt("version"), true, excludeFields);
            }
        }
        // From here each field is applied only when its key is present. The object is already
        // constructed, so these setters write to the row directly.
        if (json.has("uid")) {
            if (json.isNull("uid")) {
                ((SystemConfigRealmProxyInterface) obj).realmSet$uid(null);
            } else {
                ((SystemConfigRealmProxyInterface) obj).realmSet$uid((String) json.getString("uid"));
            }
        }
        if (json.has("versionName")) {
            if (json.isNull("versionName")) {
                ((SystemConfigRealmProxyInterface) obj).realmSet$versionName(null);
            } else {
                ((SystemConfigRealmProxyInterface) obj).realmSet$versionName((String) json.getString("versionName"));
            }
        }
        // versionCode cannot be null, so a JSON null throws. By then the object has already been
        // created or found, and the fields applied above are already written.
        if (json.has("versionCode")) {
            if (json.isNull("versionCode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'versionCode' to null.");
            } else {
                ((SystemConfigRealmProxyInterface) obj).realmSet$versionCode((int) json.getInt("versionCode"));
            }
        }
        if (json.has("deivce_os")) {
            if (json.isNull("deivce_os")) {
                ((SystemConfigRealmProxyInterface) obj).realmSet$deivce_os(null);
            } else {
                ((SystemConfigRealmProxyInterface) obj).realmSet$deivce_os((String) json.getString("deivce_os"));
            }
        }
        if (json.has("device_model")) {
            if (json.isNull("device_model")) {
                ((SystemConfigRealmProxyInterface) obj).realmSet$device_model(null);
            } else {
                ((SystemConfigRealmProxyInterface) obj).realmSet$device_model((String) json.getString("device_model"));
            }
        }
        if (json.has("device_number")) {
            if (json.isNull("device_number")) {
                ((SystemConfigRealmProxyInterface) obj).realmSet$device_number(null);
            } else {
                ((SystemConfigRealmProxyInterface) obj).realmSet$device_number((String) json.getString("device_number"));
            }
        }
        // Same null rule for app_widthPixels; a JSON number such as 720 is read with getInt.
        if (json.has("app_widthPixels")) {
            if (json.isNull("app_widthPixels")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'app_widthPixels' to null.");
            } else {
                ((SystemConfigRealmProxyInterface) obj).realmSet$app_widthPixels((int) json.getInt("app_widthPixels"));
            }
        }
        // Same null rule for app_heightPixels.
        if (json.has("app_heightPixels")) {
            if (json.isNull("app_heightPixels")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'app_heightPixels' to null.");
            } else {
                ((SystemConfigRealmProxyInterface) obj).realmSet$app_heightPixels((int) json.getInt("app_heightPixels"));
            }
        }
        // app_scaledDensity rejects null and otherwise takes getDouble's value, so 2 becomes 2.0.
        if (json.has("app_scaledDensity")) {
            if (json.isNull("app_scaledDensity")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'app_scaledDensity' to null.");
            } else {
                ((SystemConfigRealmProxyInterface) obj).realmSet$app_scaledDensity((double) json.getDouble("app_scaledDensity"));
            }
        }
        // The remaining string fields accept null, which clears the column.
        if (json.has("gpsaddr")) {
            if (json.isNull("gpsaddr")) {
                ((SystemConfigRealmProxyInterface) obj).realmSet$gpsaddr(null);
            } else {
                ((SystemConfigRealmProxyInterface) obj).realmSet$gpsaddr((String) json.getString("gpsaddr"));
            }
        }
        if (json.has("gpslatitude")) {
            if (json.isNull("gpslatitude")) {
                ((SystemConfigRealmProxyInterface) obj).realmSet$gpslatitude(null);
            } else {
                ((SystemConfigRealmProxyInterface) obj).realmSet$gpslatitude((String) json.getString("gpslatitude"));
            }
        }
        if (json.has("gpslongitude")) {
            if (json.isNull("gpslongitude")) {
                ((SystemConfigRealmProxyInterface) obj).realmSet$gpslongitude(null);
            } else {
                ((SystemConfigRealmProxyInterface) obj).realmSet$gpslongitude((String) json.getString("gpslongitude"));
            }
        }
        if (json.has("login_account")) {
            if (json.isNull("login_account")) {
                ((SystemConfigRealmProxyInterface) obj).realmSet$login_account(null);
            } else {
                ((SystemConfigRealmProxyInterface) obj).realmSet$login_account((String) json.getString("login_account"));
            }
        }
        if (json.has("login_password")) {
            if (json.isNull("login_password")) {
                ((SystemConfigRealmProxyInterface) obj).realmSet$login_password(null);
            } else {
                ((SystemConfigRealmProxyInterface) obj).realmSet$login_password((String) json.getString("login_password"));
            }
        }
        if (json.has("pwd")) {
            if (json.isNull("pwd")) {
                ((SystemConfigRealmProxyInterface) obj).realmSet$pwd(null);
            } else {
                ((SystemConfigRealmProxyInterface) obj).realmSet$pwd((String) json.getString("pwd"));
            }
        }
        if (json.has("jid")) {
            if (json.isNull("jid")) {
                ((SystemConfigRealmProxyInterface) obj).realmSet$jid(null);
            } else {
                ((SystemConfigRealmProxyInterface) obj).realmSet$jid((String) json.getString("jid"));
            }
        }
        // The returned object is managed by realm whichever branch produced it.
        return obj;
    }

    @TargetApi(11)
    public static SystemConfig createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Records whether version appeared. The check comes after the loop because keys may arrive
        // in any order.
        boolean jsonHasPrimaryKey = false;
        SystemConfig obj = new SystemConfig();
        // The stream must be positioned at the start of a JSON object; beginObject consumes the
        // opening brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("version")) {
                // skipValue consumes the null token before the exception is thrown, leaving the
                // reader past that value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'version' to null.");
                } else {
                    ((SystemConfigRealmProxyInterface) obj).realmSet$version((int) reader.nextInt());
                }
                // Set only after a successful read, so a null version never counts as present.
                jsonHasPrimaryKey = true;
            } else if (name.equals("uid")) {
                // For string fields a JSON null is consumed with skipValue and stored as a null
                // field.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SystemConfigRealmProxyInterface) obj).realmSet$uid(null);
                } else {
                    ((SystemConfigRealmProxyInterface) obj).realmSet$uid((String) reader.nextString());
                }
            } else if (name.equals("versionName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SystemConfigRealmProxyInterface) obj).realmSet$versionName(null);
                } else {
                    ((SystemConfigRealmProxyInterface) obj).realmSet$versionName((String) reader.nextString());
                }
            } else if (name.equals("versionCode")) {
                // Numeric fields reject null the same way version does.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'versionCode' to null.");
                } else {
                    ((SystemConfigRealmProxyInterface) obj).realmSet$versionCode((int) reader.nextInt());
                }
            } else if (name.equals("deivce_os")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SystemConfigRealmProxyInterface) obj).realmSet$deivce_os(null);
                } else {
                    ((SystemConfigRealmProxyInterface) obj).realmSet$deivce_os((String) reader.nextString());
                }
            } else if (name.equals("device_model")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SystemConfigRealmProxyInterface) obj).realmSet$device_model(null);
                } else {
                    ((SystemConfigRealmProxyInterface) obj).realmSet$device_model((String) reader.nextString());
                }
            } else if (name.equals("device_number")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SystemConfigRealmProxyInterface) obj).realmSet$device_number(null);
                } else {
                    ((SystemConfigRealmProxyInterface) obj).realmSet$device_number((String) reader.nextString());
                }
            } else if (name.equals("app_widthPixels")) {
                // app_widthPixels and app_heightPixels are read with nextInt and cannot be null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'app_widthPixels' to null.");
                } else {
                    ((SystemConfigRealmProxyInterface) obj).realmSet$app_widthPixels((int) reader.nextInt());
                }
            } else if (name.equals("app_heightPixels")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'app_heightPixels' to null.");
                } else {
                    ((SystemConfigRealmProxyInterface) obj).realmSet$app_heightPixels((int) reader.nextInt());
                }
            } else if (name.equals("app_scaledDensity")) {
                // app_scaledDensity is read with nextDouble and cannot be null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'app_scaledDensity' to null.");
                } else {
                    ((SystemConfigRealmProxyInterface) obj).realmSet$app_scaledDensity((double) reader.nextDouble());
                }
            } else if (name.equals("gpsaddr")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SystemConfigRealmProxyInterface) obj).realmSet$gpsaddr(null);
                } else {
                    ((SystemConfigRealmProxyInterface) obj).realmSet$gpsaddr((String) reader.nextString());
                }
            } else if (name.equals("gpslatitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SystemConfigRealmProxyInterface) obj).realmSet$gpslatitude(null);
                } else {
                    ((SystemConfigRealmProxyInterface) obj).realmSet$gpslatitude((String) reader.nextString());
                }
            } else if (name.equals("gpslongitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SystemConfigRealmProxyInterface) obj).realmSet$gpslongitude(null);
                } else {
                    ((SystemConfigRealmProxyInterface) obj).realmSet$gpslongitude((String) reader.nextString());
                }
            } else if (name.equals("login_account")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SystemConfigRealmProxyInterface) obj).realmSet$login_account(null);
                } else {
                    ((SystemConfigRealmProxyInterface) obj).realmSet$login_account((String) reader.nextString());
                }
            } else if (name.equals("login_password")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SystemConfigRealmProxyInterface) obj).realmSet$login_password(null);
                } else {
                    ((SystemConfigRealmProxyInterface) obj).realmSet$login_password((String) reader.nextString());
                }
            } else if (name.equals("pwd")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SystemConfigRealmProxyInterface) obj).realmSet$pwd(null);
                } else {
                    ((SystemConfigRealmProxyInterface) obj).realmSet$pwd((String) reader.nextString());
                }
            } else if (name.equals("jid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SystemConfigRealmProxyInterface) obj).realmSet$jid(null);
                } else {
                    ((SystemConfigRealmProxyInterface) obj).realmSet$jid((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped along with any nested value, so extra JSON fields are
                // ignored.
                reader.skipValue();
            }
        }
        // Closes the object before the key check, so a stream that ends early fails here first.
        reader.endObject();
        // Example: {"uid":"a"} reads fine but throws here because version never appeared.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'version'.");
        }
        // copyToRealm produces the managed instance; the value returned, not obj, is what lives in
        // the Realm.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed SystemConfig for object. Managed objects from another thread are rejected,
     * objects already in this Realm are returned as they are, and objects seen earlier in this
     * call come back from cache. Otherwise, with update true and a row already holding the same
     * version, that row is overwritten by update; in every other case copy creates a new row.
     */
    public static SystemConfig copyOrUpdate(Realm realm, SystemConfig object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object bound to another thread's Realm is refused before any of its fields are
        // read.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A matching Realm path means the object already lives here, so it is returned unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced, so a source that appears
        // twice yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SystemConfig) cachedRealmObject;
        } else {
            SystemConfig realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(SystemConfig.class);
                long pkColumnIndex = table.getPrimaryKey();
                // Looks up the key column by the source's version; the int is widened to long for
                // findFirstLong.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((SystemConfigRealmProxyInterface) object).realmGet$version());
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(SystemConfig.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.SystemConfigRealmProxy();
                        // Cached before update runs, so repeated references to the same source
                        // resolve to this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // With no row for that key, update falls back to creation. Example: update
                    // true and version 7 absent leads copy to create row 7.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                // update rewrites every non-key field of the found row.
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new managed row keyed by newObject's version and copies every other field into it
     * through the proxy setters. The key is fixed at creation because realmSet$version throws once
     * construction is over. The cache entry is written before the fields, so lookups later in the
     * same call find the new proxy.
     */
    public static SystemConfig copy(Realm realm, SystemConfig newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SystemConfig) cachedRealmObject;
        } else {
            // createObjectInternal receives the key up front, and the remaining 16 fields are then
            // set on the finished proxy.
            SystemConfig realmObject = realm.createObjectInternal(SystemConfig.class, ((SystemConfigRealmProxyInterface) newObject).realmGet$version(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);

            ((SystemConfigRealmProxyInterface) realmObject).realmSet$uid(((SystemConfigRealmProxyInterface) newObject).realmGet$uid());
            ((SystemConfigRealmProxyInterface) realmObject).realmSet$versionName(((SystemConfigRealmProxyInterface) newObject).realmGet$versionName());
            ((SystemConfigRealmProxyInterface) realmObject).realmSet$versionCode(((SystemConfigRealmProxyInterface) newObject).realmGet$versionCode());
            ((SystemConfigRealmProxyInterface) realmObject).realmSet$deivce_os(((SystemConfigRealmProxyInterface) newObject).realmGet$deivce_os());
            ((SystemConfigRealmProxyInterface) realmObject).realmSet$device_model(((SystemConfigRealmProxyInterface) newObject).realmGet$device_model());
            ((SystemConfigRealmProxyInterface) realmObject).realmSet$device_number(((SystemConfigRealmProxyInterface) newObject).realmGet$device_number());
            ((SystemConfigRealmProxyInterface) realmObject).realmSet$app_widthPixels(((SystemConfigRealmProxyInterface) newObject).realmGet$app_widthPixels());
            ((SystemConfigRealmProxyInterface) realmObject).realmSet$app_heightPixels(((SystemConfigRealmProxyInterface) newObject).realmGet$app_heightPixels());
            ((SystemConfigRealmProxyInterface) realmObject).realmSet$app_scaledDensity(((SystemConfigRealmProxyInterface) newObject).realmGet$app_scaledDensity());
            ((SystemConfigRealmProxyInterface) realmObject).realmSet$gpsaddr(((SystemConfigRealmProxyInterface) newObject).realmGet$gpsaddr());
            ((SystemConfigRealmProxyInterface) realmObject).realmSet$gpslatitude(((SystemConfigRealmProxyInterface) newObject).realmGet$gpslatitude());
            ((SystemConfigRealmProxyInterface) realmObject).realmSet$gpslongitude(((SystemConfigRealmProxyInterface) newObject).realmGet$gpslongitude());
            ((SystemConfigRealmProxyInterface) realmObject).realmSet$login_account(((SystemConfigRealmProxyInterface) newObject).realmGet$login_account());
            ((SystemConfigRealmProxyInterface) realmObject).realmSet$login_password(((SystemConfigRealmProxyInterface) newObject).realmGet$login_password());
            ((SystemConfigRealmProxyInterface) realmObject).realmSet$pwd(((SystemConfigRealmProxyInterface) newObject).realmGet$pwd());
            ((SystemConfigRealmProxyInterface) realmObject).realmSet$jid(((SystemConfigRealmProxyInterface) newObject).realmGet$jid());
            // The result is the new managed object, not newObject, which stays as it was.
            return realmObject;
        }
    }

    /**
     * Writes object into a new row through native table calls, without building a proxy, and
     * returns the row index. An object already managed by this Realm is not written again; its
     * current row index is returned. A row already holding the same version makes
     * throwDuplicatePrimaryKeyException throw. String fields are written only when non-null, while
     * the three int fields and the double are always written.
     */
    public static long insert(Realm realm, SystemConfig object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SystemConfig.class);
        // The native table pointer is fetched once and reused for every write below.
        long tableNativePtr = table.getNativeTablePointer();
        SystemConfigColumnInfo columnInfo = (SystemConfigColumnInfo) realm.schema.getColumnInfo(SystemConfig.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        // The int key is boxed here, and the boxed value is used in the duplicate-key error.
        Object primaryKeyValue = ((SystemConfigRealmProxyInterface) object).realmGet$version();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SystemConfigRealmProxyInterface) object).realmGet$version());
        }
        if (rowIndex == Table.NO_MATCH) {
            // addEmptyRowWithPrimaryKey sets the key as the row is created and returns the new row
            // index.
            rowIndex = table.addEmptyRowWithPrimaryKey(((SystemConfigRealmProxyInterface) object).realmGet$version(), false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache records the row index of each source object for the caller.
        cache.put(object, rowIndex);
        String realmGet$uid = ((SystemConfigRealmProxyInterface)object).realmGet$uid();
        // Null strings are skipped, so that column keeps whatever the new row already holds.
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
        }
        String realmGet$versionName = ((SystemConfigRealmProxyInterface)object).realmGet$versionName();
        if (realmGet$versionName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.versionNameIndex, rowIndex, realmGet$versionName, false);
        }
        // Numeric fields have no null case and are written unconditionally, with ints widened to
        // long.
        Table.nativeSetLong(tableNativePtr, columnInfo.versionCodeIndex, rowIndex, ((SystemConfigRealmProxyInterface)object).realmGet$versionCode(), false);
        String realmGet$deivce_os = ((SystemConfigRealmProxyInterface)object).realmGet$deivce_os();
        if (realmGet$deivce_os != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deivce_osIndex, rowIndex, realmGet$deivce_os, false);
        }
        String realmGet$device_model = ((SystemConfigRealmProxyInterface)object).realmGet$device_model();
        if (realmGet$device_model != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.device_modelIndex, rowIndex, realmGet$device_model, false);
        }
        String realmGet$device_number = ((SystemConfigRealmProxyInterface)object).realmGet$device_number();
        if (realmGet$device_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.device_numberIndex, rowIndex, realmGet$device_number, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.app_widthPixelsIndex, rowIndex, ((SystemConfigRealmProxyInterface)object).realmGet$app_widthPixels(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.app_heightPixelsIndex, rowIndex, ((SystemConfigRealmProxyInterface)object).realmGet$app_heightPixels(), false);
        // app_scaledDensity goes through nativeSetDouble, the only double column.
        Table.nativeSetDouble(tableNativePtr, columnInfo.app_scaledDensityIndex, rowIndex, ((SystemConfigRealmProxyInterface)object).realmGet$app_scaledDensity(), false);
        String realmGet$gpsaddr = ((SystemConfigRealmProxyInterface)object).realmGet$gpsaddr();
        if (realmGet$gpsaddr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gpsaddrIndex, rowIndex, realmGet$gpsaddr, false);
        }
        String realmGet$gpslatitude = ((SystemConfigRealmProxyInterface)object).realmGet$gpslatitude();
        if (realmGet$gpslatitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gpslatitudeIndex, rowIndex, realmGet$gpslatitude, false);
        }
        String realmGet$gpslongitude = ((SystemConfigRealmProxyInterface)object).realmGet$gpslongitude();
        if (realmGet$gpslongitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gpslongitudeIndex, rowIndex, realmGet$gpslongitude, false);
        }
        String realmGet$login_account = ((SystemConfigRealmProxyInterface)object).realmGet$login_account();
        if (realmGet$login_account != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.login_accountIndex, rowIndex, realmGet$login_account, false);
        }
        String realmGet$login_password = ((SystemConfigRealmProxyInterface)object).realmGet$login_password();
        if (realmGet$login_password != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.login_passwordIndex, rowIndex, realmGet$login_password, false);
        }
        String realmGet$pwd = ((SystemConfigRealmProxyInterface)object).realmGet$pwd();
        if (realmGet$pwd != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pwdIndex, rowIndex, realmGet$pwd, false);
        }
        String realmGet$jid = ((SystemConfigRealmProxyInterface)object).realmGet$jid();
        if (realmGet$jid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jidIndex, rowIndex, realmGet$jid, false);
        }
        // The index returned is that of the row just created.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer, column info and key column are resolved once
     * before the loop. Objects already in cache are skipped, managed objects of this Realm only
     * have their row index recorded, and every other object gets a new row; a duplicate version
     * still throws. Because the cache is checked first, an object repeated in the iterator is
     * written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SystemConfig.class);
        long tableNativePtr = table.getNativeTablePointer();
        SystemConfigColumnInfo columnInfo = (SystemConfigColumnInfo) realm.schema.getColumnInfo(SystemConfig.class);
        long pkColumnIndex = table.getPrimaryKey();
        SystemConfig object = null;
        while (objects.hasNext()) {
            object = (SystemConfig) objects.next();
            // Objects already handled in this call or an earlier one sharing the cache are passed
            // over.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects of this Realm are only recorded, and continue keeps them out
                    // of the write path.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((SystemConfigRealmProxyInterface) object).realmGet$version();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SystemConfigRealmProxyInterface) object).realmGet$version());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((SystemConfigRealmProxyInterface) object).realmGet$version(), false);
                } else {
                    // A key already present stops the whole batch, and rows written earlier in the
                    // loop remain.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Recorded before the field writes, matching the single-object insert.
                cache.put(object, rowIndex);
                String realmGet$uid = ((SystemConfigRealmProxyInterface)object).realmGet$uid();
                if (realmGet$uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
                }
                String realmGet$versionName = ((SystemConfigRealmProxyInterface)object).realmGet$versionName();
                if (realmGet$versionName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.versionNameIndex, rowIndex, realmGet$versionName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.versionCodeIndex, rowIndex, ((SystemConfigRealmProxyInterface)object).realmGet$versionCode(), false);
                String realmGet$deivce_os = ((SystemConfigRealmProxyInterface)object).realmGet$deivce_os();
                if (realmGet$deivce_os != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deivce_osIndex, rowIndex, realmGet$deivce_os, false);
                }
                String realmGet$device_model = ((SystemConfigRealmProxyInterface)object).realmGet$device_model();
                if (realmGet$device_model != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.device_modelIndex, rowIndex, realmGet$device_model, false);
                }
                String realmGet$device_number = ((SystemConfigRealmProxyInterface)object).realmGet$device_number();
                if (realmGet$device_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.device_numberIndex, rowIndex, realmGet$device_number, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.app_widthPixelsIndex, rowIndex, ((SystemConfigRealmProxyInterface)object).realmGet$app_widthPixels(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.app_heightPixelsIndex, rowIndex, ((SystemConfigRealmProxyInterface)object).realmGet$app_heightPixels(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.app_scaledDensityIndex, rowIndex, ((SystemConfigRealmProxyInterface)object).realmGet$app_scaledDensity(), false);
                String realmGet$gpsaddr = ((SystemConfigRealmProxyInterface)object).realmGet$gpsaddr();
                if (realmGet$gpsaddr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gpsaddrIndex, rowIndex, realmGet$gpsaddr, false);
                }
                String realmGet$gpslatitude = ((SystemConfigRealmProxyInterface)object).realmGet$gpslatitude();
                if (realmGet$gpslatitude != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gpslatitudeIndex, rowIndex, realmGet$gpslatitude, false);
                }
                String realmGet$gpslongitude = ((SystemConfigRealmProxyInterface)object).realmGet$gpslongitude();
                if (realmGet$gpslongitude != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gpslongitudeIndex, rowIndex, realmGet$gpslongitude, false);
                }
                String realmGet$login_account = ((SystemConfigRealmProxyInterface)object).realmGet$login_account();
                if (realmGet$login_account != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.login_accountIndex, rowIndex, realmGet$login_account, false);
                }
                String realmGet$login_password = ((SystemConfigRealmProxyInterface)object).realmGet$login_password();
                if (realmGet$login_password != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.login_passwordIndex, rowIndex, realmGet$login_password, false);
                }
                String realmGet$pwd = ((SystemConfigRealmProxyInterface)object).realmGet$pwd();
                if (realmGet$pwd != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pwdIndex, rowIndex, realmGet$pwd, false);
                }
                String realmGet$jid = ((SystemConfigRealmProxyInterface)object).realmGet$jid();
                if (realmGet$jid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jidIndex, rowIndex, realmGet$jid, false);
                }
            }
        }
    }

    /**
     * Works like insert, but a row already holding the same version is reused and overwritten
     * instead of raising a duplicate-key error. Nulls are written explicitly with nativeSetNull,
     * so every column matches the object afterwards. Example: row 2 has uid "a"; an object with
     * version 2 and uid null leaves row 2 with uid null.
     */
    public static long insertOrUpdate(Realm realm, SystemConfig object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SystemConfig.class);
        long tableNativePtr = table.getNativeTablePointer();
        SystemConfigColumnInfo columnInfo = (SystemConfigColumnInfo) realm.schema.getColumnInfo(SystemConfig.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((SystemConfigRealmProxyInterface) object).realmGet$version();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SystemConfigRealmProxyInterface) object).realmGet$version());
        }
        // Only a missing key adds a row; an existing row index is used as found.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((SystemConfigRealmProxyInterface) object).realmGet$version(), false);
        }
        cache.put(object, rowIndex);
        String realmGet$uid = ((SystemConfigRealmProxyInterface)object).realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
        } else {
            // The explicit null write clears an old value when the row is reused.
            Table.nativeSetNull(tableNativePtr, columnInfo.uidIndex, rowIndex, false);
        }
        String realmGet$versionName = ((SystemConfigRealmProxyInterface)object).realmGet$versionName();
        if (realmGet$versionName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.versionNameIndex, rowIndex, realmGet$versionName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.versionNameIndex, rowIndex, false);
        }
        // versionCode and the other numbers are always written, so a reused row takes the object's
        // values even when they are 0.
        Table.nativeSetLong(tableNativePtr, columnInfo.versionCodeIndex, rowIndex, ((SystemConfigRealmProxyInterface)object).realmGet$versionCode(), false);
        String realmGet$deivce_os = ((SystemConfigRealmProxyInterface)object).realmGet$deivce_os();
        if (realmGet$deivce_os != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deivce_osIndex, rowIndex, realmGet$deivce_os, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deivce_osIndex, rowIndex, false);
        }
        String realmGet$device_model = ((SystemConfigRealmProxyInterface)object).realmGet$device_model();
        if (realmGet$device_model != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.device_modelIndex, rowIndex, realmGet$device_model, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.device_modelIndex, rowIndex, false);
        }
        String realmGet$device_number = ((SystemConfigRealmProxyInterface)object).realmGet$device_number();
        if (realmGet$device_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.device_numberIndex, rowIndex, realmGet$device_number, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.device_numberIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.app_widthPixelsIndex, rowIndex, ((SystemConfigRealmProxyInterface)object).realmGet$app_widthPixels(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.app_heightPixelsIndex, rowIndex, ((SystemConfigRealmProxyInterface)object).realmGet$app_heightPixels(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.app_scaledDensityIndex, rowIndex, ((SystemConfigRealmProxyInterface)object).realmGet$app_scaledDensity(), false);
        String realmGet$gpsaddr = ((SystemConfigRealmProxyInterface)object).realmGet$gpsaddr();
        if (realmGet$gpsaddr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gpsaddrIndex, rowIndex, realmGet$gpsaddr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gpsaddrIndex, rowIndex, false);
        }
        String realmGet$gpslatitude = ((SystemConfigRealmProxyInterface)object).realmGet$gpslatitude();
        if (realmGet$gpslatitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gpslatitudeIndex, rowIndex, realmGet$gpslatitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gpslatitudeIndex, rowIndex, false);
        }
        String realmGet$gpslongitude = ((SystemConfigRealmProxyInterface)object).realmGet$gpslongitude();
        if (realmGet$gpslongitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gpslongitudeIndex, rowIndex, realmGet$gpslongitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gpslongitudeIndex, rowIndex, false);
        }
        String realmGet$login_account = ((SystemConfigRealmProxyInterface)object).realmGet$login_account();
        if (realmGet$login_account != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.login_accountIndex, rowIndex, realmGet$login_account, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.login_accountIndex, rowIndex, false);
        }
        String realmGet$login_password = ((SystemConfigRealmProxyInterface)object).realmGet$login_password();
        if (realmGet$login_password != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.login_passwordIndex, rowIndex, realmGet$login_password, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.login_passwordIndex, rowIndex, false);
        }
        String realmGet$pwd = ((SystemConfigRealmProxyInterface)object).realmGet$pwd();
        if (realmGet$pwd != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pwdIndex, rowIndex, realmGet$pwd, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pwdIndex, rowIndex, false);
        }
        String realmGet$jid = ((SystemConfigRealmProxyInterface)object).realmGet$jid();
        if (realmGet$jid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jidIndex, rowIndex, realmGet$jid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.jidIndex, rowIndex, false);
        }
        // The index returned is either the reused row or the one just added.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Objects in cache are skipped and managed objects of this Realm
     * are only recorded. Each other object reuses the row holding its version or gets a new one,
     * and all columns are rewritten, nulls included. Two different objects with the same version
     * in one batch therefore end up in one row, and the later object's values win.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SystemConfig.class);
        long tableNativePtr = table.getNativeTablePointer();
        SystemConfigColumnInfo columnInfo = (SystemConfigColumnInfo) realm.schema.getColumnInfo(SystemConfig.class);
        long pkColumnIndex = table.getPrimaryKey();
        SystemConfig object = null;
        while (objects.hasNext()) {
            object = (SystemConfig) objects.next();
            // The cache check comes first, so an object repeated in the iterator is written only
            // once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm is not rewritten; only its current row index
                    // is cached.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((SystemConfigRealmProxyInterface) object).realmGet$version();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SystemConfigRealmProxyInterface) object).realmGet$version());
                }
                // Unlike insert there is no duplicate-key error; a match means the row is
                // overwritten below.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((SystemConfigRealmProxyInterface) object).realmGet$version(), false);
                }
                cache.put(object, rowIndex);
                String realmGet$uid = ((SystemConfigRealmProxyInterface)object).realmGet$uid();
                if (realmGet$uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
                } else {
                    // nativeSetNull clears any earlier value when a row is reused.
                    Table.nativeSetNull(tableNativePtr, columnInfo.uidIndex, rowIndex, false);
                }
                String realmGet$versionName = ((SystemConfigRealmProxyInterface)object).realmGet$versionName();
                if (realmGet$versionName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.versionNameIndex, rowIndex, realmGet$versionName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.versionNameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.versionCodeIndex, rowIndex, ((SystemConfigRealmProxyInterface)object).realmGet$versionCode(), false);
                String realmGet$deivce_os = ((SystemConfigRealmProxyInterface)object).realmGet$deivce_os();
                if (realmGet$deivce_os != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deivce_osIndex, rowIndex, realmGet$deivce_os, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deivce_osIndex, rowIndex, false);
                }
                String realmGet$device_model = ((SystemConfigRealmProxyInterface)object).realmGet$device_model();
                if (realmGet$device_model != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.device_modelIndex, rowIndex, realmGet$device_model, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.device_modelIndex, rowIndex, false);
                }
                String realmGet$device_number = ((SystemConfigRealmProxyInterface)object).realmGet$device_number();
                if (realmGet$device_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.device_numberIndex, rowIndex, realmGet$device_number, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.device_numberIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.app_widthPixelsIndex, rowIndex, ((SystemConfigRealmProxyInterface)object).realmGet$app_widthPixels(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.app_heightPixelsIndex, rowIndex, ((SystemConfigRealmProxyInterface)object).realmGet$app_heightPixels(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.app_scaledDensityIndex, rowIndex, ((SystemConfigRealmProxyInterface)object).realmGet$app_scaledDensity(), false);
                String realmGet$gpsaddr = ((SystemConfigRealmProxyInterface)object).realmGet$gpsaddr();
                if (realmGet$gpsaddr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gpsaddrIndex, rowIndex, realmGet$gpsaddr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.gpsaddrIndex, rowIndex, false);
                }
                String realmGet$gpslatitude = ((SystemConfigRealmProxyInterface)object).realmGet$gpslatitude();
                if (realmGet$gpslatitude != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gpslatitudeIndex, rowIndex, realmGet$gpslatitude, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.gpslatitudeIndex, rowIndex, false);
                }
                String realmGet$gpslongitude = ((SystemConfigRealmProxyInterface)object).realmGet$gpslongitude();
                if (realmGet$gpslongitude != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gpslongitudeIndex, rowIndex, realmGet$gpslongitude, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.gpslongitudeIndex, rowIndex, false);
                }
                String realmGet$login_account = ((SystemConfigRealmProxyInterface)object).realmGet$login_account();
                if (realmGet$login_account != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.login_accountIndex, rowIndex, realmGet$login_account, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.login_accountIndex, rowIndex, false);
                }
                String realmGet$login_password = ((SystemConfigRealmProxyInterface)object).realmGet$login_password();
                if (realmGet$login_password != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.login_passwordIndex, rowIndex, realmGet$login_password, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.login_passwordIndex, rowIndex, false);
                }
                String realmGet$pwd = ((SystemConfigRealmProxyInterface)object).realmGet$pwd();
                if (realmGet$pwd != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pwdIndex, rowIndex, realmGet$pwd, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pwdIndex, rowIndex, false);
                }
                String realmGet$jid = ((SystemConfigRealmProxyInterface)object).realmGet$jid();
                if (realmGet$jid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jidIndex, rowIndex, realmGet$jid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.jidIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged SystemConfig holding the values of realmObject. Depth limits come from
     * the caller: past maxDepth, or for a null input, it returns null. The cache keeps one
     * unmanaged copy per source, together with the smallest depth at which it was filled.
     */
    public static SystemConfig createDetachedCopy(SystemConfig realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0 the copy is made at depth 0, but depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SystemConfig unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (SystemConfig)cachedObject.object;
            }
            // Example: cached at depth 3 and now reached at depth 1, the same instance is filled
            // again and minDepth drops to 1, so later visits at depth 1 or deeper reuse it.
            unmanagedObject = (SystemConfig)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // The target is a plain SystemConfig rather than a proxy, so the version copy below
            // does not meet the key setter that throws after construction.
            unmanagedObject = new SystemConfig();
            // Cached at the current depth before its fields are set.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((SystemConfigRealmProxyInterface) unmanagedObject).realmSet$version(((SystemConfigRealmProxyInterface) realmObject).realmGet$version());
        ((SystemConfigRealmProxyInterface) unmanagedObject).realmSet$uid(((SystemConfigRealmProxyInterface) realmObject).realmGet$uid());
        ((SystemConfigRealmProxyInterface) unmanagedObject).realmSet$versionName(((SystemConfigRealmProxyInterface) realmObject).realmGet$versionName());
        ((SystemConfigRealmProxyInterface) unmanagedObject).realmSet$versionCode(((SystemConfigRealmProxyInterface) realmObject).realmGet$versionCode());
        ((SystemConfigRealmProxyInterface) unmanagedObject).realmSet$deivce_os(((SystemConfigRealmProxyInterface) realmObject).realmGet$deivce_os());
        ((SystemConfigRealmProxyInterface) unmanagedObject).realmSet$device_model(((SystemConfigRealmProxyInterface) realmObject).realmGet$device_model());
        ((SystemConfigRealmProxyInterface) unmanagedObject).realmSet$device_number(((SystemConfigRealmProxyInterface) realmObject).realmGet$device_number());
        ((SystemConfigRealmProxyInterface) unmanagedObject).realmSet$app_widthPixels(((SystemConfigRealmProxyInterface) realmObject).realmGet$app_widthPixels());
        ((SystemConfigRealmProxyInterface) unmanagedObject).realmSet$app_heightPixels(((SystemConfigRealmProxyInterface) realmObject).realmGet$app_heightPixels());
        ((SystemConfigRealmProxyInterface) unmanagedObject).realmSet$app_scaledDensity(((SystemConfigRealmProxyInterface) realmObject).realmGet$app_scaledDensity());
        ((SystemConfigRealmProxyInterface) unmanagedObject).realmSet$gpsaddr(((SystemConfigRealmProxyInterface) realmObject).realmGet$gpsaddr());
        ((SystemConfigRealmProxyInterface) unmanagedObject).realmSet$gpslatitude(((SystemConfigRealmProxyInterface) realmObject).realmGet$gpslatitude());
        ((SystemConfigRealmProxyInterface) unmanagedObject).realmSet$gpslongitude(((SystemConfigRealmProxyInterface) realmObject).realmGet$gpslongitude());
        ((SystemConfigRealmProxyInterface) unmanagedObject).realmSet$login_account(((SystemConfigRealmProxyInterface) realmObject).realmGet$login_account());
        ((SystemConfigRealmProxyInterface) unmanagedObject).realmSet$login_password(((SystemConfigRealmProxyInterface) realmObject).realmGet$login_password());
        ((SystemConfigRealmProxyInterface) unmanagedObject).realmSet$pwd(((SystemConfigRealmProxyInterface) realmObject).realmGet$pwd());
        ((SystemConfigRealmProxyInterface) unmanagedObject).realmSet$jid(((SystemConfigRealmProxyInterface) realmObject).realmGet$jid());
        // All 17 fields, the key included, are copied from the managed object.
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the managed realmObject with newObject's values except version.
     * version already matches, because copyOrUpdate found the row by it. Each write goes through
     * the proxy setter, so the owning Realm is checked on every field.
     */
    static SystemConfig update(Realm realm, SystemConfig realmObject, SystemConfig newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((SystemConfigRealmProxyInterface) realmObject).realmSet$uid(((SystemConfigRealmProxyInterface) newObject).realmGet$uid());
        ((SystemConfigRealmProxyInterface) realmObject).realmSet$versionName(((SystemConfigRealmProxyInterface) newObject).realmGet$versionName());
        ((SystemConfigRealmProxyInterface) realmObject).realmSet$versionCode(((SystemConfigRealmProxyInterface) newObject).realmGet$versionCode());
        ((SystemConfigRealmProxyInterface) realmObject).realmSet$deivce_os(((SystemConfigRealmProxyInterface) newObject).realmGet$deivce_os());
        ((SystemConfigRealmProxyInterface) realmObject).realmSet$device_model(((SystemConfigRealmProxyInterface) newObject).realmGet$device_model());
        ((SystemConfigRealmProxyInterface) realmObject).realmSet$device_number(((SystemConfigRealmProxyInterface) newObject).realmGet$device_number());
        ((SystemConfigRealmProxyInterface) realmObject).realmSet$app_widthPixels(((SystemConfigRealmProxyInterface) newObject).realmGet$app_widthPixels());
        ((SystemConfigRealmProxyInterface) realmObject).realmSet$app_heightPixels(((SystemConfigRealmProxyInterface) newObject).realmGet$app_heightPixels());
        ((SystemConfigRealmProxyInterface) realmObject).realmSet$app_scaledDensity(((SystemConfigRealmProxyInterface) newObject).realmGet$app_scaledDensity());
        ((SystemConfigRealmProxyInterface) realmObject).realmSet$gpsaddr(((SystemConfigRealmProxyInterface) newObject).realmGet$gpsaddr());
        ((SystemConfigRealmProxyInterface) realmObject).realmSet$gpslatitude(((SystemConfigRealmProxyInterface) newObject).realmGet$gpslatitude());
        ((SystemConfigRealmProxyInterface) realmObject).realmSet$gpslongitude(((SystemConfigRealmProxyInterface) newObject).realmGet$gpslongitude());
        ((SystemConfigRealmProxyInterface) realmObject).realmSet$login_account(((SystemConfigRealmProxyInterface) newObject).realmGet$login_account());
        ((SystemConfigRealmProxyInterface) realmObject).realmSet$login_password(((SystemConfigRealmProxyInterface) newObject).realmGet$login_password());
        ((SystemConfigRealmProxyInterface) realmObject).realmSet$pwd(((SystemConfigRealmProxyInterface) newObject).realmGet$pwd());
        ((SystemConfigRealmProxyInterface) realmObject).realmSet$jid(((SystemConfigRealmProxyInterface) newObject).realmGet$jid());
        // Returns the same managed object it was given, now holding newObject's values.
        return realmObject;
    }

    /**
     * Lists every field as {name:value} pairs joined by commas inside "SystemConfig = [...]", with
     * null strings printed as null. Example: version 1 and uid null give a string starting
     * "SystemConfig = [{version:1},{uid:null},". An object failing RealmObject.isValid prints
     * "Invalid object" instead of reading its row.
     */
    @Override
    public String toString() {
        // The validity check runs first, so reading the getters below never meets an unusable row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SystemConfig = [");

        stringBuilder.append("{");
        stringBuilder.append("version:");
        stringBuilder.append(realmGet$version());
        stringBuilder.append("}");

        stringBuilder.append(",");

        stringBuilder.append("{");
        stringBuilder.append("uid:");
        // Non-null strings are read twice, once for the test and once to append; both reads hit
        // the same row.
        stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
        stringBuilder.append("}");

        stringBuilder.append(",");

        stringBuilder.append("{");
        stringBuilder.append("versionName:");
        stringBuilder.append(realmGet$versionName() != null ? realmGet$versionName() : "null");
        stringBuilder.append("}");

        stringBuilder.append(",");

        stringBuilder.append("{");
        stringBuilder.append("versionCode:");
        stringBuilder.append(realmGet$versionCode());
        stringBuilder.append("}");

        stringBuilder.append(",");

        stringBuilder.append("{");
        stringBuilder.append("deivce_os:");
        stringBuilder.append(realmGet$deivce_os() != null ? realmGet$deivce_os() : "null");
        stringBuilder.append("}");

        stringBuilder.append(",");

        stringBuilder.append("{");
        stringBuilder.append("device_model:");
        stringBuilder.append(realmGet$device_model() != null ? realmGet$device_model() : "null");
        stringBuilder.append("}");

        stringBuilder.append(",");

        stringBuilder.append("{");
        stringBuilder.append("device_number:");
        stringBuilder.append(realmGet$device_number() != null ? realmGet$device_number() : "null");
        stringBuilder.append("}");

        stringBuilder.append(",");

        stringBuilder.append("{");
        stringBuilder.append("app_widthPixels:");
        stringBuilder.append(realmGet$app_widthPixels());
        stringBuilder.append("}");

        stringBuilder.append(",");

        stringBuilder.append("{");
        stringBuilder.append("app_heightPixels:");
        stringBuilder.append(realmGet$app_heightPixels());
        stringBuilder.append("}");

        stringBuilder.append(",");

        stringBuilder.append("{");
        stringBuilder.append("app_scaledDensity:");
        stringBuilder.append(realmGet$app_scaledDensity());
        stringBuilder.append("}");

        stringBuilder.append(",");

        stringBuilder.append("{");
        stringBuilder.append("gpsaddr:");
        stringBuilder.append(realmGet$gpsaddr() != null ? realmGet$gpsaddr() : "null");
        stringBuilder.append("}");

        stringBuilder.append(",");

        stringBuilder.append("{");
        stringBuilder.append("gpslatitude:");
        stringBuilder.append(realmGet$gpslatitude() != null ? realmGet$gpslatitude() : "null");
        stringBuilder.append("}");

        stringBuilder.append(",");

        stringBuilder.append("{");
        stringBuilder.append("gpslongitude:");
        stringBuilder.append(realmGet$gpslongitude() != null ? realmGet$gpslongitude() : "null");
        stringBuilder.append("}");

        stringBuilder.append(",");

        stringBuilder.append("{");
        stringBuilder.append("login_account:");
        stringBuilder.append(realmGet$login_account() != null ? realmGet$login_account() : "null");
        stringBuilder.append("}");

        stringBuilder.append(",");

        stringBuilder.append("{");
        stringBuilder.append("login_password:");
        stringBuilder.append(realmGet$login_password() != null ? realmGet$login_password() : "null");
        stringBuilder.append("}");

        stringBuilder.append(",");

        stringBuilder.append("{");
        stringBuilder.append("pwd:");
        stringBuilder.append(realmGet$pwd() != null ? realmGet$pwd() : "null");
        stringBuilder.append("}");

        stringBuilder.append(",");

        stringBuilder.append("{");
        stringBuilder.append("jid:");
        stringBuilder.append(realmGet$jid() != null ? realmGet$jid() : "null");
        stringBuilder.append("}");

        // The closing bracket follows the last field with no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static helpers access to this proxy's state, where they read its Realm path and
     * thread and its row index.
     */
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Derives the hash from the Realm path, table name and row index, the same three values equals
     * compares, so equal proxies hash alike. Example with a null path, a null name and row 5:
     * 17*31 = 527, then 527*31 = 16337, then 16337*31 + 5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the upper 32 bits of the row index into the lower ones; for any index below 2^32
        // the result is just the index.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point at the same row: same Realm
     * path, same table name and same row index. Field values are never compared, so two rows
     * holding identical data are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so only exact SystemConfigRealmProxy instances can
        // match.
        if (o == null || getClass() != o.getClass()) return false;

        SystemConfigRealmProxy aSystemConfig = (SystemConfigRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSystemConfig.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, and a null and a non-null path
        // do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSystemConfig.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same Realm and table but different row indexes means different entries, even if their
        // values match.
        if (proxyState.getRow$realm().getIndex() != aSystemConfig.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
