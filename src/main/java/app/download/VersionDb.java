/*
 * Keeps the installed patch version as a single row with key 0 in a SQLite table. getVersion reads
 * it and saveVersion overwrites it. Each call opens and closes its own database handle.
 */
package app.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VersionDb extends SQLiteOpenHelper {

    public VersionDb(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        final String sql = "create table version (idx integer primary key,version integer);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int getVersion() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getReadableDatabase();
            // This class only ever reads and writes the row with idx 0, so it holds the only
            // stored version.
            cursor = db.query("version", new String[]{"version"}, "idx=?", new String[]{"0"}, null, null, null);
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("version"));
            }
            // With no row stored, the version is 0, so Downloader treats every item with an id
            // above 0 as pending.
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    public void saveVersion(int ver) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("idx", Integer.valueOf(0));
        contentValues.put("version", Integer.valueOf(ver));
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            // replace overwrites the row unconditionally, so passing a smaller id lowers the
            // stored version.
            db.replace("version", null, contentValues);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }
}
