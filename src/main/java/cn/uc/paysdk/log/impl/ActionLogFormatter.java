/*
 * Formatter for action logs: log type 2, type name "acts". When a file is uploaded, its kept JSON
 * logs become the upload's log list through the inherited formatMessages.
 */
package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogEvent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActionLogFormatter extends MessageDetailLogFormatter {

    public ActionLogFormatter() {
        super(2);
    }

    @Override
    protected String getType() {
        return "acts";
    }

    @Override
    @Deprecated
    protected native JSONArray formatMyParams(List<LogEvent> list);

    @Override
    protected JSONArray formatMyJsonParams(List<JSONObject> events) {
        return formatMessages(events);
    }
}
