package com.testin.agent.core;

import android.content.Context;

import com.testin.agent.TestinUncaughtExceptionHandler;
import com.testin.agent.storage.ReportRecord;

/**
 * 崩溃处理器
 *
 * 处理未捕获的异常。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Shared across all CrashHandler instances and readable or replaceable from anywhere.
     */
    public static TestinUncaughtExceptionHandler testinHandler;

    /**
     * Both flags start false for every new handler.
     */
    private boolean handlingCrash = false;
    private boolean crashReported = false;
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashHandler instance;

    /**
     * Private so instances come only through getInstance.
     */
    private CrashHandler(Context context) {
        this.context = context;
        // Keeps whatever default handler is installed at construction time; constructing this
        // after installing it as the default would capture itself.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * 获取崩溃处理器单例
     *
     * @param context 应用上下文
     * @return CrashHandler 实例
     */
    public native static CrashHandler getInstance(Context context);

    @Override
    public native void uncaughtException(Thread thread, Throwable ex);

    private native void saveRecord(ReportRecord record);

    public native static void report(Exception e);

    public native void save(int type, String message, String stack);

    public native void send(int type, String message, String stack);
}
