/*
 * Collects one upload's crash records and event list and serializes them as a JSON object with
 * "crashes" and "events" arrays.
 */
package com.testin.agent.model;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报告批次
 */
public class ReportBatch {

    private List crashes;
    private List events;

    /** crashes holds records as JSON text, events an EventList. */
    public String toJson() {
        try {
            JSONArray crashList = new JSONArray();
            for (Object crash : crashes) {
                // Each crash string is parsed back to an object so it nests as JSON rather than as
                // an escaped string; one malformed entry turns the whole batch into "{}".
                crashList.put(new JSONObject((String) crash));
            }
            return new JSONObject().put("crashes", crashList).put("events", ((EventList) events).toJson()).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public void setCrashes(List crashes) {
        this.crashes = crashes;
    }

    public void setEvents(List events) {
        this.events = events;
    }
}
