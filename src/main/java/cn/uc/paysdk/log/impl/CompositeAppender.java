/*
 * Appender that passes each event, and each formatter change, on to a list of child appenders in
 * list order.
 */
package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogAppender;
import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEvent;
import cn.uc.paysdk.log.LogFormatter;

import java.util.List;

public class CompositeAppender extends FormatterAppender {

    private List<LogAppender> mChildrens;

    @Override
    public void setFormatter(LogFormatter formatter) {
        // Stored here as well, though append never formats anything itself; each child formats
        // with the formatter passed to it.
        super.setFormatter(formatter);
        for (LogAppender child : mChildrens) {
            child.setFormatter(formatter);
        }
    }

    public CompositeAppender(List<LogAppender> childrens) {
        super();
        mChildrens = childrens;
    }

    @Override
    public void append(LogContext context, LogEvent event) {
        for (LogAppender child : mChildrens) {
            child.append(context, event);
        }
    }

    /**
     * Returns the list it was built with, not a copy, so changing that list changes which
     * appenders receive events.
     */
    public List<LogAppender> children() {
        return mChildrens;
    }
}
