package com.testin.agent.core;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 报告调度器
 */
public class ReportScheduler implements Runnable {

    private static ReportScheduler instance;
    /**
     * Static, so one lock is shared by every ReportScheduler.
     */
    private static ReentrantLock lock = new ReentrantLock();

    private ScheduledExecutorService executor;
    private ScheduledFuture future;
    /**
     * Starts false; compareAndSet-style updates on it are atomic across threads.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    private Context context;

    public ReportScheduler(Context context) {
        this.context = context;
        // Single-thread executor: scheduled runs never overlap and execute one after another.
        this.executor = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * 获取调度器单例
     *
     * @param context 应用上下文
     * @return ReportScheduler 实例
     */
    public native static ReportScheduler getInstance(Context context);

    /**
     * Has no effect until getInstance has created the instance.
     */
    public static void reset() {
        if (instance != null) {
            instance.setRunning(true);
        }
    }

    private native void setRunning(boolean running);

    private native static boolean check(String key);

    /**
     * 初始化调度器
     *
     * @param context 应用上下文
     */
    public native static void init(Context context);

    private native void schedule();

    private native void flush();

    private native void cancel();
    public native void start();
    @Override
    public native void run();
}
