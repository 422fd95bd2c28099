package com.testin.agent.model;

import java.util.List;

/**
 * 报告批次
 */
public class ReportBatch {

    private List crashes;
    private List events;

    public native String toJson();

    /**
     * Keeps the given list reference; later changes to that list show up in this batch.
     */
    public void setCrashes(List crashes) {
        this.crashes = crashes;
    }

    public void setEvents(List events) {
        this.events = events;
    }
}
