/*
 * Formatter for system logs: log type 1, type name "msg". Uploads build their log list with the
 * inherited formatMessages, and the deprecated event-list form returns null.
 */
package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogEvent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SystemLogFormatter extends MessageDetailLogFormatter {

    public SystemLogFormatter() {
        super(1);
    }

    @Override
    protected String getType() {
        return "msg";
    }

    @Override
    @Deprecated
    protected JSONArray formatMyParams(List<LogEvent> list) {
        return null;
    }

    @Override
    protected JSONArray formatMyJsonParams(List<JSONObject> logArr) {
        return formatMessages(logArr);
    }

    static native String logLevelToErrorCode(int logLevel);
}
