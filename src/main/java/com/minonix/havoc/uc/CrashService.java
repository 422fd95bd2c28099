package com.minonix.havoc.uc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class CrashService extends Service {
    public static String thisIMEI;

    static {
        // Starts as an empty string rather than null.
        com.minonix.havoc.uc.CrashService.thisIMEI = "";
    }

    public CrashService() {
        super();
        return;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public native void onCreate();

    @Override
    public native void onStart(Intent intent, int startId);

    @Override
    public native int onStartCommand(Intent intent, int flags, int startId);

    @Override
    public void onDestroy() {
        Log.e("onDestroy", "onDestroy");
        super.onDestroy();
    }

    native String readAllOf(InputStream input) throws IOException;
}
