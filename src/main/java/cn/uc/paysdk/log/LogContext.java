/*
 * Process-wide singleton that holds the log configuration, a proxy for device and app data, and
 * the name of the log folder. It builds the internal and external log folder paths from the
 * proxy's context and the folder name, which HistoryLogCtrl uses to find files. Its two
 * single-thread executors run network work and file work, each task in the order it was submitted.
 * setSystemProxy must be called before either path method.
 */
package cn.uc.paysdk.log;

import android.content.Context;
import android.text.TextUtils;

import cn.uc.paysdk.log.impl.M9LogEncoder;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LogContext {

    public final static LogEncoder M9_LOG_ENCODER = new M9LogEncoder();
    /**
     * Each executor has one thread, so its tasks run one at a time.
     */
    public final static Executor NETWORK_EXECUTOR = Executors.newSingleThreadExecutor();
    public final static Executor FILE_EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * 日志配置
     */
    private LogConfig mConfig;
    private SystemProxy mSystemProxy;

    public static final String CORE_LOGS_FOLDER_NAME = "logs";
    public static final String SHELL_LOGS_FOLDER_NAME = "shell_logs";
    /**
     * The folder defaults to "logs"; "shell_logs" is the other name defined here.
     */
    private String mLogFolderName = CORE_LOGS_FOLDER_NAME;

    private LogContext() {
    }

    /**
     * The log folder in the app's files folder.
     */
    public String getInternalLogPath() {
        // Example: with files folder /data/data/app/files, the result is
        // /data/data/app/files/logs.
        return new File(mSystemProxy.getContext().getFilesDir(), mLogFolderName).getPath();
    }

    /**
     * The log folder in the app's external files folder; null when there is none.
     */
    public String getExternalLogPath() {
        File dir = mSystemProxy.getContext().getExternalFilesDir(null);
        // getExternalFilesDir(null) returns null when shared storage is not available, and the
        // null is passed on to the caller.
        return dir == null ? null : new File(dir, mLogFolderName).getPath();
    }

    public static final LogContext getInstance() {
        // The holder class is initialised on the first call, and Java class initialisation creates
        // exactly one instance even when several threads call at once.
        return SingletonHolder.INSTANCE;
    }

    public LogConfig getConfig() {
        return mConfig;
    }

    public void setLogConfig(LogConfig config) {
        mConfig = config;
    }

    /**
     * 设置日志文件夹名称。
     *
     * @param logFolderName
     */
    public void setLogFolderName(String logFolderName) {
        // A null or empty name is ignored, and the previous folder name is kept.
        if (TextUtils.isEmpty(logFolderName) == false) {
            this.mLogFolderName = logFolderName;
        }
    }

    public SystemProxy getSystemProxy() {
        return mSystemProxy;
    }

    public void setSystemProxy(SystemProxy systemProxy) {
        mSystemProxy = systemProxy;
    }

    private static class SingletonHolder {
        private static final LogContext INSTANCE = new LogContext();
    }

    public static boolean sIsUploadSuccess = false;

    /**
     * 代理接口，主要为了替换掉直接引用android系统包package；
     *
     */
    public interface SystemProxy {

        public String getMac();

        public String getIMEI();

        public String getIMSI();

        public String getICCID();

        /**
         * HistoryLogCtrl skips uploading when this returns an empty or null value.
         */
        public String getNetworkType();

        public String getPhoneNumber();

        public String getGameId();

        public String getChannelId();

        public String getUserId();

        public String getBizId();


        public String getSDKVersion();

        public String getSDKCI();

        public String getGameSDKVersion();

        public String getOSName();

        public String getOSVersion();

        public String getModel();

        public String getSimOperator();

        /**
         * Returns a long.
         */
        public long getLeftInternalStorage();

        public long getLeftExternalStorage();

        public Context getContext();


    }
}
