/*
 * Creates the SQLite reports table, where each row carries a type, code, message, extra text,
 * device text, a time and a sent flag starting at 0; version upgrades go through a native method.
 */
package com.testin.agent.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类
 *
 * 负责创建和升级 SQLite 数据库。
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE reports (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, code INTEGER,"
                + " message TEXT, ext TEXT, device TEXT, time INTEGER, sent INTEGER DEFAULT 0)");
    }
    @Override
    public native void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
