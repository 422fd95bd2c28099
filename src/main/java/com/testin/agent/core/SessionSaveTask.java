/*
 * Writes one session LogEntry to storage as a type-3 record whose message is the entry's digest
 * and whose extra data is the entry's JSON. SessionCache runs it directly on the caller's thread
 * rather than queueing it, and it reads AgentApplication.appContext, so that context must be set
 * first.
 */
package com.testin.agent.core;

import android.content.Context;

import com.testin.agent.model.DeviceInfo;
import com.testin.agent.model.LogEntry;
import com.testin.agent.util.DataCollector;

/**
 * 会话保存任务
 */
class SessionSaveTask implements Runnable {

    final SessionCache cache;
    final LogEntry entry;

    SessionSaveTask(SessionCache cache, LogEntry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    /** Stores the entry as a session record (type 3). */
    @Override
    public void run() {
        Context context = AgentApplication.appContext;
        DataCollector.save(context, DataCollector.createRecord(context, 3, 0, entry.getDigest(), entry.toJson(), DeviceInfo.getInstance(context).toJson()));
    }
}
