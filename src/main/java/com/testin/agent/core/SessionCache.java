package com.testin.agent.core;

import com.testin.agent.model.LogEntry;

import java.util.HashMap;
import java.util.List;

/**
 * 会话日志缓存
 */
public class SessionCache extends HashMap {

    /**
     * Raw HashMap subclass; only the synchronized wrappers below lock on this cache.
     */
    private native LogEntry find(String name);
    /** Level 1 removes the entry under digest, 2 and 3 put it; each change is saved. */
    private void record(String digest, String message, int level) {
        LogEntry entry = new LogEntry("session", digest, level);
        entry.setMessage(message);
        if (level == 1) {
            remove(digest);
        } else {
            put(digest, entry);
        }
        save(entry);
    }
    private void save(LogEntry entry) {
        new SessionSaveTask(this, entry).run();
    }

    /**
     * 添加日志条目
     *
     * @param digest 摘要
     * @param value  日志内容
     */
    public synchronized void addEntry(String digest, String value) {
        // Level 2 means add; remove uses 1 and update uses 3.
        record(digest, value, 2);
    }

    /** 判断是否包含指定条目 */
    public native boolean contains(final String digest);

    /**
     * 删除日志条目
     *
     * @param digest 摘要
     */
    public synchronized void removeEntry(String digest) {
        // Removal passes an empty message with level 1.
        record(digest, "", 1);
    }

    public native List getEntries(long timestamp);

    public synchronized void updateEntry(String digest, String value) {
        // Level 3 means update, sharing the same path as add and remove.
        record(digest, value, 3);
    }
}
