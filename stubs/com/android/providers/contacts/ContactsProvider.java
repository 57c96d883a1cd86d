// Stand-in for the phone's own address book (the ContactsContract provider, authority com.android.contacts):
// raw contacts and their data rows held in memory. Not the platform's code.
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rows of two tables: raw_contacts (one per contact, its contact_id is its own id) and data (name,
 * phone, email... rows of a raw contact). Deleting a raw contact deletes its data rows. Selections
 * are conditions "column = value" or "column != value" joined by AND, values literal or "?".
 * Register it in a test with {@code Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY)}.
 */
public class ContactsProvider extends ContentProvider {

    private static final int RAW = 1;
    private static final int RAW_ID = 2;
    private static final int DATA = 3;
    private static final int DATA_ID = 4;

    private static final String[] DATA_COLUMNS = {"_id", "raw_contact_id", "contact_id", "mimetype",
            "data1", "data2", "data3", "data4", "data5", "data6", "data7", "data8", "data9", "data10",
            "data11", "data12", "data13", "data14", "data15", "sort_key_alt"};
    private static final String[] RAW_COLUMNS = {"_id", "contact_id", "account_type", "account_name", "deleted"};
    private static final Pattern CONDITION = Pattern.compile("\\s*(\\w+)\\s*(!=|=)\\s*(\\?|'[^']*'|[^\\s]+)\\s*");

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    private final List<Map<String, Object>> rawContacts = new ArrayList<Map<String, Object>>();
    private final List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
    private long nextRawId = 1;
    private long nextDataId = 1;

    @Override
    public boolean onCreate() {
        matcher.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW);
        matcher.addURI(ContactsContract.AUTHORITY, "raw_contacts/#", RAW_ID);
        matcher.addURI(ContactsContract.AUTHORITY, "data", DATA);
        matcher.addURI(ContactsContract.AUTHORITY, "data/#", DATA_ID);
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        for (String key : values.keySet()) {
            row.put(key, values.get(key));
        }
        switch (matcher.match(uri)) {
            case RAW:
                long rawId = nextRawId++;
                row.put("_id", rawId);
                // Each raw contact is its own contact here, whereas the platform provider
                // aggregates raw contacts, so several of them can share one contact_id.
                row.put("contact_id", rawId);
                row.put("deleted", 0);
                rawContacts.add(row);
                return ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawId);
            case DATA:
                Map<String, Object> raw = find(rawContacts, String.valueOf(row.get("raw_contact_id")));
                if (raw == null) {
                    throw new IllegalArgumentException("no raw contact " + row.get("raw_contact_id"));
                }
                long dataId = nextDataId++;
                row.put("_id", dataId);
                row.put("raw_contact_id", raw.get("_id"));
                if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(row.get("mimetype"))) {
                    nameRow(row);
                }
                data.add(row);
                return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId);
            default:
                throw new IllegalArgumentException("unknown uri " + uri);
        }
    }

    /** A display name given alone becomes the given name; the phonetic sort key follows the name. */
    private static void nameRow(Map<String, Object> row) {
        Object display = row.get("data1");
        if (display != null && row.get("data2") == null && row.get("data3") == null) {
            row.put("data2", display);
        }
        if (display != null) {
            StringBuilder key = new StringBuilder();
            for (char c : display.toString().toCharArray()) {
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
                key.append(pinyin == null || pinyin.length == 0 ? String.valueOf(c) : pinyin[0].replaceAll("\\d", "") + " ");
            }
            row.put("sort_key_alt", key.toString().trim());
        }
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        String[] columns;
        switch (matcher.match(uri)) {
            case RAW:
            case RAW_ID:
                columns = RAW_COLUMNS;
                rows.addAll(rawContacts);
                break;
            case DATA:
            case DATA_ID:
                columns = DATA_COLUMNS;
                for (Map<String, Object> row : data) {
                    Map<String, Object> view = new LinkedHashMap<String, Object>(row);
                    view.put("contact_id", find(rawContacts, String.valueOf(row.get("raw_contact_id"))).get("contact_id"));
                    rows.add(view);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown uri " + uri);
        }
        rows = select(rows, uri, selection, selectionArgs);
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            // Only the first word of sortOrder is used and rows are always sorted ascending, so
            // DESC and further columns are ignored, unlike the SQL ordering the platform provider
            // applies.
            final String column = sortOrder.trim().split("\\s+")[0];
            Collections.sort(rows, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return compareValues(a.get(column), b.get(column));
                }
            });
        }
        if (projection == null) {
            projection = columns;
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = matcher.match(uri);
        List<Map<String, Object>> table = match == RAW || match == RAW_ID ? rawContacts : data;
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
        List<Map<String, Object>> gone = select(new ArrayList<Map<String, Object>>(table), uri, selection, selectionArgs);
        // Rows are removed outright here; for a caller that is not a sync adapter, the platform
        // provider only marks a raw contact deleted.
        table.removeAll(gone);
        if (table == rawContacts) {
            for (Map<String, Object> raw : gone) {
                for (int i = data.size() - 1; i >= 0; i--) {
                    if (String.valueOf(raw.get("_id")).equals(String.valueOf(data.get(i).get("raw_contact_id")))) {
                        data.remove(i);
                    }
                }
            }
        }
        return gone.size();
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = matcher.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
        List<Map<String, Object>> rows = select(match == RAW || match == RAW_ID ? rawContacts : data, uri, selection, selectionArgs);
        for (Map<String, Object> row : rows) {
            for (String key : values.keySet()) {
                row.put(key, values.get(key));
            }
        }
        return rows.size();
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, whereas the platform provider returns the MIME type of a contacts uri.
        return null;
    }

    private static Map<String, Object> find(List<Map<String, Object>> table, String id) {
        for (Map<String, Object> row : table) {
            if (String.valueOf(row.get("_id")).equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** The rows matching the uri's id (if any) and every condition of the selection. */
    private List<Map<String, Object>> select(List<Map<String, Object>> rows, Uri uri, String selection, String[] args) {
        int match = matcher.match(uri);
        String id = match == RAW_ID || match == DATA_ID ? uri.getLastPathSegment() : null;
        List<String[]> conditions = new ArrayList<String[]>();
        int arg = 0;
        if (selection != null && !selection.trim().isEmpty()) {
            // Only "column = value" and "column != value" conditions joined by AND are accepted,
            // and anything else throws; the platform provider takes any SQL where clause.
            for (String part : selection.split("(?i)\\s+AND\\s+")) {
                Matcher m = CONDITION.matcher(part);
                if (!m.matches()) {
                    throw new IllegalArgumentException("unsupported selection " + selection);
                }
                String value = m.group(3);
                if ("?".equals(value)) {
                    value = args[arg++];
                } else if (value.startsWith("'")) {
                    value = value.substring(1, value.length() - 1);
                }
                conditions.add(new String[]{m.group(1), m.group(2), value});
            }
        }
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : rows) {
            boolean ok = id == null || id.equals(String.valueOf(row.get("_id")));
            for (String[] c : conditions) {
                boolean equal = String.valueOf(row.get(c[0])).equals(c[2]);
                ok &= "=".equals(c[1]) == equal;
            }
            if (ok) {
                result.add(row);
            }
        }
        return result;
    }

    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a.toString().compareTo(b.toString());
    }
}
