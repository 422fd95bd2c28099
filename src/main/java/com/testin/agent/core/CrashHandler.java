/*
 * Catches uncaught exceptions, and caught ones passed to report, and turns each into a CrashEvent
 * stored as a record through DataCollector. getInstance must run once with a context before report
 * does anything. That first call captures the previous default handler so it can be chained. An
 * uncaught crash is saved on a separate thread that the crashing thread joins, so the record is
 * written before control passes to testinHandler and then to the previous handler. report instead
 * saves asynchronously and asks ReportScheduler to send right away.
 */
package com.testin.agent.core;

import android.content.Context;

import com.testin.agent.TestinUncaughtExceptionHandler;
import com.testin.agent.model.CrashEvent;
import com.testin.agent.model.DeviceInfo;
import com.testin.agent.storage.ReportRecord;
import com.testin.agent.util.DataCollector;
import com.testin.agent.util.IdGenerator;

/**
 * 崩溃处理器
 *
 * 处理未捕获的异常。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static TestinUncaughtExceptionHandler testinHandler;

    private boolean handlingCrash = false;
    private boolean crashReported = false;
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashHandler instance;

    private CrashHandler(Context context) {
        this.context = context;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * 获取崩溃处理器单例
     *
     * @param context 应用上下文
     * @return CrashHandler 实例
     */
    public static CrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CrashHandler(context);
        }
        return instance;
    }

    /** Saves the crash (type 1) on a thread of its own, then passes it on to the handler it replaced. */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The flag lets only the first uncaught exception be saved; later ones, such as one thrown
        // while saving, go straight to the previous handler.
        if (!handlingCrash) {
            handlingCrash = true;
            Thread saver = new CrashSaveThread(this, 1, String.valueOf(ex), IdGenerator.getStackTrace(ex));
            saver.start();
            try {
                saver.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the chained handlers still see it.
                Thread.currentThread().interrupt();
            }
            if (testinHandler != null) {
                testinHandler.uncaughtException(thread, ex);
            }
        }
        // Runs on every call, repeat crashes included.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveRecord(ReportRecord record) {
        DataCollector.save(context, record);
        crashReported = true;
    }

    /** Saves a caught exception (type 2) and sends it. */
    public static void report(Exception e) {
        if (instance != null) {
            instance.send(2, String.valueOf(e), IdGenerator.getStackTrace(e));
        }
    }

    /** Stores the crash as a record holding its CrashEvent. */
    public void save(int type, String message, String stack) {
        CrashEvent event = new CrashEvent(message, System.currentTimeMillis());
        event.setStackTrace(stack);
        // Code is 0, and the message serves both as the record's message and as the event's name.
        saveRecord(DataCollector.createRecord(context, type, 0, message, event.toJson(), DeviceInfo.getInstance(context).toJson()));
    }

    public void send(int type, String message, String stack) {
        new CrashSendThread(this, type, message, stack).start();
    }
}
