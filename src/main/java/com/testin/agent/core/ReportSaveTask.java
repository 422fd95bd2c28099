/*
 * Pairs a ReportCache with one ReportToken for a native run method, so the pair can be handed to a
 * thread or executor.
 */
package com.testin.agent.core;

import com.testin.agent.model.ReportToken;

/**
 * 报告保存任务
 */
class ReportSaveTask implements Runnable {

    final ReportCache cache;
    final ReportToken report;

    ReportSaveTask(ReportCache cache, ReportToken report) {
        this.cache = cache;
        this.report = report;
    }

    @Override
    public native void run();
}
