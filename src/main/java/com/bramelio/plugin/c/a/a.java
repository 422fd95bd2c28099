package com.bramelio.plugin.c.a;

import android.content.Context;
import android.os.Build;

import com.bramelio.plugin.utils.c;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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

    /**
     * Looks in the assets for the phone's ABI directory's ab (its path kept in ac); when it is there,
     * copies it to the app's files (ad) and loads it. Gives whether it was loaded.
     */
    private boolean g() {
        String[][] dirs = { { N, O }, { P, Q }, { R, S }, { T, U }, { V, W }, { X, Y }, { Z, aa } };
        ac = null;
        for (String[] dir : dirs) {
            if (dir[0].equals(Build.CPU_ABI)) {
                ac = dir[1] + File.separator + ab;
            }
        }
        if (ac == null) {
            return false;
        }
        try {
            InputStream in = L.getAssets().open(ac);
            File lib = new File(L.getFilesDir(), ab);
            OutputStream out = new FileOutputStream(lib);
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            ad = lib.getAbsolutePath();
        } catch (IOException e) {
            return false;
        }
        System.load(ad);
        return true;
    }

    /**
     * Stores the context and returns this, so calls can be chained as e().b(context).
     */
    public final a b(Context context) {
        this.L = context;
        return this;
    }

    /** Loads the plugin's native library for the phone's ABI, or reports that the assets hold none. */
    public final void f() {
        c.d(g() ? "已加载 " + ad : "assets 中没有 " + Build.CPU_ABI + " 的 " + ab + "，不加载");
    }
}
