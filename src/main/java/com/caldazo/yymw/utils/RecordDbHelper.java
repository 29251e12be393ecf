package com.caldazo.yymw.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The service search history: the same table as RecordSQLiteOpenHelper's house history
 * ("records", columns id and name), kept in its own database file so the two lists stay apart.
 */
public class RecordDbHelper extends SQLiteOpenHelper {

    public RecordDbHelper(Context context) {
        super(context, "serve_records.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table records(id integer primary key autoincrement,name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
