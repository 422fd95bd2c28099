package com.uc.crashsdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class CrashLogFilesUploader extends Service {
    /**
     * Created in a field initializer, so the handler binds to the looper of the thread that
     * constructs the service, normally the main thread.
     */
    private Handler mHandler = new UploaderHandler(this);
    private boolean mUploading = false;

    @Override
    public native int onStartCommand(Intent intent, int flags, int startId);

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound. It runs only through start requests.
        return null;
    }

    public static native void a(Context context);

}
