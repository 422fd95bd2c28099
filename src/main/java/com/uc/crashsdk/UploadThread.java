package com.uc.crashsdk;

import java.io.File;
import java.util.Arrays;

/**
 * Holds the uploader service given at construction in a final field.
 */
final class UploadThread extends Thread {
    final CrashLogFilesUploader uploader;

    UploadThread(CrashLogFilesUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void run() {
        // Oldest first; a log the server took is removed, the others wait for the next upload.
        File[] logs = new File(CrashHandler.getCrashLogsFolder()).listFiles();
        Arrays.sort(logs, new LogNameComparator());
        for (File log : logs) {
            if (CrashFileCipher.upload(log, log.getName(), null, CrashFileCipher.sLimit)) {
                log.delete();
            }
        }
        uploader.mHandler.sendEmptyMessage(0);
    }

}
