/*
 * Serves a contacts list and call log that tests fill, under the platform's contacts and call-log
 * authorities, so the app's own queries and deletes run unchanged in Robolectric. install empties
 * the static lists and registers the provider, and tests then add rows. Call-log requests copy
 * calls into a fresh in-memory SQLite table on every call, while contact requests scan contacts
 * directly. A call-log delete writes the remaining rows back into calls, so tests can assert on
 * that list.
 */
package velledor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Contacts and call log of the test phone, served under their real authorities. */
public class FakePhoneData extends ContentProvider {

    /** Rows: id, display name, number, lookup key. */
    public static final List<Object[]> contacts = new ArrayList<>();
    /** Rows: number, date in milliseconds. */
    public static final List<Object[]> calls = new ArrayList<>();

    /**
     * The lists are static and outlive a single test, so clearing them here gives each test that
     * calls install an empty phone before it adds rows.
     */
    public static void install() {
        contacts.clear();
        calls.clear();
        Robolectric.setupContentProvider(FakePhoneData.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(FakePhoneData.class, CallLog.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (CallLog.AUTHORITY.equals(uri.getAuthority())) {
            // Selection and arguments go straight to SQLite, so the app's where clauses on number
            // or date run as written.
            return callLog().query("calls", projection, selection, args, null, null,
                    sortOrder != null ? sortOrder : CallLog.Calls.DEFAULT_SORT_ORDER);
        }
        String[] all = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.PhoneLookup.LOOKUP_KEY};
        // A null projection yields all four columns. Any column that is named must be one of these
        // four, because its index in all picks the contact field.
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : all);
        String first = uri.getPathSegments().get(0);
        // A path of only data gives the empty cursor, whatever contacts holds.
        if (first.equals("data") && uri.getPathSegments().size() == 1) {
            return cursor; // no photos
        }
        for (Object[] contact : contacts) {
            boolean byNumber = first.equals("phone_lookup");
            // phone_lookup paths match the number exactly against the last segment. A data path
            // matches the id, so data/phones/1 returns the contact with id 1. Any other path
            // returns every contact.
            if (byNumber ? contact[2].equals(uri.getLastPathSegment()) : !first.equals("data") || contact[0].toString().equals(uri.getLastPathSegment())) {
                Object[] row = new Object[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = contact[java.util.Arrays.asList(all).indexOf(cursor.getColumnName(i))];
                }
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        if (CallLog.AUTHORITY.equals(uri.getAuthority())) {
            SQLiteDatabase db = callLog();
            // The table is rebuilt from calls for this request, and its remaining rows then
            // replace calls; for example, deleting two of three calls leaves one entry in the
            // list.
            int deleted = db.delete("calls", selection, args);
            calls.clear();
            try (Cursor left = db.query("calls", null, null, null, null, null, null)) {
                while (left.moveToNext()) {
                    calls.add(new Object[]{left.getString(0), left.getLong(1)});
                }
            }
            db.close();
            return deleted;
        }
        int before = contacts.size();
        // Contacts whose lookup key equals the last path segment are removed, and the result is
        // how many went, zero when none match.
        contacts.removeIf(contact -> contact[3].equals(uri.getLastPathSegment()));
        return before - contacts.size();
    }

    /** The call log as the phone keeps it, in SQLite: newest call first unless a query asks otherwise. */
    private static SQLiteDatabase callLog() {
        // A null path gives an in-memory database, so each call starts empty and holds only what
        // calls contains at that moment.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The columns take the platform's call-log names, so selections written against
        // CallLog.Calls match.
        db.execSQL("CREATE TABLE calls (" + CallLog.Calls.NUMBER + " TEXT, " + CallLog.Calls.DATE + " INTEGER)");
        for (Object[] call : calls) {
            db.execSQL("INSERT INTO calls VALUES (?, ?)", call);
        }
        return db;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Only query and delete act: insert returns null and update reports zero rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
