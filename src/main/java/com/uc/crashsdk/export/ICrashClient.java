/*
 * Callbacks telling the crash SDK's client about a crash restart and about crash statistics.
 */
package com.uc.crashsdk.export;

public interface ICrashClient {

    void onCrashRestarting(boolean timer);

    boolean onAddCrashStats(int type, int stats);
}
