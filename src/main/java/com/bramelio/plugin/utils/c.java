/*
 * Writes debug messages to logcat under the tag plugin.
 */
package com.bramelio.plugin.utils;

import android.util.Log;

public final class c {

    public static void d(String message) {
        Log.d("plugin", message);
    }
}
