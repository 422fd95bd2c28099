/*
 * Session id list for crash and ANR events: it holds one id from IdGenerator when appContext is
 * set and is empty otherwise, and serializes as a JSON array.
 */
package com.testin.agent.model;

import android.content.Context;

import com.testin.agent.core.AgentApplication;
import com.testin.agent.util.IdGenerator;

import java.util.LinkedList;

import org.json.JSONArray;

/**
 * 会话历史记录
 */
public class SessionHistory {

    private LinkedList entries = new LinkedList();

    public SessionHistory() {
        Context ctx = AgentApplication.appContext;
        if (ctx != null) {
            entries.add(IdGenerator.generateId(ctx));
        }
    }

    public String toJson() {
        return new JSONArray(entries).toString();
    }
}
