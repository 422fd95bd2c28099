/*
 * Reads device and subscriber ids from TelephonyManager, prints stack traces to text and makes
 * random ids; the other members are native.
 */
package com.testin.agent.util;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;
import java.util.UUID;

public class IdGenerator {
    /**
     * One Random shared by every call; java.util.Random is thread-safe, so generateId may be
     * called from any thread.
     */
    private static final Random RANDOM = new Random();

    public static native String a();

    public static String getImei(Context context) {
        try {
            // A SecurityException, such as when the phone-state permission is missing, is a
            // RuntimeException and yields "NA"; a null id is returned as is.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (RuntimeException e) {
            return "NA";
        }
    }

    public static native String a(String userId);

    /** The throwable's stack trace, causes included. */
    public static String getStackTrace(Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        return trace.toString();
    }

    public static native String b(String typeCode);

    public static String getImsi(Context context) {
        try {
            // Same handling as getImei: "NA" when the call throws, and a null id passed on.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (RuntimeException e) {
            return "NA";
        }
    }

    public static native String b();

    public static native String c();

    public static String generateId(Context context) {
        // Both longs are random, so all 128 bits are. Unlike UUID.randomUUID, no version or
        // variant bits are set, but the text is the usual 36-character hex form.
        return new UUID(RANDOM.nextLong(), RANDOM.nextLong()).toString();
    }

    public static native String d();

    public static native String d(Context context);

    public static native String e();

    public static native String e(Context context);

    public static native boolean a(Application app);

    public static native boolean a(Context context, String appId);

    public static native boolean h();

    public static native void g();

    public static native void a(Long timestamp);

    public static native String f();

    public static native String f(Context context);

}
