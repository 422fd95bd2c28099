package com.uc.crashsdk;

import java.io.File;

public final class CrashFileCipher {
    /**
     * Public and static, so any class can change it at runtime. It starts at 5000.
     */
    public static int sLimit = 5000;

    public static native boolean a(File file, String key, String secretType, int delay);

    private static native byte[] a(File file);

    private static native boolean a(byte[] data, String key, String secretType);

    private static native boolean a(File file, String key, String secretType);

}
