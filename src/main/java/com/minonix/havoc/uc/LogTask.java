package com.minonix.havoc.uc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.util.HashMap;

class LogTask extends AsyncTask<Void, Void, Void> {
    String logText;
    Process process;
    ProgressDialog progress;
    Activity activity;

    LogTask(Activity activity, ProgressDialog progress) {
        super();
        this.activity = activity;
        this.progress = progress;
        return;
    }

    @Override
    protected native Void doInBackground(Void... params);

    @Override
    protected native void onPostExecute(Void result);

    @Override
    protected void onCancelled() {
        Log.e("crash", "onCancelled");
        // process is null until assigned, so cancelling before then throws NullPointerException.
        this.process.destroy();
        return;
    }

    native String readAllOf(InputStream input);

    /**
     * Does nothing, and infos is returned unchanged.
     */
    public static void collectDeviceInfo(Context ctx, HashMap<String, String> infos) {
        return;
    }
}
