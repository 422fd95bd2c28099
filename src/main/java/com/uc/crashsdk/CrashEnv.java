package com.uc.crashsdk;

import android.content.Context;

/**
 * Every member is a static method, and the class holds no fields.
 */
public final class CrashEnv {

    private static native int b();

    private static native String a();

    public static void setContext(Context context) {
        CrashContext.appContext = context;
    }

}
