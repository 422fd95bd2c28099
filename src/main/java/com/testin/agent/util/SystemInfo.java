package com.testin.agent.util;

import android.content.Context;

/**
 * All methods are static, and the class declares no fields.
 */
public class SystemInfo {

    public static native String getSerial(Context context);

    public static native String getUuid(Context context);

    public static native boolean a(Context context);

    public static native String a(String property);

}
