package com.testin.agent.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public final class Scheduler implements Runnable {
    private static Scheduler instance;
    /**
     * Static, so every Scheduler shares one lock.
     */
    private static ReentrantLock lock = new ReentrantLock();
    /**
     * Atomic, so the running state can be tested and changed safely across threads.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    /**
     * A single thread, so scheduled runs never overlap each other.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture future;

    private Scheduler() {
    }

    public static native Scheduler a();

    private native void c();

    public native void b();

    @Override
    public native void run();

}
