package com.testin.agent.util;

import android.app.Application;
import android.content.Context;

import java.util.Random;

public class IdGenerator {
    /**
     * One instance is reused for all calls. Random is thread-safe, so concurrent callers share it
     * without locking.
     */
    private static final Random RANDOM = new Random();

    public static native String a();

    public static native String getImei(Context context);

    public static native String a(String userId);

    public static native String a(Throwable throwable);

    public static native String b(String typeCode);

    public static native String getImsi(Context context);

    public static native String b();

    public static native String c();

    public static native String generateId(Context context);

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
