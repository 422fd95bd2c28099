package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogFileUploader;
import cn.uc.paysdk.log.utils.LogUtil;

import java.io.File;

/**
 * uploads log files on the network executor.
 */
public class SerialLogFileUploader implements LogFileUploader {
    /**
     * Read by the upload task through deletesAfterUpload to decide whether to delete the file afterwards.
     */
    private final boolean mDeleteAfterUpload;

    public SerialLogFileUploader(boolean shouldDeleteAfterUpload) {
        mDeleteAfterUpload = shouldDeleteAfterUpload;
    }

    static boolean deletesAfterUpload(SerialLogFileUploader uploader) {
        return uploader.mDeleteAfterUpload;
    }

    @Override
    public void upload(final String file) {
        // Always uses LogContext.NETWORK_EXECUTOR directly, not NetworkAppender's swappable
        // executor.
        LogContext.NETWORK_EXECUTOR.execute(new Runnable() {

            @Override
            public void run() {
                if (LogUtil.uploadLogFile(file, false) && deletesAfterUpload(SerialLogFileUploader.this)) {
                    new File(file).delete();
                }
            }
        });
    }

}
