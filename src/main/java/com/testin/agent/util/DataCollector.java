/*
 * Builds, serialises and stores ReportRecord objects; the other members are native. createRecord
 * stamps a new record with the current time, toJson turns one into JSON text, and save inserts one
 * through a new DatabaseManager.
 */
package com.testin.agent.util;

import android.content.Context;

import com.testin.agent.storage.DatabaseManager;
import com.testin.agent.storage.ReportRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataCollector {

    public static native String a(Context context);

    public static ReportRecord createRecord(Context context, int type, int code, String errorDesc, String extInfo, String deviceInfo) {
        ReportRecord record = new ReportRecord();
        record.type = type;
        record.code = code;
        record.message = errorDesc;
        record.extInfo = extInfo;
        record.deviceInfo = deviceInfo;
        // Epoch milliseconds from the device clock; id is not set here.
        record.time = System.currentTimeMillis();
        return record;
    }

    public static native JSONArray a();

    private static native JSONArray a(long minTimestamp);

    public static String toJson(ReportRecord data) {
        try {
            // extInfo must be JSON object text, since it is parsed into a nested object under
            // "ext"; text that doesn't parse raises a JSONException.
            return new JSONObject().put("id", data.id).put("type", data.type).put("code", data.code)
                    .put("message", data.message).put("ext", new JSONObject(data.extInfo))
                    .put("device", data.deviceInfo).put("time", data.time).toString();
        } catch (JSONException e) {
            // Any JSON failure gives "{}" instead of an exception, so callers get a string either
            // way.
            return "{}";
        }
    }

    public static native String a(String input);

    public static void save(Context context, ReportRecord data) {
        new DatabaseManager(context).insert(data);
    }

    public static native String b(ReportRecord data);

    public static native JSONObject b(Context context);

    public static native boolean b(Context context, ReportRecord data);

}
