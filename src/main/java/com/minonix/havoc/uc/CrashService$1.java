package com.minonix.havoc.uc;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.TimerTask;

/**
 * Timer task tied to the service that created it.
 */
class CrashService$1 extends TimerTask {
    final com.minonix.havoc.uc.CrashService this$0;

    CrashService$1(com.minonix.havoc.uc.CrashService service) {
        super();
        this.this$0 = service;
        return;
    }

    @Override
    public void run() {
        for (File file : this.this$0.getFilesDir().listFiles((dir, name) -> name.startsWith("crash-"))) {
            HashMap<String, String> params = new HashMap<>();
            params.put("imei", CrashService.thisIMEI);
            try (InputStream input = new FileInputStream(file)) {
                params.put("log", this.this$0.readAllOf(input));
                if (CrashHandler.submintDataByHttpClientDoPost(params, CrashService.crashUrl)) {
                    file.delete();
                }
            } catch (Exception e) {
                Log.e("CrashService", "an error occurred while sending " + file, e);
            }
        }
    }
}
