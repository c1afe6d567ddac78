/*
 * Keeps one row per event, with an increasing id, the target's backend name, its extras as Base64
 * text (empty for null) and the payload. persist adds a row, loadActiveTargets lists each distinct
 * backend-and-extras pair that has rows, loadBatch reads one such target's rows in id order, and
 * remove deletes given rows together. A target is matched by equal name and equal encoded extras.
 */
package persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import destination.TransportTarget;

/**
 * Keeps the events waiting for upload in a SQLite database, so that they outlive the process.
 */
public class EventStore extends SQLiteOpenHelper {
    private static final String TABLE = "events";

    public EventStore(Context context, String databaseName) {
        super(context, databaseName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // extras can be NOT NULL because encode turns null extras into empty text, which
        // loadActiveTargets turns back into null.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, backend_name TEXT NOT NULL,"
                + " extras TEXT NOT NULL, payload TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores an event for the target and returns its id. */
    public long persist(TransportTarget target, String event) {
        ContentValues values = new ContentValues();
        values.put("backend_name", target.getBackendName());
        values.put("extras", encode(target.getExtras()));
        values.put("payload", event);
        // insert gives the new row's id, or -1 if the insert failed.
        return getWritableDatabase().insert(TABLE, null, values);
    }

    /** The target's stored events, oldest first. */
    public List<PersistedEvent> loadBatch(TransportTarget target) {
        List<PersistedEvent> events = new ArrayList<>();
        // Ordering by _id gives oldest first, since AUTOINCREMENT ids only grow.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"_id", "payload"},
                "backend_name = ? AND extras = ?", new String[]{target.getBackendName(), encode(target.getExtras())},
                null, null, "_id")) {
            while (cursor.moveToNext()) {
                events.add(new PersistedEvent(cursor.getLong(0), target, cursor.getString(1)));
            }
        }
        return events;
    }

    /** Every target that has stored events. */
    public List<TransportTarget> loadActiveTargets() {
        List<TransportTarget> targets = new ArrayList<>();
        // The first argument asks for distinct rows, so a target with many events appears once.
        try (Cursor cursor = getReadableDatabase().query(true, TABLE, new String[]{"backend_name", "extras"},
                null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                String extras = cursor.getString(1);
                targets.add(new TransportTarget(cursor.getString(0),
                        extras.isEmpty() ? null : Base64.decode(extras, Base64.NO_WRAP)));
            }
        }
        return targets;
    }

    /** Deletes the events. */
    public void remove(Iterable<PersistedEvent> events) {
        SQLiteDatabase db = getWritableDatabase();
        // The deletes commit together only when the loop completes; an exception skips
        // setTransactionSuccessful, so endTransaction rolls every delete back.
        db.beginTransaction();
        try {
            for (PersistedEvent event : events) {
                db.delete(TABLE, "_id = ?", new String[]{String.valueOf(event.getId())});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static String encode(byte[] extras) {
        // NO_WRAP leaves out line breaks, so equal bytes always give the same single-line text to
        // compare in queries.
        return extras == null ? "" : Base64.encodeToString(extras, Base64.NO_WRAP);
    }
}
