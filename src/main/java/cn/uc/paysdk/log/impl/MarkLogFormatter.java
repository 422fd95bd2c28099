/*
 * Gives mark logs no type name and no upload form of its own. formatMyJsonParams returns null, so
 * JsonLogFormatter sends a file's logs as they were kept.
 */
package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogEvent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * formatter for mark logs (log type 3).
 */
public class MarkLogFormatter extends MessageDetailLogFormatter {

    public MarkLogFormatter() {
        super(3);
    }

    @Override
    protected String getType() {
        return null;
    }

    @Override
    protected native JSONArray formatMyParams(List<LogEvent> logArr);

    @Override
    protected JSONArray formatMyJsonParams(List<JSONObject> logArr) {
        return null;
    }
}
