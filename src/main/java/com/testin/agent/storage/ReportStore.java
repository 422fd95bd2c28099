/*
 * Report storage over SQLite whose operations, from open and close to listing, deletion, marking
 * sent, existence checks and clearing, are native methods; the constructor stores the context and
 * calls open right away.
 */
package com.testin.agent.storage;

import android.content.Context;

import com.testin.agent.model.EventHeader;

import java.util.List;

/**
 * 报告存储
 *
 * 基于 SQLite 的报告持久化存储。
 */
public class ReportStore {

    private DatabaseHelper dbHelper = null;
    private Context context;

    public ReportStore(Context context) {
        this.context = context;
        open();
    }

    public native void open();
    public native void close();
    public native EventHeader next();
    public native List list();
    public native void deleteById(int id);
    public native void markSent(int id);
    public native boolean exists(String key);
    public native void clear();
}
