/*
 * Started by CrashNoticeThread. In the background it dumps the current system log with timestamps.
 * Then, on the main thread, it closes the progress dialog and posts the log with the device ID to
 * the crash server from a fresh thread.
 */
package com.minonix.havoc.uc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Scanner;

class LogTask extends AsyncTask<Void, Void, Void> {
    String logText;
    Process process;
    ProgressDialog progress;
    Activity activity;

    LogTask(Activity activity, ProgressDialog progress) {
        super();
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // -d dumps what is buffered and exits, so reading to the end finishes, and -v time
            // puts the date and time before each line.
            this.process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "time"});
            this.logText = readAllOf(this.process.getInputStream());
        } catch (IOException e) {
            Log.e("crash", "an error occurred while reading the log", e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        this.progress.dismiss();
        final HashMap<String, String> params = new HashMap<>();
        params.put("imei", CrashService.thisIMEI);
        params.put("log", this.logText);
        // Sent off the main thread, as the crash files are.
        new Thread(() -> {
            try {
                // The result is ignored: a failed post is only logged and never retried, unlike
                // the crash files.
                CrashHandler.submintDataByHttpClientDoPost(params, CrashService.crashUrl);
            } catch (Exception e) {
                Log.e("crash", "an error occurred while sending the log", e);
            }
        }).start();
    }

    @Override
    protected void onCancelled() {
        Log.e("crash", "onCancelled");
        this.process.destroy();
    }

    String readAllOf(InputStream input) {
        // The \A delimiter matches only at the start of the input, so next returns the whole
        // stream as one token; an empty stream gives "".
        Scanner scanner = new Scanner(input, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    public static void collectDeviceInfo(Context ctx, HashMap<String, String> infos) {
    }
}
