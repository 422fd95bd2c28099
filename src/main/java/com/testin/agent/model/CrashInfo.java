/*
 * Holds one entry of the event list: a time and a session id, which EventList.toJson serializes,
 * plus thread and extra lists read through native getters.
 */
package com.testin.agent.model;

import java.util.List;

/**
 * 崩溃信息
 */
public class CrashInfo {

    private long time;
    private String sessionId;
    private List threads;
    private List extras;

    public CrashInfo(long time, String sessionId, List threads, List extras) {
        this.time = time;
        this.sessionId = sessionId;
        this.threads = threads;
        this.extras = extras;
    }

    public long getTime() {
        return time;
    }

    public String getSessionId() {
        return sessionId;
    }

    public native List getThreads();
    public native List getExtras();
}
