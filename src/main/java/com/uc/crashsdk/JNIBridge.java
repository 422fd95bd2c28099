/*
 * Declares the crash SDK's native entry points and a few private Java methods that hand on to
 * CrashHandler, CrashCallbacks and the runtime. The private ones have no Java callers in this
 * class; being private, they can be reached only from this class, including through JNI.
 */
package com.uc.crashsdk;

public class JNIBridge {
    protected static native String getCallbackInfo(String s);

    public static native void nativeAddCallbackInfo(String key, boolean value, boolean append);

    public static native void nativeAddDumpFile(String entryName, String filePath, boolean copy, boolean force, boolean include, boolean all, boolean flag);

    public static native void nativeAddHeaderInfo(String name, String value);

    public static native void nativeBreakpadInited();

    public static native void nativeChangeState(String state, boolean enabled);

    public static native void nativeCheckUnexpectedStop(long flag);

    public static native void nativeCrash(int state);

    public static native void nativeInitNative();

    public static native void nativeInstallBreakpad();

    public static native void nativeRegisterCurrentThread(String name);

    public static native void nativeReportCrashStats();

    public static native void nativeReserveFileHandle(int java, int nativeCount);

    public static native void nativeResetCrashStats();

    public static native void nativeSetCrashCustoms(
            boolean copyToExternal,
            boolean upload,
            int timeout,
            int interval,
            int count,
            int maxSize,
            boolean moveSite,
            boolean displayUI,
            boolean hasGps,
            boolean site2,
            int verNum);

    public static native void nativeSetCrashLogFileNames(String oldPath, String newPath);

    public static native void nativeSetCrashLogFilesUploaded();

    public static native void nativeSetFolderNames(String prefix, String table, String fid);

    public static native void nativeSetForeground(boolean value);

    public static native void nativeSetLastExitState(boolean reset, boolean upload, boolean valid);

    public static native void nativeSetMainProcess();

    public static native void nativeSetMobileInfo(String deviceName, String deviceInfo, String version);

    public static native void nativeSetPackageInfo(String path, String dest, String apkPath);

    public static native void nativeSetVersionInfo(String uid1, String name, String uname, String appKey);

    public static native void nativeSetZipAndEncrypt(boolean compress, String path, boolean zip, String dest, int wait);

    public static native void nativeStatLastExitType();

    public static native void nativeUninstallBreakpad();

    public static native void nativeUpdateCrashLogNames();

    private static long getMaxHeapSize() {
        // The largest heap the VM will try to use, in bytes; Long.MAX_VALUE when there is no
        // limit.
        return Runtime.getRuntime().maxMemory();
    }

    private static boolean addCrashStats(int statCounter, int statsType) {
        // false while no ICrashClient is set.
        return CrashCallbacks.addCrashStats(statCounter, statsType);
    }

    private static String getLogFileNamePart1() {
        // The same stem CrashHandler uses for log names: the prefix, '_' and the local time.
        return CrashHandler.c();
    }

    private static String getProcessList(String firstProcessInfo, String secondProcessInfo) {
        // Hands both strings to the native CrashHandler.a and returns its result.
        return CrashHandler.a(firstProcessInfo, secondProcessInfo);
    }

    private static void writeANRLOG(String dumpFile) {
        // Hands the dump file path to the native CrashHandler.b.
        CrashHandler.b(dumpFile);
    }

    private static String getJavaMemory() {
        return CrashHandler.g();
    }

    private static void onCrashLogGenerated(String filePath, boolean copy) {
        // copy true is counted as a NATIVE crash, false as UNEXPECTED.
        CrashCallbacks.a(filePath, copy ? "jni" : "unexp");
    }

    private static void onCrashRestarting() {
        // Passes false as the timer argument to the client.
        CrashCallbacks.notifyRestarting(false);
    }

}
