/*
 * Backs a Contacts_Field object with a row in a Realm table that has four link-list columns:
 * email, phone, birthday and address, each pointing at Contacts_Value rows. Instance accessors
 * read and write those lists through the row held in proxyState, using column indices from
 * columnInfo. Both fields are filled from BaseRealm's object context when the proxy is built.
 * Static methods cover the rest of the life cycle: they create the schema and table, check a
 * stored table and resolve its column indices, build objects from JSON, copy unmanaged graphs in,
 * bulk-insert through native pointers, and detach managed objects into plain copies. The copy,
 * insert and detach paths each share an identity cache across one walk, so an object reached twice
 * maps to one row or one copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Value;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Contacts_FieldRealmProxy extends com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field
    implements RealmObjectProxy, Contacts_FieldRealmProxyInterface {

    /**
     * Holds the column index of each of the four fields in the table as it was found when the info
     * was built. Accessors and insert code use these indices to address columns by number instead
     * of looking them up by name. It is Cloneable, so a copy can be taken and later refreshed in
     * place with copyColumnInfoFrom.
     */
    static final class Contacts_FieldColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Column index of the email link list. It is set in the constructor and changed only by
         * copyColumnInfoFrom, like the three index fields below it.
         */
        public long emailIndex;
        public long phoneIndex;
        public long birthdayIndex;
        public long addressIndex;

        /**
         * Resolves each column by name through getValidColumnIndex with this class name. It stores
         * each index both in a typed field and in a name-keyed map sized for the four entries, so
         * a column can be reached either way.
         */
        Contacts_FieldColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.emailIndex = getValidColumnIndex(path, table, "Contacts_Field", "email");
            indicesMap.put("email", this.emailIndex);
            this.phoneIndex = getValidColumnIndex(path, table, "Contacts_Field", "phone");
            indicesMap.put("phone", this.phoneIndex);
            this.birthdayIndex = getValidColumnIndex(path, table, "Contacts_Field", "birthday");
            indicesMap.put("birthday", this.birthdayIndex);
            this.addressIndex = getValidColumnIndex(path, table, "Contacts_Field", "address");
            indicesMap.put("address", this.addressIndex);

            // Runs after all four puts, so the map handed to the base class already holds every
            // field.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites all four indices and the name map from another info object, so an existing
         * instance can take new indices without its reference being replaced. The cast throws
         * ClassCastException if other is a different ColumnInfo subtype.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final Contacts_FieldColumnInfo otherInfo = (Contacts_FieldColumnInfo) other;
            this.emailIndex = otherInfo.emailIndex;
            this.phoneIndex = otherInfo.phoneIndex;
            this.birthdayIndex = otherInfo.birthdayIndex;
            this.addressIndex = otherInfo.addressIndex;

            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the result of the base clone to this type, so callers need no cast.
         */
        @Override
        public final Contacts_FieldColumnInfo clone() {
            return (Contacts_FieldColumnInfo) super.clone();
        }

    }
    /**
     * Column indices for this object's table, taken from the object context in
     * injectObjectContext. Every accessor reads its column index from here.
     */
    private Contacts_FieldColumnInfo columnInfo;
    /**
     * Ties this proxy to its Realm and row. It stays null until injectObjectContext runs, so every
     * accessor checks it first. If the Contacts_Field constructor calls a setter, Java dispatches
     * that call to the override here before this class's constructor body has run.
     */
    private ProxyState<com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field> proxyState;
    /**
     * Lazily built wrapper over the email link list. After the first realmGet$email call, later
     * calls return this same instance. The other three list fields work the same way for their own
     * columns.
     */
    private RealmList<Contacts_Value> emailRealmList;
    private RealmList<Contacts_Value> phoneRealmList;
    private RealmList<Contacts_Value> birthdayRealmList;
    private RealmList<Contacts_Value> addressRealmList;
    /**
     * The four persisted field names, in the same column order that initTable uses. The list is
     * built once at class load, wrapped as unmodifiable and returned by getFieldNames, so callers
     * cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("email");
        fieldNames.add("phone");
        fieldNames.add("birthday");
        fieldNames.add("address");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Injects the context unless a setter called during super construction already did. It then
     * marks construction as finished. Until that point isUnderConstruction is true, and the
     * setters apply the default-value and exclusion rules.
     */
    Contacts_FieldRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, default-value flag and excluded-field list from the
     * current object context into a new ProxyState. The proxy keeps whatever the context holds at
     * this moment, so the context must already describe this object when the proxy is created.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast expects the context to carry this class's column info. Any other ColumnInfo
        // subtype throws ClassCastException here.
        this.columnInfo = (Contacts_FieldColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field>(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the Realm is still usable. It then returns the cached list, or wraps the row's
     * email LinkView in a new RealmList of Contacts_Value, caches it and returns it.
     */
    @SuppressWarnings("cast")
    public RealmList<Contacts_Value> realmGet$email() {
        if (proxyState == null) {
            injectObjectContext();
        }
        // This check runs before the cache test, so once the Realm fails checkIfValid even a
        // cached list is no longer returned.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (emailRealmList != null) {
            return emailRealmList;
        } else {
            // Reads the link list stored in this row's email column, at the index that columnInfo
            // resolved for this table.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.emailIndex);
            emailRealmList = new RealmList<Contacts_Value>(Contacts_Value.class, linkView, proxyState.getRealm$realm());
            return emailRealmList;
        }
    }

    /**
     * Replaces the row's whole email list. During construction the call may be dropped, or
     * unmanaged elements may be copied in first. After construction, every element must already be
     * managed, valid and owned by this same Realm instance.
     */
    public void realmSet$email(RealmList<Contacts_Value> value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        // While the object is still being built, the assignment is ignored when defaults are not
        // accepted, or when "email" is in the excluded list. createOrUpdateUsingJsonObject passes
        // the keys present in its JSON to createObjectInternal as that list.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("email")) {
                return;
            }
            // An unmanaged list given during construction is rebuilt: already-managed items are
            // kept and each unmanaged item is copied in with copyToRealm. Example: [managed A,
            // unmanaged B] becomes [A, B'], where B' is the new managed copy of B.
            if (value != null && !value.isManaged()) {
                // The cast is needed because copyToRealm is called on Realm. If the proxy's Realm
                // is a different BaseRealm subtype, this throws ClassCastException.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Contacts_Value> original = value;
                value = new RealmList<Contacts_Value>();
                for (Contacts_Value item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        
        proxyState.getRealm$realm().checkIfValid();
        // The existing links are cleared before anything is added, so a call replaces the list
        // rather than appending to it. Passing null leaves the list empty.
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.emailIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Each element is checked just before its row is linked. An element that fails throws, but
        // the list was already cleared and earlier elements stay linked. Example: [valid A,
        // unmanaged B] leaves only A in the list when the exception is thrown.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // This is a reference comparison, so the element must belong to this exact Realm
            // instance, not merely to the same file.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // A link list stores row indices, so the element's row index in the Contacts_Value
            // table is what gets appended. Iteration order becomes list order.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same lazy wrapper as realmGet$email, built over phoneIndex and cached in phoneRealmList.
     * Each field has its own cache, so the four getters never hand out the same list.
     */
    @SuppressWarnings("cast")
    public RealmList<Contacts_Value> realmGet$phone() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (phoneRealmList != null) {
            return phoneRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.phoneIndex);
            phoneRealmList = new RealmList<Contacts_Value>(Contacts_Value.class, linkView, proxyState.getRealm$realm());
            return phoneRealmList;
        }
    }

    /**
     * Same rules as realmSet$email, applied to the phone column. Here the construction-time
     * exclusion is keyed by "phone".
     */
    public void realmSet$phone(RealmList<Contacts_Value> value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("phone")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Contacts_Value> original = value;
                value = new RealmList<Contacts_Value>();
                for (Contacts_Value item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.phoneIndex);
        // Clearing first gives replace-not-append behaviour; a null value leaves the phone list
        // empty.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Lazy, cached wrapper over the birthday link list, built the same way as the email getter.
     */
    @SuppressWarnings("cast")
    public RealmList<Contacts_Value> realmGet$birthday() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (birthdayRealmList != null) {
            return birthdayRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.birthdayIndex);
            birthdayRealmList = new RealmList<Contacts_Value>(Contacts_Value.class, linkView, proxyState.getRealm$realm());
            return birthdayRealmList;
        }
    }

    /**
     * Same rules as realmSet$email, applied to the birthday column. The construction-time
     * exclusion is keyed by "birthday".
     */
    public void realmSet$birthday(RealmList<Contacts_Value> value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("birthday")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Contacts_Value> original = value;
                value = new RealmList<Contacts_Value>();
                for (Contacts_Value item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.birthdayIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Every element must be managed, valid and from this Realm instance. A failure midway
        // leaves the already-added links in place.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Lazy, cached wrapper over the address link list, built the same way as the email getter.
     */
    @SuppressWarnings("cast")
    public RealmList<Contacts_Value> realmGet$address() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (addressRealmList != null) {
            return addressRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.addressIndex);
            addressRealmList = new RealmList<Contacts_Value>(Contacts_Value.class, linkView, proxyState.getRealm$realm());
            return addressRealmList;
        }
    }

    /**
     * Same rules as realmSet$email, applied to the address column. The construction-time exclusion
     * is keyed by "address".
     */
    public void realmSet$address(RealmList<Contacts_Value> value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("address")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Contacts_Value> original = value;
                value = new RealmList<Contacts_Value>();
                for (Contacts_Value item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.addressIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Returns the existing Contacts_Field schema if there is one. Otherwise it creates it and adds
     * four LIST properties whose element type is the Contacts_Value schema. That schema is created
     * first when absent, because each Property looks it up with realmSchema.get at the point it is
     * added.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("Contacts_Field")) {
            realmObjectSchema = realmSchema.create("Contacts_Field");
            if (!realmSchema.contains("Contacts_Value")) {
                // Only the first of these four checks can find Contacts_Value missing. Once it has
                // been created here, the three later checks see it and skip creation.
                Contacts_ValueRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("email", RealmFieldType.LIST, realmSchema.get("Contacts_Value")));
            if (!realmSchema.contains("Contacts_Value")) {
                Contacts_ValueRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("phone", RealmFieldType.LIST, realmSchema.get("Contacts_Value")));
            if (!realmSchema.contains("Contacts_Value")) {
                Contacts_ValueRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("birthday", RealmFieldType.LIST, realmSchema.get("Contacts_Value")));
            if (!realmSchema.contains("Contacts_Value")) {
                Contacts_ValueRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("address", RealmFieldType.LIST, realmSchema.get("Contacts_Value")));
        } else {
            realmObjectSchema = realmSchema.get("Contacts_Field");
        }
        return realmObjectSchema;
    }

    /**
     * On first use, creates the class_Contacts_Field table with four link-list columns that target
     * class_Contacts_Value, creating the target table if it is missing. An existing table is
     * returned as is, with no columns added or checked; validateTable does the checking.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        Table table;
        if (!sharedRealm.hasTable("class_Contacts_Field")) {
            // getTable is relied on to return a usable table even though hasTable just reported
            // none, since columns are added to the result right away.
            table = sharedRealm.getTable("class_Contacts_Field");
            if (!sharedRealm.hasTable("class_Contacts_Value")) {
                Contacts_ValueRealmProxy.initTable(sharedRealm);
            }
            // Columns are added in the order email, phone, birthday, address, which matches
            // FIELD_NAMES.
            table.addColumnLink(RealmFieldType.LIST, "email", sharedRealm.getTable("class_Contacts_Value"));
            if (!sharedRealm.hasTable("class_Contacts_Value")) {
                Contacts_ValueRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "phone", sharedRealm.getTable("class_Contacts_Value"));
            if (!sharedRealm.hasTable("class_Contacts_Value")) {
                Contacts_ValueRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "birthday", sharedRealm.getTable("class_Contacts_Value"));
            if (!sharedRealm.hasTable("class_Contacts_Value")) {
                Contacts_ValueRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "address", sharedRealm.getTable("class_Contacts_Value"));
            table.setPrimaryKey("");
        } else {
            table = sharedRealm.getTable("class_Contacts_Field");
        }
        return table;
    }

    /**
     * Checks the stored table against the four expected link-list fields and returns freshly
     * resolved column indices. It throws RealmMigrationNeededException if the table is missing,
     * has fewer than four columns, has extra columns while they are not allowed, or has a field
     * that is missing, is not a LIST, or links to a table whose schema differs from
     * class_Contacts_Value.
     */
    public static Contacts_FieldColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_Contacts_Field")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Contacts_Field' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Contacts_Field");
        final long columnCount = table.getColumnCount();
        // Example: five columns with allowExtraColumns true logs a debug line and continues, while
        // five columns with it false throws. Three columns always throw.
        if (columnCount != 4) {
            if (columnCount < 4) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 4 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 4 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 4 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Every column is put in the map, so a field stored past position 3 is still found when
        // extra columns are allowed.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because those checks read the link targets at its
        // resolved indices.
        final Contacts_FieldColumnInfo columnInfo = new Contacts_FieldColumnInfo(sharedRealm.getPath(), table);

        if (!columnTypes.containsKey("email")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'email'");
        }
        // This only confirms that the column is a link list. Whether it points at the right class
        // is checked below.
        if (columnTypes.get("email") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Contacts_Value' for field 'email'");
        }
        if (!sharedRealm.hasTable("class_Contacts_Value")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Contacts_Value' for field 'email'");
        }
        Table table_1 = sharedRealm.getTable("class_Contacts_Value");
        // hasSameSchema compares the email column's link target with the class_Contacts_Value
        // table, so a list that points at another class fails here.
        if (!table.getLinkTarget(columnInfo.emailIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'email': '" + table.getLinkTarget(columnInfo.emailIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }

        // phone goes through the same three steps as email: present, of type LIST, and linked to a
        // table matching class_Contacts_Value.
        if (!columnTypes.containsKey("phone")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'phone'");
        }
        if (columnTypes.get("phone") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Contacts_Value' for field 'phone'");
        }
        if (!sharedRealm.hasTable("class_Contacts_Value")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Contacts_Value' for field 'phone'");
        }
        Table table_2 = sharedRealm.getTable("class_Contacts_Value");
        if (!table.getLinkTarget(columnInfo.phoneIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'phone': '" + table.getLinkTarget(columnInfo.phoneIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }

        // birthday gets the same presence, type and link-target checks.
        if (!columnTypes.containsKey("birthday")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'birthday'");
        }
        if (columnTypes.get("birthday") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Contacts_Value' for field 'birthday'");
        }
        if (!sharedRealm.hasTable("class_Contacts_Value")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Contacts_Value' for field 'birthday'");
        }
        Table table_3 = sharedRealm.getTable("class_Contacts_Value");
        if (!table.getLinkTarget(columnInfo.birthdayIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'birthday': '" + table.getLinkTarget(columnInfo.birthdayIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }

        // address gets the same presence, type and link-target checks, the last of the four.
        if (!columnTypes.containsKey("address")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'address'");
        }
        if (columnTypes.get("address") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Contacts_Value' for field 'address'");
        }
        if (!sharedRealm.hasTable("class_Contacts_Value")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Contacts_Value' for field 'address'");
        }
        Table table_4 = sharedRealm.getTable("class_Contacts_Value");
        if (!table.getLinkTarget(columnInfo.addressIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'address': '" + table.getLinkTarget(columnInfo.addressIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }

        // Reached only after all four fields pass. The accessors and insert methods in this class
        // read their column indices from an info object of this type.
        return columnInfo;
    }

    /**
     * Internal table name with the class_ prefix, the same string that initTable and validateTable
     * use.
     */
    public static String getTableName() {
        return "class_Contacts_Field";
    }

    /**
     * Returns the shared unmodifiable list, so no copy is made per call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed object, then handles each list key in the JSON. A null clears that
     * list through its setter. An array clears the list and fills it with Contacts_Value objects
     * built by that class's own JSON method. An absent key leaves the list as createObjectInternal
     * made it. The update flag is only passed on to the child calls.
     */
    @SuppressWarnings("cast")
    public static com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Keys present in the JSON are excluded from construction-time defaults, so the JSON alone
        // decides those lists.
        final List<String> excludeFields = new ArrayList<String>(4);
        if (json.has("email")) {
            excludeFields.add("email");
        }
        if (json.has("phone")) {
            excludeFields.add("phone");
        }
        if (json.has("birthday")) {
            excludeFields.add("birthday");
        }
        if (json.has("address")) {
            excludeFields.add("address");
        }
        com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field obj = realm.createObjectInternal(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field.class, true, excludeFields);
        if (json.has("email")) {
            // For a JSON null, realmSet$email(null) clears the existing links and adds none,
            // leaving an empty list.
            if (json.isNull("email")) {
                ((Contacts_FieldRealmProxyInterface) obj).realmSet$email(null);
            } else {
                ((Contacts_FieldRealmProxyInterface) obj).realmGet$email().clear();
                // getJSONArray throws JSONException if the value is not an array, and
                // getJSONObject throws if an element is not an object. The list was cleared just
                // before, so a throw midway leaves only the elements added so far.
                JSONArray array = json.getJSONArray("email");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element becomes a Contacts_Value in this Realm and is appended in
                    // array order. Example: two objects in "email" give an email list of two
                    // links, in that order.
                    Contacts_Value item = Contacts_ValueRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((Contacts_FieldRealmProxyInterface) obj).realmGet$email().add(item);
                }
            }
        }
        // phone follows the same null, clear and fill steps as email.
        if (json.has("phone")) {
            if (json.isNull("phone")) {
                ((Contacts_FieldRealmProxyInterface) obj).realmSet$phone(null);
            } else {
                ((Contacts_FieldRealmProxyInterface) obj).realmGet$phone().clear();
                JSONArray array = json.getJSONArray("phone");
                for (int i = 0; i < array.length(); i++) {
                    Contacts_Value item = Contacts_ValueRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((Contacts_FieldRealmProxyInterface) obj).realmGet$phone().add(item);
                }
            }
        }
        // birthday follows the same null, clear and fill steps as email.
        if (json.has("birthday")) {
            if (json.isNull("birthday")) {
                ((Contacts_FieldRealmProxyInterface) obj).realmSet$birthday(null);
            } else {
                ((Contacts_FieldRealmProxyInterface) obj).realmGet$birthday().clear();
                JSONArray array = json.getJSONArray("birthday");
                for (int i = 0; i < array.length(); i++) {
                    Contacts_Value item = Contacts_ValueRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((Contacts_FieldRealmProxyInterface) obj).realmGet$birthday().add(item);
                }
            }
        }
        // address follows the same null, clear and fill steps as email.
        if (json.has("address")) {
            if (json.isNull("address")) {
                ((Contacts_FieldRealmProxyInterface) obj).realmSet$address(null);
            } else {
                ((Contacts_FieldRealmProxyInterface) obj).realmGet$address().clear();
                JSONArray array = json.getJSONArray("address");
                for (int i = 0; i < array.length(); i++) {
                    Contacts_Value item = Contacts_ValueRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((Contacts_FieldRealmProxyInterface) obj).realmGet$address().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged Contacts_Field, then copies it into
     * the Realm with copyToRealm once reading is done. Nothing from this object is written until
     * the closing brace has been read. The TargetApi(11) annotation matches
     * android.util.JsonReader, which arrived in API level 11.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // obj is a plain Contacts_Field, not a proxy, so the realmSet$/realmGet$ calls below run
        // the entity class's own methods rather than the row-backed ones in this file.
        com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field obj = new com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("email")) {
                // A null token must be consumed with skipValue before moving on, or the reader
                // would stay on it and the next nextName would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((Contacts_FieldRealmProxyInterface) obj).realmSet$email(null);
                } else {
                    ((Contacts_FieldRealmProxyInterface) obj).realmSet$email(new RealmList<Contacts_Value>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is read into a Contacts_Value by that class's own
                        // stream method while the reader advances through the array.
                        Contacts_Value item = Contacts_ValueRealmProxy.createUsingJsonStream(realm, reader);
                        ((Contacts_FieldRealmProxyInterface) obj).realmGet$email().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("phone")) {
                // phone is read the same way as email: a null is skipped and sets null, otherwise
                // the array is read item by item.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((Contacts_FieldRealmProxyInterface) obj).realmSet$phone(null);
                } else {
                    ((Contacts_FieldRealmProxyInterface) obj).realmSet$phone(new RealmList<Contacts_Value>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Contacts_Value item = Contacts_ValueRealmProxy.createUsingJsonStream(realm, reader);
                        ((Contacts_FieldRealmProxyInterface) obj).realmGet$phone().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("birthday")) {
                // birthday uses the same null-or-array handling as email.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((Contacts_FieldRealmProxyInterface) obj).realmSet$birthday(null);
                } else {
                    ((Contacts_FieldRealmProxyInterface) obj).realmSet$birthday(new RealmList<Contacts_Value>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Contacts_Value item = Contacts_ValueRealmProxy.createUsingJsonStream(realm, reader);
                        ((Contacts_FieldRealmProxyInterface) obj).realmGet$birthday().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("address")) {
                // address uses the same null-or-array handling as email.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((Contacts_FieldRealmProxyInterface) obj).realmSet$address(null);
                } else {
                    ((Contacts_FieldRealmProxyInterface) obj).realmSet$address(new RealmList<Contacts_Value>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Contacts_Value item = Contacts_ValueRealmProxy.createUsingJsonStream(realm, reader);
                        ((Contacts_FieldRealmProxyInterface) obj).realmGet$address().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped, so extra JSON fields do not break the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm turns the whole unmanaged graph, including the Contacts_Value items, into
        // managed objects in a single step.
        return realm.copyToRealm(obj);
    }

    /**
     * Rejects an object managed by a Realm on another thread. It returns an object already managed
     * by a Realm with this path unchanged, returns the cached copy if this walk already copied the
     * object, and otherwise delegates to copy.
     */
    public static com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field copyOrUpdate(Realm realm, com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread check comes first, so an object from another thread's Realm is rejected even
        // when the path matches.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Paths are compared as strings, so a managed object from another Realm instance of the
        // same file on this thread is returned without copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies for the duration of one copy
        // operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row, then fills its four lists from the source object. For each
     * element it uses the cached managed copy if there is one, otherwise it calls
     * Contacts_ValueRealmProxy.copyOrUpdate. Element order is kept.
     */
    public static com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field copy(Realm realm, com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field) cachedRealmObject;
        } else {
            com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field realmObject = realm.createObjectInternal(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field.class, false, Collections.<String>emptyList());
            // The new object is recorded before its lists are walked, so any later lookup of
            // newObject in the same walk gets this row instead of creating another one.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            RealmList<Contacts_Value> emailList = ((Contacts_FieldRealmProxyInterface) newObject).realmGet$email();
            // A null source list adds nothing to the new object's email list.
            if (emailList != null) {
                RealmList<Contacts_Value> emailRealmList = ((Contacts_FieldRealmProxyInterface) realmObject).realmGet$email();
                for (int i = 0; i < emailList.size(); i++) {
                    Contacts_Value emailItem = emailList.get(i);
                    Contacts_Value cacheemail = (Contacts_Value) cache.get(emailItem);
                    if (cacheemail != null) {
                        emailRealmList.add(cacheemail);
                    } else {
                        // update and the same cache are passed down, so the whole graph shares one
                        // identity map.
                        emailRealmList.add(Contacts_ValueRealmProxy.copyOrUpdate(realm, emailList.get(i), update, cache));
                    }
                }
            }
            // phone is filled like email: cached copies first, otherwise copyOrUpdate, in source
            // order.
            RealmList<Contacts_Value> phoneList = ((Contacts_FieldRealmProxyInterface) newObject).realmGet$phone();
            if (phoneList != null) {
                RealmList<Contacts_Value> phoneRealmList = ((Contacts_FieldRealmProxyInterface) realmObject).realmGet$phone();
                for (int i = 0; i < phoneList.size(); i++) {
                    Contacts_Value phoneItem = phoneList.get(i);
                    Contacts_Value cachephone = (Contacts_Value) cache.get(phoneItem);
                    if (cachephone != null) {
                        phoneRealmList.add(cachephone);
                    } else {
                        phoneRealmList.add(Contacts_ValueRealmProxy.copyOrUpdate(realm, phoneList.get(i), update, cache));
                    }
                }
            }
            // birthday is filled like email, with cached copies reused.
            RealmList<Contacts_Value> birthdayList = ((Contacts_FieldRealmProxyInterface) newObject).realmGet$birthday();
            if (birthdayList != null) {
                RealmList<Contacts_Value> birthdayRealmList = ((Contacts_FieldRealmProxyInterface) realmObject).realmGet$birthday();
                for (int i = 0; i < birthdayList.size(); i++) {
                    Contacts_Value birthdayItem = birthdayList.get(i);
                    Contacts_Value cachebirthday = (Contacts_Value) cache.get(birthdayItem);
                    if (cachebirthday != null) {
                        birthdayRealmList.add(cachebirthday);
                    } else {
                        birthdayRealmList.add(Contacts_ValueRealmProxy.copyOrUpdate(realm, birthdayList.get(i), update, cache));
                    }
                }
            }
            // address is filled like email, with cached copies reused.
            RealmList<Contacts_Value> addressList = ((Contacts_FieldRealmProxyInterface) newObject).realmGet$address();
            if (addressList != null) {
                RealmList<Contacts_Value> addressRealmList = ((Contacts_FieldRealmProxyInterface) realmObject).realmGet$address();
                for (int i = 0; i < addressList.size(); i++) {
                    Contacts_Value addressItem = addressList.get(i);
                    Contacts_Value cacheaddress = (Contacts_Value) cache.get(addressItem);
                    if (cacheaddress != null) {
                        addressRealmList.add(cacheaddress);
                    } else {
                        addressRealmList.add(Contacts_ValueRealmProxy.copyOrUpdate(realm, addressList.get(i), update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    /**
     * Writes one object through native table and link-view pointers without creating a proxy, and
     * returns its row index. An object already managed by a Realm with the same path just returns
     * its existing row index and writes nothing.
     */
    public static long insert(Realm realm, com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field.class);
        long tableNativePtr = table.getNativeTablePointer();
        Contacts_FieldColumnInfo columnInfo = (Contacts_FieldColumnInfo) realm.schema.getColumnInfo(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field.class);
        // Adds one empty row. Its index goes into the cache before any list is written, so a
        // reference back to this object in the same walk resolves to this row.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        RealmList<Contacts_Value> emailList = ((Contacts_FieldRealmProxyInterface) object).realmGet$email();
        if (emailList != null) {
            // Opens a native handle to this row's email list. Each handle opened in this method is
            // closed with nativeClose after its loop.
            long emailNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.emailIndex, rowIndex);
            for (Contacts_Value emailItem : emailList) {
                Long cacheItemIndexemail = cache.get(emailItem);
                if (cacheItemIndexemail == null) {
                    // A child not yet in the cache is inserted through
                    // Contacts_ValueRealmProxy.insert, which returns the child's row index for
                    // linking.
                    cacheItemIndexemail = Contacts_ValueRealmProxy.insert(realm, emailItem, cache);
                }
                // Appends the child's row index, so the stored list keeps the source iteration
                // order.
                LinkView.nativeAdd(emailNativeLinkViewPtr, cacheItemIndexemail);
            }
            LinkView.nativeClose(emailNativeLinkViewPtr);
        }
        // phone is written like email; a null source list opens no handle and writes nothing.
        RealmList<Contacts_Value> phoneList = ((Contacts_FieldRealmProxyInterface) object).realmGet$phone();
        if (phoneList != null) {
            long phoneNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.phoneIndex, rowIndex);
            for (Contacts_Value phoneItem : phoneList) {
                Long cacheItemIndexphone = cache.get(phoneItem);
                if (cacheItemIndexphone == null) {
                    cacheItemIndexphone = Contacts_ValueRealmProxy.insert(realm, phoneItem, cache);
                }
                LinkView.nativeAdd(phoneNativeLinkViewPtr, cacheItemIndexphone);
            }
            LinkView.nativeClose(phoneNativeLinkViewPtr);
        }
        // birthday is written like email.
        RealmList<Contacts_Value> birthdayList = ((Contacts_FieldRealmProxyInterface) object).realmGet$birthday();
        if (birthdayList != null) {
            long birthdayNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.birthdayIndex, rowIndex);
            for (Contacts_Value birthdayItem : birthdayList) {
                Long cacheItemIndexbirthday = cache.get(birthdayItem);
                if (cacheItemIndexbirthday == null) {
                    cacheItemIndexbirthday = Contacts_ValueRealmProxy.insert(realm, birthdayItem, cache);
                }
                LinkView.nativeAdd(birthdayNativeLinkViewPtr, cacheItemIndexbirthday);
            }
            LinkView.nativeClose(birthdayNativeLinkViewPtr);
        }
        // address is written like email.
        RealmList<Contacts_Value> addressList = ((Contacts_FieldRealmProxyInterface) object).realmGet$address();
        if (addressList != null) {
            long addressNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.addressIndex, rowIndex);
            for (Contacts_Value addressItem : addressList) {
                Long cacheItemIndexaddress = cache.get(addressItem);
                if (cacheItemIndexaddress == null) {
                    cacheItemIndexaddress = Contacts_ValueRealmProxy.insert(realm, addressItem, cache);
                }
                LinkView.nativeAdd(addressNativeLinkViewPtr, cacheItemIndexaddress);
            }
            LinkView.nativeClose(addressNativeLinkViewPtr);
        }
        return rowIndex;
    }

    /**
     * Does the same per-object work as the single insert for every object in the iterator. It
     * fetches the table, native pointer and column info once for the whole batch, and returns
     * nothing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field.class);
        long tableNativePtr = table.getNativeTablePointer();
        Contacts_FieldColumnInfo columnInfo = (Contacts_FieldColumnInfo) realm.schema.getColumnInfo(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field.class);
        com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field object = null;
        while (objects.hasNext()) {
            object = (com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field) objects.next();
            // Objects already in the cache are skipped. Example: an iterator yielding the same
            // object twice adds only one row, because the first pass records it.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from a Realm with the same path only has its existing row
                    // index recorded, and no row is added.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each new object gets its own empty row, recorded before its lists are written.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                RealmList<Contacts_Value> emailList = ((Contacts_FieldRealmProxyInterface) object).realmGet$email();
                if (emailList != null) {
                    long emailNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.emailIndex, rowIndex);
                    for (Contacts_Value emailItem : emailList) {
                        Long cacheItemIndexemail = cache.get(emailItem);
                        if (cacheItemIndexemail == null) {
                            cacheItemIndexemail = Contacts_ValueRealmProxy.insert(realm, emailItem, cache);
                        }
                        LinkView.nativeAdd(emailNativeLinkViewPtr, cacheItemIndexemail);
                    }
                    LinkView.nativeClose(emailNativeLinkViewPtr);
                }
                RealmList<Contacts_Value> phoneList = ((Contacts_FieldRealmProxyInterface) object).realmGet$phone();
                if (phoneList != null) {
                    long phoneNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.phoneIndex, rowIndex);
                    for (Contacts_Value phoneItem : phoneList) {
                        Long cacheItemIndexphone = cache.get(phoneItem);
                        if (cacheItemIndexphone == null) {
                            cacheItemIndexphone = Contacts_ValueRealmProxy.insert(realm, phoneItem, cache);
                        }
                        LinkView.nativeAdd(phoneNativeLinkViewPtr, cacheItemIndexphone);
                    }
                    LinkView.nativeClose(phoneNativeLinkViewPtr);
                }
                RealmList<Contacts_Value> birthdayList = ((Contacts_FieldRealmProxyInterface) object).realmGet$birthday();
                if (birthdayList != null) {
                    long birthdayNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.birthdayIndex, rowIndex);
                    for (Contacts_Value birthdayItem : birthdayList) {
                        Long cacheItemIndexbirthday = cache.get(birthdayItem);
                        if (cacheItemIndexbirthday == null) {
                            cacheItemIndexbirthday = Contacts_ValueRealmProxy.insert(realm, birthdayItem, cache);
                        }
                        LinkView.nativeAdd(birthdayNativeLinkViewPtr, cacheItemIndexbirthday);
                    }
                    LinkView.nativeClose(birthdayNativeLinkViewPtr);
                }
                RealmList<Contacts_Value> addressList = ((Contacts_FieldRealmProxyInterface) object).realmGet$address();
                if (addressList != null) {
                    long addressNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.addressIndex, rowIndex);
                    for (Contacts_Value addressItem : addressList) {
                        Long cacheItemIndexaddress = cache.get(addressItem);
                        if (cacheItemIndexaddress == null) {
                            cacheItemIndexaddress = Contacts_ValueRealmProxy.insert(realm, addressItem, cache);
                        }
                        LinkView.nativeAdd(addressNativeLinkViewPtr, cacheItemIndexaddress);
                    }
                    LinkView.nativeClose(addressNativeLinkViewPtr);
                }
            }
        }
    }

    /**
     * Like insert, except each list handle is opened and cleared even when the source list is
     * null, and children go through Contacts_ValueRealmProxy.insertOrUpdate. No existing row is
     * looked up: an object not managed by a Realm with the same path always gets a new row.
     */
    public static long insertOrUpdate(Realm realm, com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field.class);
        long tableNativePtr = table.getNativeTablePointer();
        Contacts_FieldColumnInfo columnInfo = (Contacts_FieldColumnInfo) realm.schema.getColumnInfo(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        long emailNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.emailIndex, rowIndex);
        // Clearing before filling means the list ends with exactly the source elements, and a null
        // source leaves it empty.
        LinkView.nativeClear(emailNativeLinkViewPtr);
        RealmList<Contacts_Value> emailList = ((Contacts_FieldRealmProxyInterface) object).realmGet$email();
        if (emailList != null) {
            for (Contacts_Value emailItem : emailList) {
                Long cacheItemIndexemail = cache.get(emailItem);
                if (cacheItemIndexemail == null) {
                    // A child not yet in the cache goes through Contacts_Value's insertOrUpdate,
                    // and the row index it returns is linked.
                    cacheItemIndexemail = Contacts_ValueRealmProxy.insertOrUpdate(realm, emailItem, cache);
                }
                LinkView.nativeAdd(emailNativeLinkViewPtr, cacheItemIndexemail);
            }
        }
        LinkView.nativeClose(emailNativeLinkViewPtr);
        // phone is cleared, then filled like email.
        long phoneNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.phoneIndex, rowIndex);
        LinkView.nativeClear(phoneNativeLinkViewPtr);
        RealmList<Contacts_Value> phoneList = ((Contacts_FieldRealmProxyInterface) object).realmGet$phone();
        if (phoneList != null) {
            for (Contacts_Value phoneItem : phoneList) {
                Long cacheItemIndexphone = cache.get(phoneItem);
                if (cacheItemIndexphone == null) {
                    cacheItemIndexphone = Contacts_ValueRealmProxy.insertOrUpdate(realm, phoneItem, cache);
                }
                LinkView.nativeAdd(phoneNativeLinkViewPtr, cacheItemIndexphone);
            }
        }
        LinkView.nativeClose(phoneNativeLinkViewPtr);
        // birthday is cleared, then filled like email.
        long birthdayNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.birthdayIndex, rowIndex);
        LinkView.nativeClear(birthdayNativeLinkViewPtr);
        RealmList<Contacts_Value> birthdayList = ((Contacts_FieldRealmProxyInterface) object).realmGet$birthday();
        if (birthdayList != null) {
            for (Contacts_Value birthdayItem : birthdayList) {
                Long cacheItemIndexbirthday = cache.get(birthdayItem);
                if (cacheItemIndexbirthday == null) {
                    cacheItemIndexbirthday = Contacts_ValueRealmProxy.insertOrUpdate(realm, birthdayItem, cache);
                }
                LinkView.nativeAdd(birthdayNativeLinkViewPtr, cacheItemIndexbirthday);
            }
        }
        LinkView.nativeClose(birthdayNativeLinkViewPtr);
        // address is cleared, then filled like email.
        long addressNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.addressIndex, rowIndex);
        LinkView.nativeClear(addressNativeLinkViewPtr);
        RealmList<Contacts_Value> addressList = ((Contacts_FieldRealmProxyInterface) object).realmGet$address();
        if (addressList != null) {
            for (Contacts_Value addressItem : addressList) {
                Long cacheItemIndexaddress = cache.get(addressItem);
                if (cacheItemIndexaddress == null) {
                    cacheItemIndexaddress = Contacts_ValueRealmProxy.insertOrUpdate(realm, addressItem, cache);
                }
                LinkView.nativeAdd(addressNativeLinkViewPtr, cacheItemIndexaddress);
            }
        }
        LinkView.nativeClose(addressNativeLinkViewPtr);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: it uses the same cache-skip and same-path rules as the batch
     * insert and the same clear-then-fill list writes as the single insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field.class);
        long tableNativePtr = table.getNativeTablePointer();
        Contacts_FieldColumnInfo columnInfo = (Contacts_FieldColumnInfo) realm.schema.getColumnInfo(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field.class);
        com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field object = null;
        while (objects.hasNext()) {
            object = (com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field) objects.next();
            // A repeated object in the iterator is skipped once it has been recorded in the cache.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Always a new empty row for an object not yet cached; no existing row is searched
                // for.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                long emailNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.emailIndex, rowIndex);
                    LinkView.nativeClear(emailNativeLinkViewPtr);
                    RealmList<Contacts_Value> emailList = ((Contacts_FieldRealmProxyInterface) object).realmGet$email();
                    if (emailList != null) {
                        for (Contacts_Value emailItem : emailList) {
                            Long cacheItemIndexemail = cache.get(emailItem);
                            if (cacheItemIndexemail == null) {
                                cacheItemIndexemail = Contacts_ValueRealmProxy.insertOrUpdate(realm, emailItem, cache);
                            }
                            LinkView.nativeAdd(emailNativeLinkViewPtr, cacheItemIndexemail);
                        }
                    }
                    LinkView.nativeClose(emailNativeLinkViewPtr);
                long phoneNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.phoneIndex, rowIndex);
                    LinkView.nativeClear(phoneNativeLinkViewPtr);
                    RealmList<Contacts_Value> phoneList = ((Contacts_FieldRealmProxyInterface) object).realmGet$phone();
                    if (phoneList != null) {
                        for (Contacts_Value phoneItem : phoneList) {
                            Long cacheItemIndexphone = cache.get(phoneItem);
                            if (cacheItemIndexphone == null) {
                                cacheItemIndexphone = Contacts_ValueRealmProxy.insertOrUpdate(realm, phoneItem, cache);
                            }
                            LinkView.nativeAdd(phoneNativeLinkViewPtr, cacheItemIndexphone);
                        }
                    }
                    LinkView.nativeClose(phoneNativeLinkViewPtr);
                long birthdayNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.birthdayIndex, rowIndex);
                    LinkView.nativeClear(birthdayNativeLinkViewPtr);
                    RealmList<Contacts_Value> birthdayList = ((Contacts_FieldRealmProxyInterface) object).realmGet$birthday();
                    if (birthdayList != null) {
                        for (Contacts_Value birthdayItem : birthdayList) {
                            Long cacheItemIndexbirthday = cache.get(birthdayItem);
                            if (cacheItemIndexbirthday == null) {
                                cacheItemIndexbirthday = Contacts_ValueRealmProxy.insertOrUpdate(realm, birthdayItem, cache);
                            }
                            LinkView.nativeAdd(birthdayNativeLinkViewPtr, cacheItemIndexbirthday);
                        }
                    }
                    LinkView.nativeClose(birthdayNativeLinkViewPtr);
                long addressNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.addressIndex, rowIndex);
                    LinkView.nativeClear(addressNativeLinkViewPtr);
                    RealmList<Contacts_Value> addressList = ((Contacts_FieldRealmProxyInterface) object).realmGet$address();
                    if (addressList != null) {
                        for (Contacts_Value addressItem : addressList) {
                            Long cacheItemIndexaddress = cache.get(addressItem);
                            if (cacheItemIndexaddress == null) {
                                cacheItemIndexaddress = Contacts_ValueRealmProxy.insertOrUpdate(realm, addressItem, cache);
                            }
                            LinkView.nativeAdd(addressNativeLinkViewPtr, cacheItemIndexaddress);
                        }
                    }
                    LinkView.nativeClose(addressNativeLinkViewPtr);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object down to maxDepth, copying children at the next
     * depth. The cache maps each managed object to its detached copy and the shallowest depth it
     * was reached at. Example: depth 0 with maxDepth 0 gives a copy whose four lists are null;
     * depth 0 with maxDepth 1 also copies each Contacts_Value at depth 1.
     */
    public static com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field createDetachedCopy(com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Lists are walked only when currentDepth is below maxDepth, so child calls receive
        // nextDepth no greater than maxDepth. This depth test therefore matters only for the first
        // call; for example, depth 2 with maxDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field unmanagedObject;
        if (cachedObject != null) {
             // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field)cachedObject.object;
            }
            unmanagedObject = (com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
                unmanagedObject = new com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field();
            // Cached before its lists are filled, so a later visit to the same managed object in
            // this walk gets this same instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, (RealmModel) unmanagedObject));
        }
        // At the depth limit the list is set to null rather than to an empty list.
        if (currentDepth == maxDepth) {
            ((Contacts_FieldRealmProxyInterface) unmanagedObject).realmSet$email(null);
        } else {
            RealmList<Contacts_Value> managedemailList = ((Contacts_FieldRealmProxyInterface) realmObject).realmGet$email();
            RealmList<Contacts_Value> unmanagedemailList = new RealmList<Contacts_Value>();
            ((Contacts_FieldRealmProxyInterface) unmanagedObject).realmSet$email(unmanagedemailList);
            int nextDepth = currentDepth + 1;
            // The size is read once, before the child copies are made.
            int size = managedemailList.size();
            for (int i = 0; i < size; i++) {
                Contacts_Value item = Contacts_ValueRealmProxy.createDetachedCopy(managedemailList.get(i), nextDepth, maxDepth, cache);
                unmanagedemailList.add(item);
            }
        }
        // phone is cut to null at the limit, otherwise copied element by element at nextDepth.
        if (currentDepth == maxDepth) {
            ((Contacts_FieldRealmProxyInterface) unmanagedObject).realmSet$phone(null);
        } else {
            RealmList<Contacts_Value> managedphoneList = ((Contacts_FieldRealmProxyInterface) realmObject).realmGet$phone();
            RealmList<Contacts_Value> unmanagedphoneList = new RealmList<Contacts_Value>();
            ((Contacts_FieldRealmProxyInterface) unmanagedObject).realmSet$phone(unmanagedphoneList);
            int nextDepth = currentDepth + 1;
            int size = managedphoneList.size();
            for (int i = 0; i < size; i++) {
                Contacts_Value item = Contacts_ValueRealmProxy.createDetachedCopy(managedphoneList.get(i), nextDepth, maxDepth, cache);
                unmanagedphoneList.add(item);
            }
        }
        // birthday is cut to null at the limit, otherwise copied at nextDepth.
        if (currentDepth == maxDepth) {
            ((Contacts_FieldRealmProxyInterface) unmanagedObject).realmSet$birthday(null);
        } else {
            RealmList<Contacts_Value> managedbirthdayList = ((Contacts_FieldRealmProxyInterface) realmObject).realmGet$birthday();
            RealmList<Contacts_Value> unmanagedbirthdayList = new RealmList<Contacts_Value>();
            ((Contacts_FieldRealmProxyInterface) unmanagedObject).realmSet$birthday(unmanagedbirthdayList);
            int nextDepth = currentDepth + 1;
            int size = managedbirthdayList.size();
            for (int i = 0; i < size; i++) {
                Contacts_Value item = Contacts_ValueRealmProxy.createDetachedCopy(managedbirthdayList.get(i), nextDepth, maxDepth, cache);
                unmanagedbirthdayList.add(item);
            }
        }
        // address is cut to null at the limit, otherwise copied at nextDepth.
        if (currentDepth == maxDepth) {
            ((Contacts_FieldRealmProxyInterface) unmanagedObject).realmSet$address(null);
        } else {
            RealmList<Contacts_Value> managedaddressList = ((Contacts_FieldRealmProxyInterface) realmObject).realmGet$address();
            RealmList<Contacts_Value> unmanagedaddressList = new RealmList<Contacts_Value>();
            ((Contacts_FieldRealmProxyInterface) unmanagedObject).realmSet$address(unmanagedaddressList);
            int nextDepth = currentDepth + 1;
            int size = managedaddressList.size();
            for (int i = 0; i < size; i++) {
                Contacts_Value item = Contacts_ValueRealmProxy.createDetachedCopy(managedaddressList.get(i), nextDepth, maxDepth, cache);
                unmanagedaddressList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid fails. Otherwise it shows only the size of
     * each list, not its contents. Example: two emails and three empty lists give "Contacts_Field
     * =
     * [{email:RealmList<Contacts_Value>[2]},{phone:RealmList<Contacts_Value>[0]},{birthday:RealmList<Contacts_Value>[0]},{address:RealmList<Contacts_Value>[0]}]".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Contacts_Field = [");
        stringBuilder.append("{email:");
        stringBuilder.append("RealmList<Contacts_Value>[").append(realmGet$email().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append("RealmList<Contacts_Value>[").append(realmGet$phone().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{birthday:");
        stringBuilder.append("RealmList<Contacts_Value>[").append(realmGet$birthday().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append("RealmList<Contacts_Value>[").append(realmGet$address().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the field without lazy injection. After the constructor finishes it is non-null,
     * because the constructor injects it whenever it is still null.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and row index with the usual 31-multiplier scheme. Two
     * proxies for the same row in the same file hash alike, which matches equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into an int by XOR-ing its two halves. Example: rowIndex 5 adds 5,
        // while rowIndex 2^32 + 1 folds to 2^32, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same Realm path, table name and row index,
     * whatever the list contents. Two separate proxy instances for one row therefore compare
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test means a plain Contacts_Field never equals a proxy, even with identical
        // list contents.
        if (o == null || getClass() != o.getClass()) return false;

        Contacts_FieldRealmProxy other = (Contacts_FieldRealmProxy) o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != other.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
