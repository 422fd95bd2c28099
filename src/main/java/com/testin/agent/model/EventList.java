/*
 * ArrayList of CrashInfo entries, used as the shared event collector and sent with each upload
 * batch.
 */
package com.testin.agent.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件列表
 *
 * 继承自 ArrayList 的事件列表。
 */
public class EventList extends ArrayList {

    /**
     * Each element is cast to CrashInfo, so any other type in the list throws ClassCastException;
     * a JSONException stops the loop and returns the entries built so far.
     */
    public JSONArray toJson() {
        JSONArray events = new JSONArray();
        for (Object item : this) {
            CrashInfo crash = (CrashInfo) item;
            try {
                events.put(new JSONObject().put("time", crash.getTime()).put("sessionId", crash.getSessionId()));
            } catch (JSONException e) {
                return events;
            }
        }
        return events;
    }

    /** 移除指定位置的 CrashInfo */
    public synchronized void removeAt(int index) {
        remove(index);
    }

    /** 在指定位置插入 CrashInfo */
    public synchronized void insertAt(int index, CrashInfo crash) {
        add(index, crash);
    }

    /** 检查列表中是否包含指定的会话 ID */
    public native boolean hasSession(String sessionId);
}
