/*
 * Reads and writes the SDK's private SharedPreferences file. getToken and saveToken keep one
 * string under the "token" key, and the other members are native.
 */
package com.testin.agent.util;

import android.content.Context;

public class PrefsHelper {

    public static native int b(Context context);

    public static native void a(Context context, int interval);

    public static String getToken(Context context) {
        // null until a token has been saved.
        return context.getSharedPreferences("testin_agent", Context.MODE_PRIVATE).getString("token", null);
    }

    public static void saveToken(Context context, String token) {
        // apply updates the in-memory copy at once, so getToken sees the value right away, and
        // writes to disk in the background.
        context.getSharedPreferences("testin_agent", Context.MODE_PRIVATE).edit().putString("token", token).apply();
    }

    public static native void a(Context context, String keyName, String token);

    public static native void a();

    public static native void b();

    public static native String g(Context context);

    public static native void b(Context context, int count);

    public static native int c(Context context);

    public static native void c(Context context, int thisTime);

    public static native int d(Context context);

    public static native void d(Context context, int flag);

    public static native int e(Context context);

    public static native void e(Context context, int counter);

    public static native int f(Context context);

}
