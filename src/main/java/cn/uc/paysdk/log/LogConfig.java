/*
 * Stores log settings in the app's private SharedPreferences file "logconfig". Each getter reads
 * its key and falls back to the matching DEFAULT_ constant when nothing has been stored. Each
 * setter writes one key through apply. The debug flag is a boolean; every other setting is an int.
 */
package cn.uc.paysdk.log;

import android.content.Context;
import android.content.SharedPreferences;

public class LogConfig {

    /**
     * 1 * 1024 * 1024 = 1,048,576 bytes.
     */
    public static final int DEFAULT_INTERNAL_STORAGE_LIMIT = 1 * 1024 * 1024;// 1M
    public static final int DEFAULT_EXTERNAL_STORAGE_LIMIT = 1 * 1024 * 1024;// 1M
    public static final int DEFAULT_MAX_LOG_FILE_NUMBER = 500;
    /**
     * Zero unless a value is stored.
     */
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

    /**
     * The preferences file is opened through this context on every read and write.
     */
    private final Context mContext;

    public LogConfig(Context context) {
        mContext = context;
    }

    /**
     * Looked up on each call rather than cached in a field. Android hands back the same instance
     * for the same file name.
     */
    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    private int get(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    private void set(String key, int value) {
        // apply makes the new value visible to later reads right away and writes it to disk in the
        // background.
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * Reads the same "logconfig" file, but through the given context instead of mContext.
     */
    private boolean isDebug(Context context, String key) {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, DEFAULT_DEBUG_MODE);
    }
    public boolean isDebug() {
        return isDebug(mContext, KEY_IS_DEBUG);
    }

    public void setDebug(boolean isDebug) {
        prefs().edit().putBoolean(KEY_IS_DEBUG, isDebug).apply();
    }

    /**
     * Valid levels, by the comment on DEFAULT_UPLOAD_LEVEL, are 1 to 3; a stored value is returned
     * without being checked against that range.
     */
    public int getUploadLevel() {
        return get(KEY_UPLOAD_LEVEL, DEFAULT_UPLOAD_LEVEL);
    }

    public void setUploadLevel(int uploadLevel) {
        set(KEY_UPLOAD_LEVEL, uploadLevel);
    }

    public int getInternalStorageLimit() {
        return get(KEY_INTERNAL_STORAGE_LIMIT, DEFAULT_INTERNAL_STORAGE_LIMIT);
    }

    public void setInternalStorageLimit(int size) {
        set(KEY_INTERNAL_STORAGE_LIMIT, size);
    }

    public int getExternalStorageLimit() {
        return get(KEY_EXTERNAL_STORAGE_LIMIT, DEFAULT_EXTERNAL_STORAGE_LIMIT);
    }

    public void setExternalStorageLimit(int size) {
        set(KEY_EXTERNAL_STORAGE_LIMIT, size);
    }

    /**
     * HistoryLogCtrl.checkLogCount uses this as the number of log files to keep.
     */
    public int getMaxFileNumber() {
        return get(KEY_MAX_LOG_FILE_NUMBER, DEFAULT_MAX_LOG_FILE_NUMBER);
    }

    public void setMaxFileNumber(int count) {
        set(KEY_MAX_LOG_FILE_NUMBER, count);
    }

    public int getMaxLogCountOfActionLogFile() {
        return get(KEY_MAX_LOG_COUNT_OF_ACTION_LOG_FILE, DEFAULT_MAX_LOG_COUNT_OF_ACTION_LOG_FILE);
    }

    public void setMaxLogCountOfActionLogFile(int count) {
        set(KEY_MAX_LOG_COUNT_OF_ACTION_LOG_FILE, count);
    }

    public int getMaxStorageDays() {
        return get(KEY_MAX_STORAGE_DAYS, DEFAULT_MAX_STORAGE_DAYS);
    }

    public void setMaxStorageDays(int days) {
        set(KEY_MAX_STORAGE_DAYS, days);
    }

    /**
     * Defaults to 2 * 1024 = 2048.
     */
    public int getMaxLogFileSize() {
        return get(KEY_MAX_LOG_FILE_SIZE, DEFAULT_MAX_LOG_FILE_SIZE);
    }

    public void setMaxLogFileSize(int size) {
        set(KEY_MAX_LOG_FILE_SIZE, size);
    }
}
