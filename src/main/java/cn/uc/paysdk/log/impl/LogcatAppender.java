/*
 * Prints each formatted event to logcat, with the event's level as priority and its tag as the
 * logcat tag.
 */
package cn.uc.paysdk.log.impl;

import android.util.Log;

import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEvent;

public class LogcatAppender extends FormatterAppender {

    @Override
    public void append(LogContext context, LogEvent event) {
        Log.println(event.logLevel, event.tag, formatLog(context, event));
    }

}
