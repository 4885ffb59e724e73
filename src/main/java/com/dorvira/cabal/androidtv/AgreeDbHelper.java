/*
 * Stores one integer agreement value in an SQLite table, always in the row whose idx is 0.
 * saveAgreement overwrites that row and loadAgreement reads it back, returning 0 until a value has
 * been saved. Each call opens and closes its own database handle.
 */
package com.dorvira.cabal.androidtv;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class AgreeDbHelper extends SQLiteOpenHelper {
    public AgreeDbHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory cursorFactory, int databaseVersion) {
        super(context, databaseName, cursorFactory, databaseVersion);
    }

    /**
     * replace() is SQLite's INSERT OR REPLACE, so writing idx 0 again swaps out the old row
     * instead of adding a second one.
     */
    public void saveAgreement(int agree) {
        ContentValues values = new ContentValues();
        values.put("idx", Integer.valueOf(0));
        values.put("agree", Integer.valueOf(agree));
        SQLiteDatabase db = null;

        try {
            db = getWritableDatabase();
            db.replace("AgreeTable", null, values);
        }
        finally {
            if (db != null) {
                db.close();
            }
        }
    }

    public int loadAgreement() {
        Cursor cursor = null;
        SQLiteDatabase db = null;

        try {
            db = getReadableDatabase();
            cursor = db.query("AgreeTable", new String[] {"agree"}, "idx=?", new String[] {"0"}, null, null, null);

            if (cursor.moveToFirst()) {
                int i = cursor.getColumnIndex("agree");
                return cursor.getInt(i);
            }

            // Reached when the table has no idx 0 row yet, so an agreement that was never saved
            // reads as 0.
            return 0;
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
        }
    }

    public void onCreate(SQLiteDatabase db) {
        Log.v("LorreRel", "ArgreeDB onCreate");
        db.execSQL("create table AgreeTable (idx integer primary key,agree integer);");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
