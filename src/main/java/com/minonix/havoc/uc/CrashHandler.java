package com.minonix.havoc.uc;

import android.content.Context;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;
    private Map<String, String> infos;
    private DateFormat formatter;

    public CrashHandler() {
        super();
        this.infos = new HashMap<>();
        // SimpleDateFormat is not thread-safe, so this instance must not be shared across threads
        // without locking. The pattern uses only dashes, with no spaces or colons.
        this.formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Log.e("CrashHandler", "CrashHandler");
        return;
    }

    /**
     * Always returns null. Callers must construct a CrashHandler themselves.
     */
    public static com.minonix.havoc.uc.CrashHandler getInstance() {
        return null;
    }

    public native void init(Context context);

    @Override
    public native void uncaughtException(Thread thread, Throwable ex);

    private native boolean handleException(Throwable ex);

    public native void collectDeviceInfo(Context ctx);

    private native String saveCrashInfo2File(Throwable ex);

    /**
     * Declared to throw Exception, so every caller must handle a failed post.
     */
    public static native Boolean submintDataByHttpClientDoPost(HashMap<String, String> params, String url) throws Exception;
}
