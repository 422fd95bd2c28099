package com.testin.agent.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.List;

/**
 * 数据库管理器
 *
 * 封装 SQLite 操作，提供报告记录的增删改查。
 */
public class DatabaseManager {

    private DatabaseHelper dbHelper = null;
    private Context context;

    /**
     * The constructor opens the database at once, so dbHelper is set before any other call.
     */
    public DatabaseManager(Context context) {
        this.context = context;
        open();
    }

    public native boolean insert(ReportRecord record);
    public native boolean delete(ReportRecord record);
    public native List loadAll();
    public native List loadPending();
    private native ContentValues toValues(ReportRecord record);
    private native ReportRecord toRecord(Cursor cursor);
    public native void markSent();
    public native void clear();
    public native int count();
    private native void openDatabase();
    public native void open();
    public native void close();
    public native void purge();
}
