/*
 * Holds the CustomInfo and VersionInfo that the crash SDK reads its settings from, with one getter
 * per setting. init must run before any getter, since each reads mCI or mVI directly and throws
 * NullPointerException while it is null. init also copies three switches into CrashSwitches once,
 * so later changes to CustomInfo don't reach them until loadSettings runs again.
 */
package com.uc.crashsdk;

import com.uc.crashsdk.export.CustomInfo;
import com.uc.crashsdk.export.VersionInfo;

public final class CrashInfoHolder {
    private static CustomInfo mCI = null;
    private static VersionInfo mVI = null;

    public static native void a();

    public static void init(CustomInfo customInfo, VersionInfo versionInfo) {
        mCI = customInfo;
        // setVersionInfo can also be called alone to swap versions without reloading the switches.
        setVersionInfo(versionInfo);
        // Runs after mCI is set, since loadSettings reads through these getters.
        CrashSwitches.loadSettings();
    }

    public static void setVersionInfo(VersionInfo versionInfo) {
        mVI = versionInfo;
    }

    public static void applyLogFileNames() {
        // Passes the native and unexpected-exit log names from CustomInfo to native code.
        JNIBridge.nativeSetCrashLogFileNames(mCI.mNativeCrashLogFileName, mCI.mUnexpCrashLogFileName);
    }

    public static String getCrashLogPrefix() {
        return mCI.mCrashLogPrefix;
    }

    public static String getJavaCrashLogFileName() {
        return mCI.mJavaCrashLogFileName;
    }

    public static String getTagFilesFolderName() {
        return mCI.mTagFilesFolderName;
    }

    public static String getCrashLogsFolderName() {
        return mCI.mCrashLogsFolderName;
    }

    public static int getCrashRestartInterval() {
        return mCI.mCrashRestartInterval;
    }

    public static int getMaxCrashLogFilesCount() {
        // keepNewestLogs keeps this many newest logs; 0 or less deletes them all.
        return mCI.mMaxCrashLogFilesCount;
    }

    public static int getMaxJavaLogcatLineCount() {
        return mCI.mMaxJavaLogcatLineCount;
    }

    public static int getUnexpDelayMillSeconds() {
        return mCI.mUnexpDelayMillSeconds;
    }

    public static boolean isCopyCrashLogToSdcard() {
        return mCI.mCopyCrashLogToSdcard;
    }

    public static boolean isUploadUcebuCrashLog() {
        return mCI.mUploadUcebuCrashLog;
    }

    public static boolean isZipLog() {
        return mCI.mZipLog;
    }

    public static String getZippedLogExtension() {
        return mCI.mZippedLogExtension;
    }

    public static int getLogMaxBytesLimit() {
        return mCI.mLogMaxBytesLimit;
    }

    public static int getLogMaxUploadBytesLimit() {
        return mCI.mLogMaxUploadBytesLimit;
    }

    public static long getMaxUploadBytesPerDay() {
        return mCI.mMaxUploadBytesPerDay;
    }

    public static int getReservedJavaFileHandleCount() {
        return mCI.mReservedJavaFileHandleCount;
    }

    public static int getReservedNativeFileHandleCount() {
        return mCI.mReservedNativeFileHandleCount;
    }

    public static boolean isUsedByUCM() {
        return mCI.mIsUsedByUCM;
    }

    public static boolean isDebugCrashSDK() {
        return mCI.mDebugCrashSDK;
    }

    public static boolean isEncryptLog() {
        return mCI.mEncryptLog;
    }

    public static String getEncryptedLogExtension() {
        return mCI.mEncryptedLogExtension;
    }

    public static String getVersion() {
        // CrashHandler's header prints this, a space, then getSubVersion.
        return mVI.mVersion;
    }

    public static String getSubVersion() {
        return mVI.mSubVersion;
    }

    public static String getBuildSeq() {
        return mVI.mBuildSeq;
    }

}
