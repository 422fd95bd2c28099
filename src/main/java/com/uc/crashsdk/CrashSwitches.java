/*
 * Process-wide switches for the crash SDK, kept in static fields. loadSettings copies the debug,
 * upload and copy-to-sdcard settings from CrashInfoHolder, so CrashInfoHolder.init must come
 * first. uploadEnabled decides whether CrashLogFilesUploader.startUpload starts the service.
 * isFlagH, isFlagI and isFlagJ call the native h() before reading their flag.
 */
package com.uc.crashsdk;

public final class CrashSwitches {
    public static boolean debugEnabled = false;

    private static boolean flagE = false;

    private static boolean flagF = false;
    private static boolean flagG = false;
    private static boolean flagH = false;
    private static boolean flagI = false;
    private static boolean flagJ = false;
    private static Object lockObj = new Object();
    public static boolean uploadEnabled = false;
    public static boolean copyEnabled = false;
    public static boolean nativeEnabled = false;
    private static String statusStr = null;
    /**
     * Starts true; deactivate turns it off and nothing in this class turns it back on.
     */
    private static boolean isActive = true;
    /**
     * Starts false and has no setter in this class.
     */
    private static boolean isRestarting = false;

    public static void loadSettings() {
        debugEnabled = CrashInfoHolder.isDebugCrashSDK();
        uploadEnabled = CrashInfoHolder.isUploadUcebuCrashLog();
        copyEnabled = CrashInfoHolder.isCopyCrashLogToSdcard();
    }

    public static native void a(boolean enabled);

    public static native void b(boolean enabled);

    private static native void a(String flagName, boolean value);

    private static native void h();

    public static boolean isFlagH() {
        h();
        return flagH;
    }

    public static boolean isFlagI() {
        h();
        return flagI;
    }

    public static boolean isFlagJ() {
        h();
        return flagJ;
    }

    public static boolean isRestarting() {
        return isRestarting;
    }

    public static void deactivate() {
        isActive = false;
    }

    public static boolean isActive() {
        return isActive;
    }

}
