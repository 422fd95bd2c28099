/*
 * Reports the bytes free for the app on the data partition and on external storage.
 */
package cn.uc.paysdk.common.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

public class StorageUtil {

    public static long getInternalStorageAvaliableSize(Context context) {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    public static long getExternalStorageAvaliableSize(Context context) {
        // Only MEDIA_MOUNTED passes, so read-only, removed or unmounted storage all give 0.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
    }
}
