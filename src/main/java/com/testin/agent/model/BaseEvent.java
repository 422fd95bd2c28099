package com.testin.agent.model;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础事件
 *
 * 事件类型的基类，包含事件名称和时间戳的基本属性。
 */
public class BaseEvent {

    /**
     * The constructor overwrites it.
     */
    protected long timestamp = 0L;
    private String osVersion = "NA";
    private String name = "NA";
    private int status = 0;
    private String sdkVersion = "NA";

    /**
     * The constructor always replaces the "NA" defaults: osVersion with the device's release and
     * sdkVersion with the SDK's fixed version.
     */
    public BaseEvent(String name, long timestamp) {
        this.timestamp = timestamp;
        this.name = name;
        this.osVersion = Build.VERSION.RELEASE;
        this.sdkVersion = "2.0.7";
    }

    public String toJson() {
        try {
            return new JSONObject().put("name", name).put("timestamp", timestamp).put("osVersion", osVersion)
                    .put("status", status).put("sdkVersion", sdkVersion).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
