package com.testin.agent.core;

/**
 * 崩溃发送线程
 */
class CrashSendThread extends Thread {

    /**
     * Arguments are copied into final fields so the thread sees fixed values when run() starts.
     */
    final CrashHandler handler;
    final int type;
    final String message;
    final String stack;

    /**
     * Null message or stack strings are stored as given.
     */
    CrashSendThread(CrashHandler handler, int type, String message, String stack) {
        this.handler = handler;
        this.type = type;
        this.message = message;
        this.stack = stack;
    }

    /** Saves the crash, then has the scheduler send at once when it can. */
    @Override
    public void run() {
        handler.save(type, message, stack);
        ReportScheduler.reset();
    }
}
