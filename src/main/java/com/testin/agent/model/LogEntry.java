package com.testin.agent.model;

/**
 * 日志条目
 */
public class LogEntry {

    private String name;
    private long timestamp;
    private String message;
    private int priority;
    private String digest;

    /**
     * name and timestamp are set before computeDigest runs, so it can use them; message is still
     * null at that point.
     */
    public LogEntry(String name, int level) {
        this.name = name;
        // timestamp is the construction time in epoch milliseconds.
        this.timestamp = System.currentTimeMillis();
        this.digest = computeDigest();
        this.priority = level;
    }

    /**
     * This constructor stores the message argument as the digest; the message field stays null
     * until setMessage.
     */
    public LogEntry(String name, String message, int level) {
        this.name = name;
        this.timestamp = System.currentTimeMillis();
        this.digest = message;
        this.priority = level;
    }

    private native String computeDigest();

    public native String toJson();

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getDigest() {
        return digest;
    }
}
