package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEvent;
import cn.uc.paysdk.log.LogFormatter;
import cn.uc.paysdk.log.utils.LogUtil;

import java.util.ArrayList;
import java.util.Date;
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
    private List<JSONObject> readLogFile2Json(JSONArray logArr) throws JSONException {
        List<JSONObject> logs = new ArrayList<JSONObject>();
        for (int i = 0; i < logArr.length(); i++) {
            logs.add(logArr.getJSONObject(i));
        }
        return logs;
    }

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

    /**
     * One event as a log file keeps it: a JSON object of its fields.
     */
    @Override
    public String format(LogContext context, LogEvent event) {
        try {
            return new JSONObject().put("time", LogUtil.formatDate(new Date(event.time))).put("level", event.logLevel)
                    .put("module", event.module).put("tag", event.tag).put("value", event.value).put("type", event.type)
                    .put("code", event.code).put("method", event.methodName).put("duration", event.duration)
                    .put("gameId", event.gameId).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The logs of a file as an upload: the device facts, the log type, and the logs as this type
     * sends them (as they were kept where it gives none).
     */
    @Override
    public String format(LogContext context, JSONArray logs) throws JSONException {
        JSONArray params = formatMyJsonParams(readLogFile2Json(logs));
        return formatBaseParams(context.getSystemProxy()).put("logType", mLogType)
                .put("logs", params == null ? logs : params).toString();
    }

}
