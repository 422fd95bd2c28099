package com.minonix.havoc.uc;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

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
    /** Bytes, from the first line of /proc/meminfo ("MemTotal: ... kB"); 0 where it can't be read. */
    public static long getTotalMemory() {
        String kilobytes = getNumberFromString(firstLine("/proc/meminfo", "MemTotal"));
        return kilobytes.isEmpty() ? 0 : Long.parseLong(kilobytes) * 1024;
    }

    public long getTotalInternalMemorySize() {
        return getRomMemroy()[0];
    }

    /** Total and available bytes of the internal storage. */
    public long[] getRomMemroy() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return new long[]{stat.getTotalBytes(), stat.getAvailableBytes()};
    }

    /** Total and available bytes of the SD card; zeros when none is mounted. */
    public long[] getSDCardMemory() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return new long[]{0, 0};
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return new long[]{stat.getTotalBytes(), stat.getAvailableBytes()};
    }

    /** Kernel version, Android version, model and build. */
    public String[] getVersion() {
        String kernel = firstLine("/proc/version", "");
        String[] words = kernel.split(" ");
        return new String[]{words.length > 2 ? words[2] : kernel, Build.VERSION.RELEASE, Build.MODEL, Build.DISPLAY};
    }

    /** The total memory in whole gigabytes, rounded up, as "4GB". */
    public String getTotalRam() {
        return (long) Math.ceil(getTotalMemory() / 1073741824.0) + "GB";
    }

    public static String getCpuName() {
        String line = firstLine("/proc/cpuinfo", "Hardware");
        if (line.isEmpty()) {
            line = firstLine("/proc/cpuinfo", "model name");
        }
        return line.substring(line.indexOf(':') + 1).trim();
    }

    /** The digits of text, in order. */
    public static String getNumberFromString(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    /** kHz, as the kernel gives it, or "N/A". */
    public static String getMaxCpuFreq() {
        return cpuFreq("cpuinfo_max_freq");
    }

    public static String getMinCpuFreq() {
        return cpuFreq("cpuinfo_min_freq");
    }

    public static String getCurCpuFreq() {
        return cpuFreq("scaling_cur_freq");
    }

    private static String cpuFreq(String name) {
        String value = firstLine("/sys/devices/system/cpu/cpu0/cpufreq/" + name, "");
        return value.isEmpty() ? "N/A" : value.trim();
    }

    /** The first line of a file that starts with prefix, or "" when there is none. */
    private static String firstLine(String file, String prefix) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith(prefix)) {
                    return line;
                }
            }
        } catch (IOException e) {
            // An unreadable file is a fact the device does not give.
        }
        return "";
    }
}
