/*
 * Forwards crash events to one ICrashClient set through setClient. While none is set,
 * notifyRestarting does nothing and addCrashStats returns false.
 */
package com.uc.crashsdk;

import com.uc.crashsdk.export.ICrashClient;

public final class CrashCallbacks {
    private static ICrashClient client = null;

    public static void setClient(ICrashClient cb) {
        // A later call replaces the client, and null switches forwarding off.
        CrashCallbacks.client = cb;
    }

    public static void notifyRestarting(boolean timer) {
        if (client != null) {
            client.onCrashRestarting(timer);
        }
    }

    public static boolean addCrashStats(int type, int stats) {
        return client != null ? client.onAddCrashStats(type, stats) : false;
    }

    public static native String a(String name);

    /**
     * Any other logType, null included, counts as UNEXPECTED.
     */
    public static void a(String filePath, String logType) {
        // One more crash of the log's type: "java", "jni" (native) or "unexp" (unexpected exit).
        addCrashStats("java".equals(logType) ? CrashHandler.CrashType.JAVA
                : "jni".equals(logType) ? CrashHandler.CrashType.NATIVE : CrashHandler.CrashType.UNEXPECTED, 1);
    }

}
