/*
 * Carries one crash's type, message and stack to a background thread that stores it through
 * CrashHandler.save; the uncaught-exception path joins this thread before chaining.
 */
package com.testin.agent.core;

/**
 * 崩溃保存线程
 */
class CrashSaveThread extends Thread {

    final CrashHandler handler;
    final int type;
    final String message;
    final String stack;

    CrashSaveThread(CrashHandler handler, int type, String message, String stack) {
        this.handler = handler;
        this.type = type;
        this.message = message;
        this.stack = stack;
    }

    @Override
    public void run() {
        handler.save(type, message, stack);
    }
}
