package cn.uc.paysdk.log;

import cn.uc.paysdk.log.impl.CompositeAppender;
import cn.uc.paysdk.log.impl.FileAppender;
import cn.uc.paysdk.log.impl.ItemCountLimitFileUploadFilter;
import cn.uc.paysdk.log.impl.LogcatAppender;
import cn.uc.paysdk.log.impl.NetworkAppender;
import cn.uc.paysdk.log.impl.OrUploadFilter;
import cn.uc.paysdk.log.impl.SerialLogFileUploader;
import cn.uc.paysdk.log.impl.SizeLimitFileUploadFilter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Gives the appender of each log type, made on first use with the settings of that time: the
 * type's log file (full past the file size, or action files past their item count, then uploaded
 * and deleted; an event no file can hold is posted straight away) and logcat.
 */
public class LogAppenderProvider {
    private final Map<Integer, LogAppender> mAppenders = new HashMap<Integer, LogAppender>();

    public LogAppender get(int kind, LogFormatter formatter) {
        LogAppender appender = mAppenders.get(kind);
        if (appender == null) {
            // Settings are read once per kind. A cached appender keeps them after the config
            // changes.
            LogConfig config = LogContext.getInstance().getConfig();
            OrUploadFilter filter = new OrUploadFilter();
            filter.add(new SizeLimitFileUploadFilter(config.getMaxLogFileSize()));
            // Kind 2 is the action log, the only kind that also counts items.
            if (kind == 2) {
                filter.add(new ItemCountLimitFileUploadFilter(config.getMaxLogCountOfActionLogFile()));
            }
            NetworkAppender network = new NetworkAppender();
            network.setFormatter(formatter);
            network.setEncoder(LogContext.M9_LOG_ENCODER);
            FileAppender file = new FileAppender();
            file.setUploadFilter(filter);
            file.setFileUploader(new SerialLogFileUploader(true));
            // The network appender sits only inside the file appender, not in the composite, and
            // has its own formatter.
            file.setNetworkAppender(network);
            file.setEncoder(LogContext.M9_LOG_ENCODER);
            LogcatAppender logcat = new LogcatAppender();
            logcat.setEncoder(LogContext.M9_LOG_ENCODER);
            // The list order is the file appender first, then logcat.
            appender = new CompositeAppender(Arrays.<LogAppender>asList(file, logcat));
            appender.setFormatter(formatter);
            mAppenders.put(kind, appender);
        }
        return appender;
    }
}
