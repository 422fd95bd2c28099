/*
 * A started service that reads the device ID once, then sends saved crash files to crashUrl from a
 * timer thread. Nothing can bind to it. The ID and the URL are static so that CrashUploadTask and
 * LogTask can read them.
 */
package com.minonix.havoc.uc;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

public class CrashService extends Service {
    /**
     * Without the phone permission this stays empty, and it goes out as the imei field of every
     * report.
     */
    public static String thisIMEI;
    /** The crash server, which takes each crash report as a form of imei and log. */
    public static String crashUrl = "http://127.0.0.1:18080/crash";

    static {
        thisIMEI = "";
    }

    public CrashService() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start the service, not bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // A SecurityException here only leaves thisIMEI unchanged; the upload timer below is
            // still scheduled.
            thisIMEI = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            Log.e("CrashService", "no permission to read the IMEI", e);
        }
        // Sends the saved crash files now, then every five minutes while the service lives.
        new Timer().schedule(new CrashUploadTask(this), 0, 5 * 60 * 1000);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e("onDestroy", "onDestroy");
        super.onDestroy();
    }

    /**
     * Reads the stream to its end and decodes it as UTF-8, the same encoding CrashHandler writes.
     * The caller closes the stream.
     */
    String readAllOf(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int count; (count = input.read(buffer)) != -1; ) {
            out.write(buffer, 0, count);
        }
        return out.toString("UTF-8");
    }
}
