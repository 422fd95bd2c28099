/*
 * Keeps static crash log settings and the custom header fields that CrashHandler writes into each
 * log header; the other members are native. addHeaderInfo adds or updates a field, and
 * writeHeaderInfo writes the fields out in first-added order.
 */
package com.uc.crashsdk;

import com.uc.crashsdk.util.ExceptionLogger;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrashLogManager {
    public static int batchSize = 4;
    private static HashMap<String, LogEntry> completeLogMap = new HashMap();
    private static List<String> completeLogNames = new ArrayList();
    private static int compoundNameCount = 0;
    private static int compoundNameCounter1 = 0;
    private static int compoundNameCounter2 = 0;
    private static HashMap<String, Integer> countByTypeMap = new HashMap();
    private static List<String> customTagNames = new ArrayList();
    private static int customTagValue1 = 0;
    private static int customTagValue2 = 0;
    private static int customTagValue3 = 0;
    private static Map<String, String> headerFields = new HashMap();
    /**
     * Each name appears once, in the order it was first added; headerFields holds the current
     * values.
     */
    private static List<String> headerFieldNames = new ArrayList();
    public static String logPath = "";
    public static int maxLogCount = 10;
    public static int maxUploadCount = 6;
    public static int retryCount = 3;

    static final class LogEntry {
        public boolean encrypt;
        public boolean gzip;
        public int mode;
        public String name;
        public boolean upload;

        public LogEntry(int mode, String name, boolean upload, boolean gzip, boolean encrypt) {
            this.mode = mode;
            this.name = name;
            this.upload = upload;
            this.gzip = gzip;
            this.encrypt = encrypt;
        }
    }

    public static void addHeaderInfo(String name, String value) {
        // A repeated name keeps its first place and only its value changes: adding a, b, then a
        // again writes a, then b, with a's newest value.
        if (!headerFields.containsKey(name)) {
            headerFieldNames.add(name);
        }
        headerFields.put(name, value);
    }

    public static native void a();

    public static native String b();

    public static native void c();

    public static native boolean a(String path, String name, boolean upload, boolean gzip, int mode, boolean encrypt);

    public static native boolean a(String name, int count);

    public static void writeHeaderInfo(OutputStream stream, String encoding) {
        // The custom header fields in the given encoding, written in the order they came.
        try {
            for (String name : headerFieldNames) {
                // A null value prints as "null". An unknown encoding throws
                // UnsupportedEncodingException, an IOException, which ends the loop with the
                // earlier lines already written.
                stream.write((name + ": " + headerFields.get(name) + "\n").getBytes(encoding));
            }
        } catch (IOException e) {
            // Logged, not thrown, so CrashHandler's writeLogManagerData doesn't see it.
            ExceptionLogger.log(e);
        }
    }

    public static native void a(OutputStream stream, String entry, String content);

    public static native void d();

}
