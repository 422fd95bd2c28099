/*
 * Handler that stops the CrashLogFilesUploader service on any message; UploadThread sends one when
 * its pass ends.
 */
package com.uc.crashsdk;

import android.os.Handler;
import android.os.Message;

final class UploaderHandler extends Handler {
    final CrashLogFilesUploader uploader;

    UploaderHandler(CrashLogFilesUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void handleMessage(Message message) {
        uploader.stopSelf();
    }

}
