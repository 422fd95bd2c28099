/*
 * Reads and writes rows of the reports table through DatabaseHelper, mapping them to ReportRecord
 * objects. A ReportScheduler flush uses one instance in this order: loadPending, then markSent
 * after a successful upload, then purge, then close. The constructor opens the helper, and each
 * call asks it for a readable or writable database.
 */
package com.testin.agent.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库管理器
 *
 * 封装 SQLite 操作，提供报告记录的增删改查。
 */
public class DatabaseManager {

    private DatabaseHelper dbHelper = null;
    private Context context;
    /** The last id loadPending gave: markSent stops there, so what is saved meanwhile stays pending. */
    private long pendingUpTo;

    public DatabaseManager(Context context) {
        this.context = context;
        open();
    }

    public boolean insert(ReportRecord record) {
        // SQLite insert returns -1 on failure, so false means the row was not written; sent is
        // absent from the values and takes its default 0.
        return dbHelper.getWritableDatabase().insert("reports", null, toValues(record)) != -1;
    }
    public native boolean delete(ReportRecord record);
    public native List loadAll();
    public List loadPending() {
        List records = new ArrayList();
        // Rows are ordered by id, so the last one read holds the highest pending id.
        Cursor cursor = dbHelper.getReadableDatabase().query("reports", null, "sent = 0", null, null, null, "id");
        while (cursor.moveToNext()) {
            ReportRecord record = toRecord(cursor);
            records.add(record);
            // With no rows, pendingUpTo keeps its previous value, which is 0 on a new instance.
            pendingUpTo = record.id;
        }
        cursor.close();
        return records;
    }
    private ContentValues toValues(ReportRecord record) {
        ContentValues values = new ContentValues();
        values.put("type", record.type);
        values.put("code", record.code);
        values.put("message", record.message);
        values.put("ext", record.extInfo);
        values.put("device", record.deviceInfo);
        values.put("time", record.time);
        return values;
    }
    private ReportRecord toRecord(Cursor cursor) {
        ReportRecord record = new ReportRecord();
        record.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        record.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
        record.code = cursor.getInt(cursor.getColumnIndexOrThrow("code"));
        record.message = cursor.getString(cursor.getColumnIndexOrThrow("message"));
        record.extInfo = cursor.getString(cursor.getColumnIndexOrThrow("ext"));
        record.deviceInfo = cursor.getString(cursor.getColumnIndexOrThrow("device"));
        record.time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
        return record;
    }
    /** Marks sent the records that loadPending gave. */
    public void markSent() {
        ContentValues sent = new ContentValues();
        sent.put("sent", 1);
        // Example: loadPending returned ids 3 to 7 and a crash saved id 8 during the upload; this
        // update marks 3 to 7 and leaves 8 at sent = 0 for the next flush.
        dbHelper.getWritableDatabase().update("reports", sent, "sent = 0 AND id <= ?", new String[] {String.valueOf(pendingUpTo)});
    }
    public native void clear();
    public native int count();
    private native void openDatabase();
    public void open() {
        // The guard keeps repeated open calls from replacing the helper.
        if (dbHelper == null) {
            dbHelper = new DatabaseHelper(context, "testin_agent.db", 1);
        }
    }
    public void close() {
        dbHelper.close();
    }
    /** Drops the records older than a week, sent or not. */
    public void purge() {
        // The cutoff is in milliseconds, and a row exactly at the cutoff is kept because the test
        // is strictly less than.
        long weekAgo = System.currentTimeMillis() - DateUtils.WEEK_IN_MILLIS;
        dbHelper.getWritableDatabase().delete("reports", "time < ?", new String[] {String.valueOf(weekAgo)});
    }
}
