package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEvent;
import cn.uc.paysdk.log.LogFormatter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for formatters that turn events or stored JSON logs into a string for one log type.
 */
public abstract class JsonLogFormatter implements LogFormatter {

    /**
     * Parses stored log entries back into JSON objects; it can throw JSONException.
     */
    private native List<JSONObject> readLogFile2Json(JSONArray logArr) throws JSONException;

    @Deprecated
    private native List<LogEvent> readLogFile2LogEvent(JSONArray logArr) throws JSONException;

    /**
     * Fixed per subclass: 1 for system logs, 2 for actions, 3 for marks.
     */
    private final int mLogType;

    public JsonLogFormatter(int logType) {
        mLogType = logType;
    }

    /**
     * Subclasses supply the shared device and session fields and their own per-event array.
     */
    protected abstract JSONObject formatBaseParams(LogContext.SystemProxy sysProxy);

    protected abstract JSONArray formatMyParams(List<LogEvent> list);

    protected abstract JSONArray formatMyJsonParams(List<JSONObject> logArr);

    @Override
    public native String format(LogContext context, LogEvent event);

    @Override
    public native String format(LogContext context, JSONArray logs) throws JSONException;

}
