/*
 * A timer task that posts each crash file, together with the device ID, to the crash server and
 * deletes every file the server accepts.
 */
package com.minonix.havoc.uc;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.TimerTask;

class CrashUploadTask extends TimerTask {
    final CrashService service;

    CrashUploadTask(CrashService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        // Only finished files match, because CrashHandler writes each file under a dot-prefixed
        // name until it is complete.
        for (File file : this.service.getFilesDir().listFiles((dir, name) -> name.startsWith("crash-"))) {
            HashMap<String, String> params = new HashMap<>();
            params.put("imei", CrashService.thisIMEI);
            try (InputStream input = new FileInputStream(file)) {
                params.put("log", this.service.readAllOf(input));
                // A file is removed only on status 200. Any other answer, or an exception, leaves
                // it for the next run five minutes later.
                if (CrashHandler.submintDataByHttpClientDoPost(params, CrashService.crashUrl)) {
                    file.delete();
                }
            } catch (Exception e) {
                // Each file fails on its own, so one bad file doesn't stop the others from being
                // sent.
                Log.e("CrashService", "an error occurred while sending " + file, e);
            }
        }
    }
}
