/*
 * A HashMap whose lookup, expiry and removal of ReportToken entries are native methods; expired
 * takes a maximum age.
 */
package com.testin.agent.core;

import com.testin.agent.model.ReportToken;

import java.util.HashMap;
import java.util.List;

/**
 * 报告缓存
 */
public class ReportCache extends HashMap {

    private native void save(ReportToken report);
    private native ReportToken find(String key);

    public native List expired(long maxAge);

    public native boolean contains(String key);

    public native void discard(String key);
}
