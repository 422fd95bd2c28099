package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEvent;

/**
 * Appender that writes formatted events to logcat.
 */
public class LogcatAppender extends FormatterAppender {

    @Override
    public native void append(LogContext context, LogEvent event);

}
