/*
 * Application-not-responding event that extends BaseEvent with device info, device identity and
 * session history, each captured from AgentApplication.appContext when the object is built. Its
 * JSON form and process matching are native.
 */
package com.testin.agent.model;

import com.testin.agent.core.AgentApplication;

/**
 * ANR 事件
 *
 * 表示应用无响应 (Application Not Responding) 事件信息。
 */
public class AnrEvent extends BaseEvent {

    private DeviceInfo deviceInfo = DeviceInfo.getInstance(AgentApplication.appContext);
    private DeviceIdentity identity = new DeviceIdentity();
    private SessionHistory sessionHistory = new SessionHistory();
    private String processName;
    private AppState appState;

    public AnrEvent(String name, long timestamp) {
        super(name, timestamp);
    }

    @Override
    public native String toJson();

    public native boolean matchesProcess(String name);
}
