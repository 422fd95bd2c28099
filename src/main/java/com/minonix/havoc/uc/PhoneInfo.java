package com.minonix.havoc.uc;

public class PhoneInfo {
    private static final String TAG;

    static {
        TAG = null;
    }

    public PhoneInfo() {
        super();
    }

    /**
     * Memory and CPU helpers. The static ones can be called without a PhoneInfo instance.
     */
    public static native long getTotalMemory();

    public native long getTotalInternalMemorySize();

    public native long[] getRomMemroy();

    public native long[] getSDCardMemory();

    public native String[] getVersion();

    public native String getTotalRam();

    public static native String getCpuName();

    public static native String getNumberFromString(String text);

    public static native String getMaxCpuFreq();

    public static native String getMinCpuFreq();

    public static native String getCurCpuFreq();
}
