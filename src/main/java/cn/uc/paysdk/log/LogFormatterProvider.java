package cn.uc.paysdk.log;

import cn.uc.paysdk.log.impl.ActionLogFormatter;
import cn.uc.paysdk.log.impl.MarkLogFormatter;
import cn.uc.paysdk.log.impl.SystemLogFormatter;

public class LogFormatterProvider {
    /**
     * The formatters are made once per provider and shared by every call to get.
     */
    LogFormatter mSystemLogFormatter = new SystemLogFormatter();
    LogFormatter mActionLogFormatter = new ActionLogFormatter();
    LogFormatter mCheckLogFormatter = new MarkLogFormatter();

    /**
     * The formatter of a log type: 2 actions, 3 marks, any other system logs.
     */
    public LogFormatter get(final int kind) {
        return kind == 2 ? mActionLogFormatter : kind == 3 ? mCheckLogFormatter : mSystemLogFormatter;
    }
}
