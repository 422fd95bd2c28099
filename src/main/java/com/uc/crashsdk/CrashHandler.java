/*
 * Installs itself as the default uncaught exception handler and writes crash logs into a folder
 * under the app's data directory. On an uncaught exception, handleCrash writes a header and the
 * stack trace to a timestamped file, trims the folder to the newest logs, reports the crash
 * through CrashCallbacks and kills the process. addCustomLog writes caller text the same way and
 * can start an upload. CrashContext.appContext and CrashInfoHolder.init must come first, since the
 * folder, file names and limits are read from them.
 */
package com.uc.crashsdk;

import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.uc.crashsdk.util.ExceptionLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Set by markStartTime; writeHeader prints it as the start time.
     */
    private static long mStartTime = 0;
    private volatile static boolean mInitialized = false;
    private volatile static boolean mIsReady = false;
    private static byte[] mBuffer = new byte[0];
    private static String mLog = "";
    private static String mLogName = null;
    /**
     * Set by handleCrash and read by hasCrashed.
     */
    private static boolean mCrashed = false;
    private static boolean mHandlingException = false;
    private static Object mLock = new Object();
    private static String mLastIp = null;
    private static String mLastHost = null;
    private static Object mUserLock = new Object();
    private List<FileInputStream> mFiles = new ArrayList<FileInputStream>();

    /**
     * Any Throwable from install() is logged and swallowed, so construction always completes even if
     * setup fails.
     */
    public CrashHandler() {
        try {
            install();
        } catch (Throwable e) {
            ExceptionLogger.log(e);
        }
    }

    private static String getDataPath() {
        // Needs CrashContext.appContext to be set.
        return CrashContext.appContext.getApplicationInfo().dataDir;
    }

    private static String getDisplayName(String log) {
        String result = "unknown";
        try {
            // Each character other than a letter, digit, '-' or '.' becomes '-', so "_" and ":" do
            // too: the time part "12:30:05.123" becomes "12-30-05.123".
            Pattern pattern = Pattern.compile("[^0-9a-zA-Z-.]");
            Matcher matcher = pattern.matcher(log);
            result = matcher.replaceAll("-");
            return result;
        } catch (Exception e) {
            // If matching throws, e.g. for a null log, the name is "unknown".
            return result;
        }
    }

    public static void clearCurrentLog() {
        mLogName = null;
    }

    private static void writeLogManagerData(OutputStream stream) {
        try {
            // A failure in the custom fields is written into the log as a stack trace, so the rest
            // of the header and the body still follow.
            CrashLogManager.writeHeaderInfo(stream, "UTF-8");
        } catch (Throwable e) {
            writeStackTrace(e, stream);
        }
    }

    public static boolean hasCrashed() {
        return mCrashed;
    }

    private static String getCurrentDate() {
        return formatDate(new Date());
    }

    public static void markStartTime() {
        mStartTime = System.currentTimeMillis();
    }

    private static void reportJava(String filePath, String tag) {
        try {
            // A throwing client is logged, so handleCrash still goes on to kill the process.
            CrashCallbacks.a(filePath, tag);
        } catch (Throwable e) {
            ExceptionLogger.log(e);
        }
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // Called for threads without a handler of their own, once install has registered this
        // object.
        handleCrash(throwable, false);
    }

    public static native Stats a(long delay);

    public static native String a();

    private static native String a(Context context);

    public static native String a(String name);

    public static native String a(String first, String second);

    private static String writeLog(StringBuffer buffer, String name, boolean append, boolean force) {
        // A log of the caller's own in the crash logs folder: the header if append, then buffer.
        File log = new File(getCrashLogsFolder(), getDisplayName(c() + "_" + name));
        try {
            // Opened without append, so an existing file of that name is replaced.
            FileOutputStream stream = new FileOutputStream(log);
            try {
                if (append) {
                    writeHeader(stream);
                }
                // A null buffer prints as the text "null".
                new PrintStream(stream).print(buffer);
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            ExceptionLogger.log(e);
            // null tells addCustomLog the write failed, so it returns false and starts no upload.
            return null;
        }
        // Trimming runs after the write, so the new file counts toward the limit.
        keepNewestLogs(log.getParent());
        return log.getPath();
    }

    private static String formatDate(Date date) {
        // A new SimpleDateFormat per call, since one instance isn't thread-safe; Locale.US keeps
        // ASCII digits whatever the device locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(date);
    }

    private static native void a(int type);

    private static native void a(BufferedLogStream stream);

    public static native void a(Stats stats, long delay);

    private static void writeHeader(OutputStream stream) {
        // The header: version, build, the device, times, then the custom fields.
        writeField(stream, "version", CrashInfoHolder.getVersion() + " " + CrashInfoHolder.getSubVersion());
        writeField(stream, "build", CrashInfoHolder.getBuildSeq());
        writeField(stream, "device", Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
        writeField(stream, "start time", formatDate(new Date(mStartTime)));
        writeField(stream, "time", getCurrentDate());
        // Custom fields follow the fixed ones, and the extra newline leaves a blank line between
        // header and body.
        writeLogManagerData(stream);
        new PrintStream(stream).print("\n");
    }

    public static native void a(OutputStream stream, String encoding);

    private static void writeField(OutputStream stream, String name, String value) {
        // One "name: value" line per field, e.g. "build: 42".
        new PrintStream(stream).print(name + ": " + value + "\n");
    }

    private static native void a(OutputStream stream, ArrayList<String> lines);

    public static native void a(String path, boolean flag);

    public static void writeStackTrace(Throwable throwable, OutputStream stream) {
        // Prints the throwable's frames and its causes.
        throwable.printStackTrace(new PrintStream(stream));
    }

    public static native boolean a(File file);

    public static boolean addCustomLog(StringBuffer buffer, String name, boolean append, boolean force, boolean flush) {
        // The custom log call; flush uploads the crash logs right after.
        String path = writeLog(buffer, name, append, force);
        // An upload starts only for a written log with flush set, and startUpload also checks
        // CrashSwitches.uploadEnabled.
        if (path != null && flush) {
            CrashLogFilesUploader.startUpload(CrashContext.appContext);
        }
        return path != null;
    }

    public static native boolean a(boolean flag);

    private static native void b(OutputStream stream);

    public static native void b(OutputStream stream, String encoding);

    public static native void b(String log);

    private static native boolean b(boolean flag);

    public static String c() {
        // The stem of every log name: the CustomInfo prefix, '_', then the local time with
        // milliseconds.
        return CrashInfoHolder.getCrashLogPrefix() + "_" + getCurrentDate();
    }

    private static native void c(OutputStream stream);

    private static native String d(String name);

    public static native void d();

    private static native String e(String name);

    public static native void e();

    static String getCrashLogsFolder() {
        // The crash logs folder, made on first use.
        File folder = new File(getDataPath(), CrashInfoHolder.getCrashLogsFolderName());
        // mkdirs returns false both when the folder exists and when it can't be made; the path is
        // returned either way.
        folder.mkdirs();
        return folder.getPath();
    }

    private static void keepNewestLogs(String path) {
        // Keeps the newest getMaxCrashLogFilesCount logs of the folder.
        File[] logs = new File(path).listFiles();
        Arrays.sort(logs, new LogNameComparator());
        // With 12 files and a limit of 10, i runs over 0 and 1 and the two oldest go. With fewer
        // files than the limit, the bound is negative and nothing is deleted.
        for (int i = 0; i < logs.length - CrashInfoHolder.getMaxCrashLogFilesCount(); i++) {
            logs[i].delete();
        }
    }

    public static native String g();

    public static native String i();

    private void install() {
        // The start time is stamped before registration, so any crash handled here has it.
        markStartTime();
        // Replaces the process's default handler; no reference to the earlier one is kept.
        Thread.setDefaultUncaughtExceptionHandler(this);
        mInitialized = true;
    }

    private static native String o();

    private static native String p();

    private static native String q();

    private static native String r();

    private static native void s();

    private static native String t();

    private static native String u();

    public final void handleCrash(Throwable throwable, boolean fromNative) {
        // The Java crash log: the header and the stack, through BufferedLogStream.
        mCrashed = true;
        // Same naming as custom logs, with the Java crash file name from CustomInfo.
        File log = new File(getCrashLogsFolder(), getDisplayName(c() + "_" + CrashInfoHolder.getJavaCrashLogFileName()));
        try {
            FileOutputStream file = new FileOutputStream(log);
            try {
                // BufferedLogStream passes array writes straight to the file and logs their
                // IOExceptions instead of throwing.
                OutputStream stream = new BufferedLogStream(file);
                writeHeader(stream);
                writeStackTrace(throwable, stream);
            } finally {
                file.close();
            }
        } catch (Throwable e) {
            ExceptionLogger.log(e);
        }
        keepNewestLogs(log.getParent());
        // The "java" tag counts it as CrashType.JAVA.
        reportJava(log.getPath(), "java");
        // Ends the process at once, so uncaughtException doesn't return.
        Process.killProcess(Process.myPid());
    }

    static final class Stats {
        long startMillis = 0;
        long endMillis = 0;
        boolean done = false;
    }

    private static final class NamedTask implements Runnable {
        private String mTask;

        private NamedTask(String task) {
            this.mTask = task;
        }

        @Override
        public final native void run();
    }

    /**
     * OutputStream that wraps another. write(int) is native, while array writes go straight
     * through and log IOExceptions rather than throw them.
     */
    private final class BufferedLogStream extends OutputStream {
        private int mCount;
        private int mLimit;
        private OutputStream mStream;
        private boolean mFlushed;

        public BufferedLogStream(OutputStream stream) {
            mCount = 0;
            mLimit = 0;
            mFlushed = false;
            this.mStream = stream;
        }

        private native int a(byte[] buffer, int offset, int length);

        public final native void a();

        public final native void a(byte[] buffer);

        @Override
        public final native void write(int b);

        @Override
        public final void write(byte[] b) {
            write(b, 0, b.length);
        }

        @Override
        public final void write(byte[] b, int off, int len) {
            try {
                mStream.write(b, off, len);
            } catch (IOException e) {
                ExceptionLogger.log(e);
            }
        }
    }

    // Integer constants used in place of an enum.
    static final class CrashType {
        public static final int JAVA = 1;
        public static final int NATIVE = 2;
        public static final int UNEXPECTED = 3;
        private static final int[] VALUES = new int[]{JAVA, NATIVE, UNEXPECTED};

        public static int[] values() {
            // Each caller gets its own copy, so changing it leaves VALUES intact.
            return VALUES.clone();
        }
    }

}
