package com.testin.agent.core;

import com.testin.agent.model.LogEntry;

/**
 * 会话保存任务
 */
class SessionSaveTask implements Runnable {

    final SessionCache cache;
    final LogEntry entry;

    /**
     * Both references are stored as given; null is not rejected here.
     */
    SessionSaveTask(SessionCache cache, LogEntry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public native void run();
}
