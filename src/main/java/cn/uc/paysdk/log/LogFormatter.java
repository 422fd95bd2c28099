/*
 * Turns one log event, or a JSON array of logs, into text under a log context.
 */
package cn.uc.paysdk.log;

import org.json.JSONArray;
import org.json.JSONException;

public interface LogFormatter {

    String format(LogContext context, LogEvent event);

    String format(LogContext context, JSONArray logs) throws JSONException;
}
