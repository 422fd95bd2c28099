/*
 * Destination for log events, given the log context and a formatter to use.
 */
package cn.uc.paysdk.log;

public interface LogAppender {

    void append(LogContext context, LogEvent event);

    void setFormatter(LogFormatter formatter);
}
