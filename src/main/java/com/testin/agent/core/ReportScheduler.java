/*
 * Uploads stored crash records, together with the in-memory event list, to
 * TestinAgentConfig.reportUrl. One shared instance, created under a static lock, owns a
 * single-thread scheduled executor. start runs the upload at once and then with a five-minute gap,
 * and reset runs it immediately, as after reconnecting or after a caught exception is saved. run
 * uploads only when the running flag is set, the URL begins with http and the network is
 * connected. flush then posts the pending database rows as one batch and marks them sent only on
 * reported success, so a failed batch is retried on a later run.
 */
package com.testin.agent.core;

import android.content.Context;

import com.testin.agent.TestinAgentConfig;
import com.testin.agent.model.ReportBatch;
import com.testin.agent.storage.DatabaseManager;
import com.testin.agent.storage.ReportRecord;
import com.testin.agent.transport.HttpClient;
import com.testin.agent.transport.RequestResult;
import com.testin.agent.util.DataCollector;
import com.testin.agent.util.Logger;
import com.testin.agent.util.SystemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 报告调度器
 */
public class ReportScheduler implements Runnable {

    private static ReportScheduler instance;
    /**
     * Static, so getInstance, start and flush exclude each other; a flush in progress delays
     * start.
     */
    private static ReentrantLock lock = new ReentrantLock();

    private ScheduledExecutorService executor;
    private ScheduledFuture future;
    private AtomicBoolean running = new AtomicBoolean(false);
    private Context context;

    public ReportScheduler(Context context) {
        this.context = context;
        this.executor = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * 获取调度器单例
     *
     * @param context 应用上下文
     * @return ReportScheduler 实例
     */
    public static ReportScheduler getInstance(Context context) {
        lock.lock();
        try {
            if (instance == null) {
                instance = new ReportScheduler(context);
            }
            return instance;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Does nothing before getInstance has created the scheduler, so a connectivity change during
     * startup triggers no send.
     */
    public static void reset() {
        if (instance != null) {
            instance.setRunning(true);
        }
    }

    /** Running, it sends what waits at once. */
    private void setRunning(boolean running) {
        this.running.set(running);
        if (running) {
            executor.execute(this);
        }
    }

    /** Sends go to the server address url, and only while the network is connected. */
    private static boolean canSend(String url) {
        // Reads instance.context, so it relies on the instance existing, which holds whenever run
        // is executing.
        return url != null && url.startsWith("http") && SystemInfo.isConnected(instance.context);
    }

    /**
     * 初始化调度器
     *
     * @param context 应用上下文
     */
    public native static void init(Context context);

    /** Sends now, then every five minutes. */
    private void schedule() {
        future = executor.scheduleWithFixedDelay(this, 0, 300, TimeUnit.SECONDS);
    }

    /** Posts the pending records as one batch; those the server took are marked sent, the rest wait. */
    private void flush() {
        lock.lock();
        try {
            // A fresh manager per flush, closed at the end; loadPending records the highest id it
            // returns, so markSent leaves rows saved during the upload pending.
            DatabaseManager db = new DatabaseManager(context);
            List pending = db.loadPending();
            if (!pending.isEmpty()) {
                List crashes = new ArrayList();
                for (Object record : pending) {
                    crashes.add(DataCollector.toJson((ReportRecord) record));
                }
                ReportBatch batch = new ReportBatch();
                batch.setCrashes(crashes);
                // Events come from the shared collector as it stands at upload time, and nothing
                // here clears them after a successful post.
                batch.setEvents(AgentApplication.collector);
                RequestResult result = new HttpClient().post(TestinAgentConfig.reportUrl, batch.toJson(), false);
                Logger.logInfo("report upload: " + result);
                // A null success flag counts as failure, so the rows stay pending.
                if (Boolean.TRUE.equals(result.getSuccess())) {
                    db.markSent();
                }
            }
            // Runs whether or not anything was pending, removing rows older than a week.
            db.purge();
            db.close();
        } finally {
            lock.unlock();
        }
    }

    private native void cancel();
    public void start() {
        lock.lock();
        try {
            running.set(true);
            // The future guard keeps repeated start calls from stacking schedules.
            if (future == null) {
                schedule();
            }
        } finally {
            lock.unlock();
        }
    }
    @Override
    public void run() {
        try {
            if (running.get() && canSend(TestinAgentConfig.reportUrl)) {
                flush();
            }
        } catch (RuntimeException e) {
            Logger.logInfo("report upload failed: " + e);
        }
    }
}
