package cn.uc.paysdk.log;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import android.text.TextUtils;

/**
 * 历史日志管理:删除及上传历史日志文件
 */

public class HistoryLogCtrl {

    /**
     * Deletes the oldest log files past the file count of the settings.
     */
    public static void checkLogCount(LogContext logContext) {
        // The limit counts the internal and external folders together, with every file in them,
        // not only the files of one filter.
        for (File file : filterToDelete(filteLogFiles(logContext, null), logContext.getConfig().getMaxFileNumber())) {
            file.delete();
        }
    }

    /**
     * The files of the internal and external log folders that the filter takes (all with none).
     */
    static List<File> filteLogFiles(LogContext logContext, FileFilter filetype) {
        List<File> results = new ArrayList<File>();
        addHistoryLog(logContext.getInternalLogPath(), filetype, results);
        addHistoryLog(logContext.getExternalLogPath(), filetype, results);
        return results;
    }

    /**
     * Deletes the log files the filter takes, then keeps the file count.
     */
    public static void deleteLogs(LogContext logContext, FileFilter filteLog) {
        for (File file : filteLogFiles(logContext, filteLog)) {
            file.delete();
        }
        // The count is checked after the filtered delete, so the filtered files are removed first.
        checkLogCount(logContext);
    }

    static File[] filterFiles(String path, FileFilter filetype) {
        File[] filte = null;
        try {
            File filterFiles = new File(path);
            filte = filterFiles.listFiles(filetype);
        } catch (Throwable ignore) {
        }
        return filte;
    }

    /**
     * The oldest files past the count to keep; names start with their date.
     */
    static List<File> filterToDelete(List<File> allLogFiles, int maxCount) {
        if (allLogFiles.size() <= maxCount) {
            return new ArrayList<File>();
        }
        // The list passed in is sorted in place by name, so oldest comes first only when names
        // begin with a sortable date. For example, 502 files with maxCount 500 return the first
        // two by name.
        Collections.sort(allLogFiles, (a, b) -> a.getName().compareTo(b.getName()));
        // This is a view of the sorted list, not a copy.
        return allLogFiles.subList(0, allLogFiles.size() - maxCount);
    }

    static void addHistoryLog(String path, FileFilter filteLog, List<File> results) {
        File[] files = filterFiles(path, filteLog);
        if (files != null) {
            results.addAll(Arrays.asList(files));
        }
    }

    static native String generateLogFileKey(String key);

    static LogFileUploader mLogFileUploader;

    public static void processHistoryLog(LogContext logContext, FileFilter filteLog, FileFilter filteGzLog) {
        // Deleting runs before uploading, and each step uses its own filter.
        deleteLogs(logContext, filteLog);//删除历史日志
        uploadHistoryLog(logContext, filteGzLog);//上传历史日志
    }

    /**
     * Hands the files the filter takes to the uploader, when there is a network.
     */
    private static void uploadHistoryLog(final LogContext logContext, final FileFilter filteGzLog) {
        // A null or empty network type means offline, and nothing is uploaded.
        if (TextUtils.isEmpty(logContext.getSystemProxy().getNetworkType())) {
            return;
        }
        for (File file : filteLogFiles(logContext, filteGzLog)) {
            // setLogFileUploader must have been called before this runs with a network.
            mLogFileUploader.upload(file.getPath());
        }
    }

    public static void setLogFileUploader(LogFileUploader mLogFileUploader) {
        HistoryLogCtrl.mLogFileUploader = mLogFileUploader;
    }
}
