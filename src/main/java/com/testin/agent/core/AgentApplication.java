/*
 * Holds the agent's process-wide state in static fields: the application context, session start
 * time, the event collector, the session and report caches and the shared config. getInstance
 * builds the single instance on its first call, creates a default config if none was set, and
 * registers a connectivity receiver on appContext, so appContext must be set before that first
 * call. startSession stamps startTime and records a start entry in the session cache. The receiver
 * asks ReportScheduler to send waiting reports whenever the network reports connected.
 */
package com.testin.agent.core;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.testin.agent.TestinAgentConfig;
import com.testin.agent.model.EventList;
import com.testin.agent.model.LogEntry;
import com.testin.agent.util.SystemInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Agent 应用上下文
 *
 * 保存 SDK 的全局状态和各类缓存，作为 SDK 内部的单例容器。
 */
@SuppressLint("NewApi")
public class AgentApplication extends Application {

    /**
     * getInstance registers the receiver through this context, so a null here makes the first
     * getInstance call throw.
     */
    public static Context appContext = null;
    public static long startTime = 0L;
    public static long endTime = 0L;
    public static boolean initialized = false;
    public static boolean foreground = false;
    /** 事件收集列表 */
    public static EventList collector = new EventList();
    /** 会话缓存 */
    public static SessionCache sessionCache = new SessionCache();
    /** 报告缓存 */
    public static ReportCache reportCache = new ReportCache();
    public static Long resumeTime = null;
    public static Long pauseTime = null;
    public Set activities = new HashSet();
    /** TestinAgentConfig 实例 */
    public static TestinAgentConfig config;

    private static AgentApplication instance = null;
    private String currentActivity;

    /**
     * Private, so instances come only from getInstance; building one marks the app as in the
     * foreground.
     */
    private AgentApplication() {
        foreground = true;
    }

    /**
     * 获取 AgentApplication 单例
     *
     * @return AgentApplication 实例
     */
    public static AgentApplication getInstance() {
        if (instance == null) {
            instance = new AgentApplication();
            // A config assigned before the first call is kept.
            if (config == null) {
                config = new TestinAgentConfig();
            }
            instance.registerReceiver();
        }
        return instance;
    }

    private void registerReceiver() {
        appContext.registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Starts a session: its entry, under the digest of a new log entry, goes to the session cache. */
    public void startSession() {
        startTime = System.currentTimeMillis();
        // The new LogEntry's digest is an MD5 of "session" plus its creation time, so each call
        // gets a new key unless two calls fall in the same millisecond.
        sessionCache.addEntry(new LogEntry("session", 2).getDigest(), "start " + startTime);
    }

    /**
     * 广播接收器
     */
    class ConnectivityReceiver extends BroadcastReceiver {
        /** Once the network is back, what waits is sent. */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SystemInfo.isConnected(context)) {
                ReportScheduler.reset();
            }
        }
    }
}
