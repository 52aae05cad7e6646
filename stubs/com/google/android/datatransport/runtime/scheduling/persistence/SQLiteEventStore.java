// Stand-in for datatransport's SQLiteEventStore: events in one table of a real SQLite database.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.ArrayList;

public class SQLiteEventStore implements EventStore {
    public static final String TABLE = "events";
    private final SQLiteDatabase db;

    public SQLiteEventStore(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY,"
                + " backend_name TEXT NOT NULL, payload TEXT, expires_at INTEGER NOT NULL)");
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /** Removes the events whose time has passed and returns how many went. */
    @Override
    public int cleanUp() {
        return db.delete(TABLE, "expires_at < ?", new String[]{String.valueOf(System.currentTimeMillis())});
    }

    /** The payloads of the context's events, oldest first. */
    public static ArrayList<String> a(SQLiteEventStore store, TransportContext context, SQLiteDatabase db) {
        ArrayList<String> events = new ArrayList<>();
        try (Cursor cursor = db.query(TABLE, new String[]{"payload"}, "backend_name = ?",
                new String[]{context.getBackendName()}, null, null, "_id")) {
            while (cursor.moveToNext()) {
                events.add(cursor.getString(0));
            }
        }
        return events;
    }

    /** Whether the context has any events stored. */
    public static Boolean b(SQLiteEventStore store, TransportContext context, SQLiteDatabase db) {
        return DatabaseUtils.queryNumEntries(db, TABLE, "backend_name = ?", new String[]{context.getBackendName()}) > 0;
    }
}
