package com.testin.agent.util;

import android.content.Context;

import com.testin.agent.storage.DatabaseManager;
import com.testin.agent.storage.ReportRecord;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataCollector {

    public static native String a(Context context);

    public static native ReportRecord a(Context context, int type, int code, String errorDesc, String extInfo, String deviceInfo);

    public static native JSONArray a();

    private static native JSONArray a(long minTimestamp);

    public static native String a(ReportRecord data);

    public static native String a(String input);

    /**
     * Builds a new DatabaseManager on every call and keeps no reference to it after the insert.
     */
    public static void save(Context context, ReportRecord data) {
        DatabaseManager db = new DatabaseManager(context);
        db.insert(data);
    }

    public static native String b(ReportRecord data);

    public static native JSONObject b(Context context);

    public static native boolean b(Context context, ReportRecord data);

}
