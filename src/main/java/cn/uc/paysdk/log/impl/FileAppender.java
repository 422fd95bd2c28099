package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogAppender;
import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEvent;
import cn.uc.paysdk.log.LogFileUploader;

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
     * Accessor the run() task uses to call the private doAppende.
     */
    static void access$000(FileAppender appender, LogContext context, boolean bNetworkAvailable, LogEvent event) {
        appender.doAppende(context, bNetworkAvailable, event);
    }

    static void setExecutor(Executor executor) {
        sFileExecutor = executor;
    }

    @Override
    public void append(final LogContext context, final LogEvent event) {
        // Returns once the task is queued; the actual write happens later on sFileExecutor.
        sFileExecutor.execute(new Runnable() {

            @Override
            public native void run();
        });
    }

    private native void doAppende(final LogContext context, final boolean bNetworkAvailable,
            final LogEvent event);

    private native String writeLog2File(LogEvent event);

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
