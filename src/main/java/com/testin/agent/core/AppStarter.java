package com.testin.agent.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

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
        new InitThread(context).start();
    }

    /** Sets up the agent's context and receiver, and installs its crash handler as the default. */
    public void initAgent(Context context) {
        AgentApplication.appContext = context.getApplicationContext();
        AgentApplication.getInstance();
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(AgentApplication.appContext));
        AgentApplication.initialized = true;
    }

    /** The agent needs a context and the right to reach the network. */
    private boolean isReady(Context context) {
        return context != null && context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Goes through the singleton, so repeated calls reuse one scheduler instance.
     */
    private void startScheduler(Context context) {
        ReportScheduler.getInstance(context).start();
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
        public void run() {
            if (isReady(context)) {
                initAgent(context);
                startScheduler(context);
            }
        }
    }
}
