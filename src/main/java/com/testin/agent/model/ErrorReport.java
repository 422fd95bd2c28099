/*
 * Mutable holder for one error report: app key, channel, session, device and user ids, version,
 * error type, message, breadcrumbs and extras. Fields start as empty strings, zero or null and are
 * filled by setters; toPayload and toJson are native.
 */
package com.testin.agent.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 错误报告
 */
public class ErrorReport {

    private String appKey = "";
    private String channel = "";
    private String sessionId = "";
    private String deviceId = "";
    private String userId = "";
    private String version = "";
    private int errorType = 0;
    private String message = "";
    private Object breadcrumbs = null;
    private Object extras = null;

    public void setErrorType(int type) {
        this.errorType = type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * A null array is stored as JSONObject.NULL, which org.json writes as JSON null instead of
     * dropping the key.
     */
    public void setExtras(JSONArray extras) {
        if (extras != null) {
            this.extras = extras;
        } else {
            this.extras = JSONObject.NULL;
        }
    }

    /**
     * Same null handling as setExtras.
     */
    public void setBreadcrumbs(JSONArray breadcrumbs) {
        if (breadcrumbs != null) {
            this.breadcrumbs = breadcrumbs;
        } else {
            this.breadcrumbs = JSONObject.NULL;
        }
    }

    public native JSONObject toPayload();
    public native JSONObject toJson();
}
