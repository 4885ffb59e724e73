/*
 * Stores, per local file path, the etag and byte size that a server reported for that file, so a
 * partial download can later be resumed or recognised as complete. putEntry overwrites the row for
 * a path and getEntry reads it back. Each call opens its own database handle and closes it before
 * returning, so the calls share no open connection and need no particular order.
 */
package app.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class DownloadHistoryDb extends SQLiteOpenHelper {

    public DownloadHistoryDb(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The absolute file path is the primary key, so one file has at most one history row.
        final String sql = "create table download_history (file text primary key,etag text,size integer);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void putEntry(File file, HistoryEntry entry) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("file", file.getAbsolutePath());
        contentValues.put("etag", entry.etag);
        contentValues.put("size", Long.valueOf(entry.size));
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            // replace inserts the row or overwrites the one with the same path, so repeated calls
            // keep only the latest etag and size.
            db.replace("download_history", null, contentValues);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    public HistoryEntry getEntry(File file) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getReadableDatabase();
            cursor = db.query("download_history", new String[]{"etag", "size"}, "file=?", new String[]{file.getAbsolutePath()}, null, null, null);
            if (cursor.moveToFirst()) {
                return new HistoryEntry(cursor.getString(cursor.getColumnIndex("etag")), cursor.getLong(cursor.getColumnIndex("size")));
            }
            // Null means no history exists for this path; the download loop then fetches the file
            // from the start without range headers.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }
}
