package com.testin.agent.util;

import android.content.Context;
import android.util.Log;

import com.testin.agent.model.DeviceInfo;

import org.json.JSONObject;

public class Logger {

    public static void logDebug(String logContent) {
        // Debug output is switched off.
    }

    public static void logInfo(String logContent) {
        // Every info line is written under the tag TestinAgent.
        Log.i("TestinAgent", logContent);
    }

    public static native void a(Context context, int eventType, int level, String status, String message, DeviceInfo deviceInfo, JSONObject extra);

}
