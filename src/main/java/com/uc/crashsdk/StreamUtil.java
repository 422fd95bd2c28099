/*
 * Holds a state code and can close a Closeable quietly; its one native method takes a reason and a
 * name.
 */
package com.uc.crashsdk;

import com.uc.crashsdk.util.ExceptionLogger;

import java.io.Closeable;

public final class StreamUtil {
    private final int INVALID_STATE = -1;
    private final int ACTIVE_STATE = 1;
    private final int INACTIVE_STATE = 0;
    private final int CLOSED_STATE = 2;
    private int currentState = 0;
    private int savedState = 0;

    public StreamUtil() {
        // A new instance starts in INVALID_STATE (-1), not in the field's initial 0.
        this.currentState = INVALID_STATE;
    }

    private static void closeQuietly(Closeable closeable) {
        // null is skipped, and an Exception from close is logged rather than thrown.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
        }
    }

    native void a(String reason, String customSealName);


}
