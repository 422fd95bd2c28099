/*
 * Session log entry with a name, creation time, message, priority and a digest that keys it in
 * SessionCache. The two-argument constructor derives the digest from name and time. The
 * three-argument one takes the digest from the caller, so an update or removal can reuse an
 * existing key.
 */
package com.testin.agent.model;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志条目
 */
public class LogEntry {

    private String name;
    private long timestamp;
    private String message;
    private int priority;
    private String digest;

    public LogEntry(String name, int level) {
        this.name = name;
        this.timestamp = System.currentTimeMillis();
        // timestamp must be set before this call because the digest hashes it.
        this.digest = computeDigest();
        this.priority = level;
    }

    /**
     * This constructor takes the digest as given; the message field stays null
     * until setMessage.
     */
    public LogEntry(String name, String digest, int level) {
        this.name = name;
        this.timestamp = System.currentTimeMillis();
        this.digest = digest;
        this.priority = level;
    }

    /** The MD5 of the name and the time, in hex. */
    private String computeDigest() {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((name + timestamp).getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the 16 bytes as unsigned, and %032x pads to 32 hex digits, keeping
            // leading zeros that toString(16) would drop.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            // Without MD5, the plain name-and-time text serves as the key.
            return name + timestamp;
        }
    }

    public String toJson() {
        try {
            return new JSONObject().put("name", name).put("timestamp", timestamp).put("message", message)
                    .put("priority", priority).put("digest", digest).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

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
