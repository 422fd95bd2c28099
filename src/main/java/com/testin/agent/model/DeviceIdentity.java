package com.testin.agent.model;

import android.content.Context;

import com.testin.agent.core.AgentApplication;
import com.testin.agent.util.SystemInfo;

/**
 * 设备标识
 */
public class DeviceIdentity {

    private String serial = "";
    private String uuid = "";

    /**
     * With no appContext both fields stay empty strings.
     */
    public DeviceIdentity() {
        Context ctx = AgentApplication.appContext;
        if (ctx != null) {
            this.serial = SystemInfo.getSerial(ctx);
            this.uuid = SystemInfo.getUuid(ctx);
        }
    }

    public native String toJson();
}
