/*
 * Captures the device serial and UUID from SystemInfo at construction and serializes them as a
 * two-field JSON object.
 */
package com.testin.agent.model;

import android.content.Context;

import com.testin.agent.core.AgentApplication;
import com.testin.agent.util.SystemInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备标识
 */
public class DeviceIdentity {

    private String serial = "";
    private String uuid = "";

    public DeviceIdentity() {
        Context ctx = AgentApplication.appContext;
        // Before appContext is set, both fields stay empty strings rather than null, so the JSON
        // keys are still present.
        if (ctx != null) {
            this.serial = SystemInfo.getSerial(ctx);
            this.uuid = SystemInfo.getUuid(ctx);
        }
    }

    public String toJson() {
        try {
            return new JSONObject().put("serial", serial).put("uuid", uuid).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
