package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEvent;

import java.util.concurrent.Executor;

/**
 * appender for upload log via network. network IO never run on main thread.
 */
public class NetworkAppender extends FormatterAppender {

    /**
     * Shared by every instance and replaceable through setExecutor.
     */
    static Executor sNetworkExecutor = LogContext.NETWORK_EXECUTOR;

    static void setExecutor(Executor executor) {
        sNetworkExecutor = executor;
    }

    /**
     * Queues the upload so that network IO stays off the caller's thread.
     */
    @Override
    public void append(final LogContext context, final LogEvent event) {

        sNetworkExecutor.execute(new Runnable() {

            @Override
            public native void run();
        });

    }

    /**
     * Overrides the base formatting for network payloads.
     */
    @Override
    protected native String formatLog(LogContext context, LogEvent event);
}
