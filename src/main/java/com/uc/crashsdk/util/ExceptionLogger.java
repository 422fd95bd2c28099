/*
 * Logs a throwable with its stack trace at warning level under the crashsdk tag.
 */
package com.uc.crashsdk.util;

import android.util.Log;

public final class ExceptionLogger {

    public static void log(Throwable e) {
        Log.w("crashsdk", "exception", e);
    }
}
