/*
 * Sends each event on its own as an upload request on the network executor, in the same shape that
 * a whole log file takes.
 */
package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEvent;
import cn.uc.paysdk.log.utils.LogUtil;

import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * appender for upload log via network. network IO never run on main thread.
 */
public class NetworkAppender extends FormatterAppender {

    static Executor sNetworkExecutor = LogContext.NETWORK_EXECUTOR;

    static void setExecutor(Executor executor) {
        sNetworkExecutor = executor;
    }

    @Override
    public void append(final LogContext context, final LogEvent event) {

        sNetworkExecutor.execute(new Runnable() {

            @Override
            public void run() {
                String log = formatLog(context, event);
                if (log != null) {
                    LogUtil.postLog(log);
                }
            }
        });

    }

    @Override
    protected String formatLog(LogContext context, LogEvent event) {
        // The per-event JSON, encoded if flagged, is wrapped in a one-element array and run
        // through the formatter's file form. Any failure, such as output that is not JSON, gives
        // null, and run then posts nothing.
        try {
            return mFormatter.format(context, new JSONArray().put(new JSONObject(super.formatLog(context, event))));
        } catch (Exception e) {
            return null;
        }
    }
}
