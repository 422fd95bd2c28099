/*
 * Tests whether external app storage can be written and whether the stream from d can be opened;
 * the other members are native.
 */
package com.testin.agent.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class StorageUtil {

    /** Whether the external storage can be written. */
    public static boolean isExternalWritable(Context context) {
        // getExternalFilesDir returns null when that storage isn't available, so both checks are
        // needed.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context.getExternalFilesDir(null) != null;
    }

    public static native boolean a(Context context, File file);

    public static native boolean b(Context context);

    public static boolean canOpen(Context context) {
        boolean result = false;
        // result is set before the close, so an IOException while opening gives false but one
        // while closing still gives true.
        try (InputStream stream = d(context)) {
            result = true;
        } catch (IOException e) {

        }

        return result;
    }

    public static native InputStream d(Context context) throws IOException;

}
