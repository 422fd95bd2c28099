package cn.uc.paysdk.log.impl;

import android.text.TextUtils;

import cn.uc.paysdk.log.LogAppender;
import cn.uc.paysdk.log.LogConfig;
import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEvent;
import cn.uc.paysdk.log.LogFileUploader;
import cn.uc.paysdk.log.utils.LogUtil;

import java.io.File;
import java.util.concurrent.Executor;

/**
 * appender for save log to file. file IO never run on main thread.
 */
public class FileAppender extends FormatterAppender {

    /**
     * Writes each event on the file executor, so the caller's thread never does the file IO.
     */
    private static final String TAG = "FileAppender";

    String mFileName;
    private LogAppender mNetworkAppender;
    private UploadFilter mFilter;
    private LogFileUploader mFileUploader;

    /**
     * Shared by all instances; setExecutor changes it for every FileAppender, for example to run
     * synchronously.
     */
    private static Executor sFileExecutor = LogContext.FILE_EXECUTOR;

    /**
     * Accessor the run() task uses to call the private doAppend.
     */
    static void doAppend(FileAppender appender, LogContext context, boolean networkAvailable, LogEvent event) {
        appender.doAppend(context, networkAvailable, event);
    }

    static void setExecutor(Executor executor) {
        sFileExecutor = executor;
    }

    @Override
    public void append(final LogContext context, final LogEvent event) {
        // Returns once the task is queued; the actual write happens later on sFileExecutor.
        sFileExecutor.execute(new Runnable() {

            @Override
            public void run() {
                doAppend(FileAppender.this, context, !TextUtils.isEmpty(context.getSystemProxy().getNetworkType()), event);
            }
        });
    }

    /**
     * Writes the event to the current file. A file the upload filter takes is finished: the next
     * event starts a new one, and with a network it goes to the uploader. An event no file can
     * hold goes to the network appender, with a network.
     */
    private void doAppend(final LogContext context, final boolean networkAvailable,
            final LogEvent event) {
        String file = writeLog2File(event);
        if (file == null) {
            if (networkAvailable) {
                mNetworkAppender.append(context, event);
            }
        } else if (mFilter.filter(file)) {
            mFileName = null;
            if (networkAvailable) {
                mFileUploader.upload(file);
            }
        }
    }

    /**
     * Appends the formatted event to the current file, which a new file in the internal log folder,
     * or the external one, starts while that storage has more room left than its limit. Gives the
     * file, or null when the event was not written.
     */
    private String writeLog2File(LogEvent event) {
        LogContext context = LogContext.getInstance();
        if (mFileName == null) {
            LogContext.SystemProxy proxy = context.getSystemProxy();
            LogConfig config = context.getConfig();
            String dir = proxy.getLeftInternalStorage() > config.getInternalStorageLimit() ? context.getInternalLogPath()
                    : proxy.getLeftExternalStorage() > config.getExternalStorageLimit() ? context.getExternalLogPath() : null;
            if (dir == null) {
                return null;
            }
            mFileName = new File(dir, LogUtil.generateLogFileName(event.logType)).getPath();
        }
        return LogUtil.writeLog(mFileName, formatLog(context, event)) ? mFileName : null;
    }

    public String getFileName() {
        return mFileName;
    }

    public LogFileUploader getFileUploader() {
        return mFileUploader;
    }

    public UploadFilter getUploadFilter() {
        return mFilter;
    }

    public void setFileName(String fileName) {
        this.mFileName = fileName;
    }

    public void setFileUploader(LogFileUploader fileUploader) {
        this.mFileUploader = fileUploader;
    }

    /**
     * Appender, filter and uploader are plain setters with no null checks; set them before append
     * runs.
     */
    public void setNetworkAppender(LogAppender appender) {
        this.mNetworkAppender = appender;
    }

    public void setUploadFilter(UploadFilter filter) {
        this.mFilter = filter;
    }

}
