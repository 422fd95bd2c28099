package com.uc.crashsdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class CrashLogFilesUploader extends Service {
    /** The crash log server's address (a setting). */
    public static String uploadUrl = "http://127.0.0.1:18080/crashlog";
    /**
     * Created in a field initializer, so the handler binds to the looper of the thread that
     * constructs the service, normally the main thread.
     */
    Handler mHandler = new UploaderHandler(this);
    private boolean mUploading = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // One upload at a time; UploaderHandler ends the service when it is done.
        if (!mUploading) {
            mUploading = true;
            new UploadThread(this).start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound. It runs only through start requests.
        return null;
    }

    public static void startUpload(Context context) {
        if (CrashSwitches.uploadEnabled) {
            context.startService(new Intent(context, CrashLogFilesUploader.class));
        }
    }

}
