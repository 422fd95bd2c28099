/*
 * Static slot for the application Context, null until some code sets it.
 */
package com.uc.crashsdk;

import android.content.Context;

public final class CrashContext {
    public static Context appContext = null;
}
