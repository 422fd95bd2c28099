/*
 * Crash event that adds device info, device identity, session history, a thread name and a stack
 * trace to BaseEvent's fields; the three context-based parts are captured when the event is
 * constructed.
 */
package com.testin.agent.model;

import com.testin.agent.core.AgentApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 崩溃事件
 */
public class CrashEvent extends BaseEvent {

    private DeviceInfo deviceInfo = DeviceInfo.getInstance(AgentApplication.appContext);
    private DeviceIdentity identity = new DeviceIdentity();
    private SessionHistory sessionHistory = new SessionHistory();
    private String stackTrace;
    private String threadName;

    public CrashEvent(String name, long timestamp) {
        super(name, timestamp);
    }

    @Override
    public String toJson() {
        try {
            // Builds on the base JSON, parsing each part's own JSON text back into objects; a null
            // thread or stack is left out because JSONObject.put removes the key for a null value.
            return new JSONObject(super.toJson()).put("device", new JSONObject(deviceInfo.toJson()))
                    .put("identity", new JSONObject(identity.toJson())).put("sessions", new JSONArray(sessionHistory.toJson()))
                    .put("thread", threadName).put("stack", stackTrace).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }
}
