package cn.uc.paysdk.log;

import cn.uc.paysdk.log.impl.ActionLogFormatter;
import cn.uc.paysdk.log.impl.MarkLogFormatter;
import cn.uc.paysdk.log.impl.SystemLogFormatter;

public class LogFormatterProvider {
    LogFormatter mSystemLogFormatter = new SystemLogFormatter();
    LogFormatter mActionLogFormatter = new ActionLogFormatter();
    LogFormatter mCheckLogFormatter = new MarkLogFormatter();

    public native LogFormatter get(final int kind);
}
