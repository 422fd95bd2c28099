/*
 * Public settings holder for the crash SDK: file and folder names, counts, byte and time limits,
 * and switches. Every field stays at its Java default (null, 0 or false) until a caller fills it
 * in.
 */
package com.uc.crashsdk.export;

public class CustomInfo {
    public String mCrashLogPrefix;
    public String mJavaCrashLogFileName;
    public String mNativeCrashLogFileName;
    public String mUnexpCrashLogFileName;
    public String mTagFilesFolderName;
    public String mCrashLogsFolderName;
    public int mCrashRestartInterval;
    public int mMaxCrashLogFilesCount;
    public int mMaxJavaLogcatLineCount;
    public int mUnexpDelayMillSeconds;
    public boolean mCopyCrashLogToSdcard;
    public boolean mUploadUcebuCrashLog;
    public boolean mZipLog;
    public String mZippedLogExtension;
    public int mLogMaxBytesLimit;
    public int mLogMaxUploadBytesLimit;
    /**
     * A long, unlike the other byte limits, which are int.
     */
    public long mMaxUploadBytesPerDay;
    public int mReservedJavaFileHandleCount;
    public int mReservedNativeFileHandleCount;
    public boolean mIsUsedByUCM;
    public boolean mDebugCrashSDK;
    public boolean mEncryptLog;
    public String mEncryptedLogExtension;
}
