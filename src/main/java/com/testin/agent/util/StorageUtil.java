package com.testin.agent.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class StorageUtil {

    public static native boolean a(Context context);

    public static native boolean a(Context context, File file);

    public static native boolean b(Context context);

    /**
     * True only if d(context) returns without IOException. Unchecked exceptions still reach the
     * caller.
     */
    public static boolean canOpen(Context context) {
        boolean result = false;
        try {
            d(context);
            result = true;
        } catch (IOException e) {

        }

        return result;
    }

    public static native InputStream d(Context context) throws IOException;

}
