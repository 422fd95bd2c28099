package com.bramelio.plugin.c.a;

import android.content.Context;

import java.io.File;

public final class a {
    private String ad;
    private Context L;
    private final String M;
    private final String N;
    private final String O;
    private final String P;
    private final String Q;
    private final String R;
    private final String S;
    private final String T;
    private final String U;
    private final String V;
    private final String W;
    private final String X;
    private final String Y;
    private final String Z;
    private final String aa;
    private final String ab;
    private String ac;

    /**
     * Each ABI directory is "so" plus the separator plus the ABI name. With "/" as separator,
     * "x86" gives "so/x86".
     */
    private a() {
        super();
        this.L = null;
        this.M = "so" + File.separator;
        this.N = "arm64-v8a";
        this.O = this.M + "arm64-v8a";
        this.P = "armeabi";
        this.Q = this.M + "armeabi";
        this.R = "armeabi-v7a";
        this.S = this.M + "armeabi-v7a";
        this.T = "mips";
        this.U = this.M + "mips";
        this.V = "mips64";
        this.W = this.M + "mips64";
        this.X = "x86";
        this.Y = this.M + "x86";
        this.Z = "x86_64";
        this.aa = this.M + "x86_64";
        // File name that stays the same under every ABI directory above.
        this.ab = "libplugin_phone.so";
        this.ac = null;
    }

    // Used by the holder class to create the shared instance.
    a(byte ignored) {
        this();
    }

    // Shared instance kept by the holder class.
    public static a e() {
        return b.ae;
    }

    private native boolean g();

    /**
     * Stores the context and returns this, so calls can be chained as e().b(context).
     */
    public final a b(Context context) {
        this.L = context;
        return this;
    }

    public final native void f();
}
