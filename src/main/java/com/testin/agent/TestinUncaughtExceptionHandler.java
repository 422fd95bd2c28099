/*
 * Callback for an uncaught exception, given the thread it was thrown on.
 */
package com.testin.agent;

/**
 * 应用注册的未捕获异常处理器
 */
public interface TestinUncaughtExceptionHandler {
    void uncaughtException(Thread thread, Throwable ex);
}
