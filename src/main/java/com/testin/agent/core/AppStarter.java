package com.testin.agent.core;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * 应用启动器
 */
public class AppStarter {

    /**
     * 启动初始化线程
     *
     * @param context 应用上下文
     */
    public void startInit(Context context) {
        // startInit returns at once; the init work happens on InitThread, off the caller's thread.
        Thread initThread = new InitThread(context);
        initThread.start();
    }

    public native void initAgent(Context context);

    private native boolean isReady(Context context);

    /**
     * Goes through the singleton, so repeated calls reuse one scheduler instance.
     */
    private void startScheduler(Context context) {
        ReportScheduler scheduler = ReportScheduler.getInstance(context);
        scheduler.start();
    }

    @SuppressLint("NewApi")
    private class InitThread extends Thread {

        /**
         * Each thread keeps the context it was built with.
         */
        private Context context;

        private InitThread(Context context) {
            this.context = context;
        }

        @Override
        public native void run();
    }
}
