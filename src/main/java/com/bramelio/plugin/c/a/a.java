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
    private String libPath;
    private Context context;
    private final String soDir;
    private final String arm64V8aAbi;
    private final String arm64V8aDir;
    private final String armeabiAbi;
    private final String armeabiDir;
    private final String armeabiV7aAbi;
    private final String armeabiV7aDir;
    private final String mipsAbi;
    private final String mipsDir;
    private final String mips64Abi;
    private final String mips64Dir;
    private final String x86Abi;
    private final String x86Dir;
    private final String x86_64Abi;
    private final String x86_64Dir;
    private final String libName;
    private String assetPath;

    /**
     * Each ABI directory is "so" plus the separator plus the ABI name. With "/" as separator,
     * "x86" gives "so/x86".
     */
    private a() {
        super();
        this.context = null;
        this.soDir = "so" + File.separator;
        this.arm64V8aAbi = "arm64-v8a";
        this.arm64V8aDir = this.soDir + "arm64-v8a";
        this.armeabiAbi = "armeabi";
        this.armeabiDir = this.soDir + "armeabi";
        this.armeabiV7aAbi = "armeabi-v7a";
        this.armeabiV7aDir = this.soDir + "armeabi-v7a";
        this.mipsAbi = "mips";
        this.mipsDir = this.soDir + "mips";
        this.mips64Abi = "mips64";
        this.mips64Dir = this.soDir + "mips64";
        this.x86Abi = "x86";
        this.x86Dir = this.soDir + "x86";
        this.x86_64Abi = "x86_64";
        this.x86_64Dir = this.soDir + "x86_64";
        // File name that stays the same under every ABI directory above.
        this.libName = "libplugin_phone.so";
        this.assetPath = null;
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
     * Looks in the assets for libName under the phone's ABI directory (its path kept in assetPath);
     * when it is there, copies it to the app's files (libPath) and loads it. Gives whether it was
     * loaded.
     */
    private boolean loadFromAssets() {
        String[][] dirs = { { arm64V8aAbi, arm64V8aDir }, { armeabiAbi, armeabiDir },
                { armeabiV7aAbi, armeabiV7aDir }, { mipsAbi, mipsDir }, { mips64Abi, mips64Dir },
                { x86Abi, x86Dir }, { x86_64Abi, x86_64Dir } };
        assetPath = null;
        for (String[] dir : dirs) {
            if (dir[0].equals(Build.CPU_ABI)) {
                assetPath = dir[1] + File.separator + libName;
            }
        }
        if (assetPath == null) {
            return false;
        }
        try {
            InputStream in = context.getAssets().open(assetPath);
            File lib = new File(context.getFilesDir(), libName);
            OutputStream out = new FileOutputStream(lib);
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            libPath = lib.getAbsolutePath();
        } catch (IOException e) {
            return false;
        }
        System.load(libPath);
        return true;
    }

    /**
     * Stores the context and returns this, so calls can be chained as e().b(context).
     */
    public final a b(Context context) {
        this.context = context;
        return this;
    }

    /** Loads the plugin's native library for the phone's ABI, or reports that the assets hold none. */
    public final void f() {
        c.d(loadFromAssets() ? "已加载 " + libPath : "assets 中没有 " + Build.CPU_ABI + " 的 " + libName + "，不加载");
    }
}
