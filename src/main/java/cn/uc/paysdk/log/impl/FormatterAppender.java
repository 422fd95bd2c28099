package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogAppender;
import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEncoder;
import cn.uc.paysdk.log.LogEvent;
import cn.uc.paysdk.log.LogFormatter;

/**
 * Base appender that holds the formatter and encoder; both stay null until their setters are
 * called.
 */
public abstract class FormatterAppender implements LogAppender {
    protected LogFormatter mFormatter;
    protected LogEncoder mEncoder;

    public void setEncoder(LogEncoder mEncoder) {
        this.mEncoder = mEncoder;
    }

    /**
     * Formatting and encoding are native and use mFormatter and mEncoder.
     */
    protected native String formatLog(LogContext context, LogEvent event);

    @Override
    public void setFormatter(LogFormatter formatter) {
        this.mFormatter = formatter;
    }

    native String enCodeLog(String fieldName);
    
    native String nativeEncodeLog(String fieldName);
}
