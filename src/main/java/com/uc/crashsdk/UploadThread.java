package com.uc.crashsdk;

/**
 * Holds the uploader service given at construction in a final field.
 */
final class UploadThread extends Thread {
    final CrashLogFilesUploader uploader;

    UploadThread(CrashLogFilesUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final native void run();

}
