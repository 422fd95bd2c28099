package cn.uc.paysdk.log;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

/**
 * 历史日志管理:删除及上传历史日志文件
 */

public class HistoryLogCtrl {

    public native static void checkLogCount(LogContext logContext);

    static native List<File> filteLogFiles(LogContext logContext, FileFilter filetype);

    public native static void deleteLogs(LogContext logContext, FileFilter filteLog);

    static File[] filterFiles(String path, FileFilter filetype) {
        File[] filte = null;
        try {
            File filterFiles = new File(path);
            filte = filterFiles.listFiles(filetype);
        } catch (Throwable ignore) {
        }
        return filte;
    }

    static native List<File> filterToDelete(List<File> allLogFiles, int personMaxLogCountSave);

    static native void addHistoryLog(String path, FileFilter filteLog, List<File> results);

    static native String generateLogFileKey(String key);

    static LogFileUploader mLogFileUploader;

    public static void processHistoryLog(LogContext logContext, FileFilter filteLog, FileFilter filteGzLog) {
        deleteLogs(logContext, filteLog);//删除历史日志
        uploadHistoryLog(logContext, filteGzLog);//上传历史日志
    }

    private native static void uploadHistoryLog(final LogContext logContext, final FileFilter filteGzLog);

    public static void setLogFileUploader(LogFileUploader mLogFileUploader) {
        HistoryLogCtrl.mLogFileUploader = mLogFileUploader;
    }
}
