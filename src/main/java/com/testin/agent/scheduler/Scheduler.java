/*
 * Runs the file cache cleanup on a timer. getInstance hands out one instance under a lock. start
 * schedules only when running switches from false to true, so repeated calls do nothing. On each
 * tick, run only passes a CleanTask to the FileCache's single-thread executor, so deletions queue
 * behind file writes.
 */
package com.testin.agent.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public final class Scheduler implements Runnable {
    private static Scheduler instance;
    private static ReentrantLock lock = new ReentrantLock();
    private AtomicBoolean running = new AtomicBoolean(false);
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture future;

    private Scheduler() {
    }

    public static Scheduler getInstance() {
        lock.lock();
        try {
            if (instance == null) {
                instance = new Scheduler();
            }
            return instance;
        } finally {
            lock.unlock();
        }
    }

    /** Cleans the file cache now and then every hour. */
    private void schedule() {
        // A fixed delay counts each hour from the end of the previous run.
        future = executor.scheduleWithFixedDelay(this, 0, 1, TimeUnit.HOURS);
    }

    public void start() {
        if (running.compareAndSet(false, true)) {
            schedule();
        }
    }

    @Override
    public void run() {
        FileCache cache = FileCache.getInstance();
        cache.getExecutor().execute(new CleanTask(cache));
    }

}
