package cn.uc.paysdk.log;

import android.content.Context;

public class LogConfig {

    public static final int DEFAULT_INTERNAL_STORAGE_LIMIT = 1 * 1024 * 1024;// 1M
    public static final int DEFAULT_EXTERNAL_STORAGE_LIMIT = 1 * 1024 * 1024;// 1M
    public static final int DEFAULT_MAX_LOG_FILE_NUMBER = 500;
    public static final int DEFAULT_MAX_LOG_COUNT_OF_ACTION_LOG_FILE = 0;
    public static final int DEFAULT_UPLOAD_LEVEL = 3;//上传全部日志：1--上传监控日志， 2--上传监控日志和系统日志， 3--上传所有日志。
    public static final boolean DEFAULT_DEBUG_MODE = false;//正式站
    public static final int DEFAULT_MAX_STORAGE_DAYS = 90;
    public static final int DEFAULT_MAX_LOG_FILE_SIZE = 2 * 1024;

    private static final String PREF_FILE_NAME = "logconfig";

    private static final String KEY_IS_DEBUG = "isDebug";
    private static final String KEY_INTERNAL_STORAGE_LIMIT = "internalStorageLimit";
    private static final String KEY_EXTERNAL_STORAGE_LIMIT = "externalStorageLimit";
    private static final String KEY_MAX_LOG_FILE_NUMBER = "maxLogFileNumber";
    private static final String KEY_MAX_LOG_COUNT_OF_ACTION_LOG_FILE = "maxLogCountOfActionLogFile";
    private static final String KEY_MAX_STORAGE_DAYS = "maxStorageDays";
    private static final String KEY_MAX_LOG_FILE_SIZE = "maxLogFileSize";
    private static final String KEY_UPLOAD_LEVEL = "uploadLevel";

    private final Context mContext;

    public LogConfig(Context context) {
        mContext = context;
    }

    private native boolean isDebug(Context context, String key);
    public native boolean isDebug();

    public native void setDebug(boolean isDebug);

    public native int getUploadLevel();

    public native void setUploadLevel(int uploadLevel);

    public native int getInternalStorageLimit();

    public native void setInternalStorageLimit(int size);

    public native int getExternalStorageLimit();

    public native void setExternalStorageLimit(int size);

    public native int getMaxFileNumber();

    public native void setMaxFileNumber(int count);

    public native int getMaxLogCountOfActionLogFile();

    public native void setMaxLogCountOfActionLogFile(int count);

    public native int getMaxStorageDays();

    public native void setMaxStorageDays(int days);

    public native int getMaxLogFileSize();

    public native void setMaxLogFileSize(int size);
}
