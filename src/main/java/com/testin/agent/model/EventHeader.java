/*
 * Holds an event id and type, set through setters and turned into JSON by a native method.
 */
package com.testin.agent.model;

import org.json.JSONObject;

/**
 * 事件头部
 *
 * 包含事件类型和事件 ID 等头部信息。
 */
public class EventHeader {

    private String eventId;
    private String eventType;

    public native JSONObject toJson();

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
