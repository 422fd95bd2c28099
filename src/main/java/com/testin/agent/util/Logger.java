/*
 * Logging helpers: logInfo writes to Android's log under a fixed tag and logDebug drops its input.
 * logEvent builds a JSON event, hands it to the FileCache and starts the Scheduler.
 */
package com.testin.agent.util;

import android.content.Context;
import android.util.Log;

import com.testin.agent.model.DeviceInfo;

import com.testin.agent.scheduler.FileCache;
import com.testin.agent.scheduler.Scheduler;

import org.json.JSONException;
import org.json.JSONObject;

public class Logger {

    public static void logDebug(String logContent) {
        // Debug output is switched off.
    }

    public static void logInfo(String logContent) {
        Log.i("TestinAgent", logContent);
    }

    /** Writes one event to the SDK's event log, kept by the file cache. */
    public static void logEvent(Context context, int eventType, int level, String status, String message, DeviceInfo deviceInfo, JSONObject extra) {
        try {
            // A null extra is left out, because JSONObject.put removes the key for a null value.
            JSONObject event = new JSONObject().put("type", eventType).put("level", level).put("status", status)
                    .put("message", message).put("time", System.currentTimeMillis()).put("extra", extra);
            if (deviceInfo != null) {
                // toJson must return JSON object text, or the JSONException drops the whole event.
                event.put("device", new JSONObject(deviceInfo.toJson()));
            }
            FileCache.getInstance().append(event.toString());
            // start schedules only once, so calling it for every event is cheap.
            Scheduler.getInstance().start();
        } catch (JSONException e) {
            logInfo("event not logged: " + e);
        }
    }

}
