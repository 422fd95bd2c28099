/*
 * Front end of the log pipeline. Each call queues a LogTask on one log executor, and the task
 * builds a LogEvent. Before init the event is held; after init it goes to the appender and
 * formatter chosen by its log type. init saves an error text and queues an InitTask, which
 * installs context defaults, processes the history log files and then replays the held events. The
 * shared instance, the executor and the held list are state that every call uses. With the default
 * single-thread executor, tasks run one at a time in the order they were submitted.
 */
package cn.uc.paysdk.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.common.utils.StorageUtil;
import cn.uc.paysdk.log.impl.FixLifeTimeFilter;
import cn.uc.paysdk.log.impl.HistoryLogFileFilter;
import cn.uc.paysdk.log.impl.SerialLogFileUploader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Static facade over one shared instance: the Java overloads
 * only fill in defaults before delegating.
 */
public class Logger {
    private static final String MARK = "mark";
    private static final String MARK_FAILED = "fail";
    private static final String MARK_ERROR = "error";
    private static final String MARK_END = "end";
    private static final String MARK_SUCCESS = "success";
    /**
     * Used as the code of the init error log, as the text "-1".
     */
    private static final int DEFAULT_CODE = -1;

    /**
     * Every static entry point logs through whichever instance is here when it is called. Events
     * already held stay in the instance they were logged to.
     */
    private static Logger sInstance = new Logger();
    private final LogContext mContext;
    private final LogFormatterProvider mLogFormatterProvider;
    private final LogAppenderProvider mLogAppenderProvider;
    /**
     * Set by doInit and read under the lock on mPendingEvent in log, which decides whether an
     * event is held or logged at once.
     */
    boolean mInited;
    /**
     * Events held here are replayed and then cleared by InitTask; access goes through a
     * lock on this list.
     */
    private List<LogEvent> mPendingEvent = new ArrayList<LogEvent>();
    /**
     * Starts empty and is reset to "" after each doInit call in InitTask.
     */
    private String mInitError = "";

    private static final Map<String, Boolean> sInitMethodMap = new ConcurrentHashMap<String, Boolean>();

    /**
     * One worker runs LogTask and InitTask in submission order. Events logged before init()
     * therefore run while mInited is false, are held, and are replayed by InitTask after doInit.
     */
    private static Executor sLogExecutor = Executors.newSingleThreadExecutor();

    /**
     * Tasks already queued keep running on the previous executor. The hold-then-replay order
     * depends on the new executor also running tasks one at a time, in order.
     */
    public static void setLogExecutor(Executor executor) {
        sLogExecutor = executor;
    }

    protected Logger() {
        mContext = LogContext.getInstance();
        mLogFormatterProvider = new LogFormatterProvider();
        mLogAppenderProvider = new LogAppenderProvider();
    }

    /**
     * Static accessors for InitTask, which reads the saved init content, resets it, and locks on
     * and drains the pending list.
     */
    static String getInitError(Logger logger) {
        return logger.mInitError;
    }

    static String setInitError(Logger logger, String initError) {
        logger.mInitError = initError;
        return initError;
    }

    static List<LogEvent> getPendingEvents(Logger logger) {
        return logger.mPendingEvent;
    }

    /**
     * Sets up what the caller left unset (the device facts, the settings, the history uploader),
     * clears and uploads the history logs, and logs the init content, if any, as an error.
     */
    protected void doInit(String content) {
        // Defaults are installed only where nothing was set before, so a proxy or config set
        // through getContext() ahead of init is kept. The config is built from the proxy's Android
        // context, so the proxy check comes first.
        if (mContext.getSystemProxy() == null) {
            mContext.setSystemProxy(new DefaultSystemProxy());
        }
        if (mContext.getConfig() == null) {
            mContext.setLogConfig(new LogConfig(mContext.getSystemProxy().getContext()));
        }
        if (HistoryLogCtrl.mLogFileUploader == null) {
            HistoryLogCtrl.setLogFileUploader(new SerialLogFileUploader(true));
        }
        Date now = new Date();
        // One day count splits the history files. HistoryLogFileFilter takes files dated more than
        // that many days back and FixLifeTimeFilter takes those at most that far back. With 7
        // days, for example, a file 8 days old matches only the first.
        int days = mContext.getConfig().getMaxStorageDays();
        HistoryLogCtrl.processHistoryLog(mContext, new HistoryLogFileFilter(now, days), new FixLifeTimeFilter(now, days));
        mInited = true;
        // Queued as a new LogTask with code "-1". With the default executor it is therefore logged
        // after InitTask has replayed the held events.
        if (!TextUtils.isEmpty(content)) {
            log(Log.ERROR, 1, "Logger", "init", content, null, String.valueOf(DEFAULT_CODE), false, "doInit");
        }
    }

    /**
     * Keeps the content for doInit and queues InitTask, which inits and then replays the events
     * logged before.
     */
    public static void init(String content) {
        // Each call overwrites content not yet processed and queues its own InitTask, so doInit
        // runs again for every init call.
        sInstance.mInitError = content;
        sLogExecutor.execute(new InitTask(sInstance));
    }

    public static LogContext getContext() {
        return sInstance.mContext;
    }

    /**
     * Later static calls go to the new instance. An InitTask already queued still inits the
     * instance it was created with.
     */
    public static void setInstance(Logger logger) {
        sInstance = logger;
    }

    public static void d(final String module, final String tag, final String methodName) {
        sInstance.log(Log.DEBUG, 1, module, tag, null, null, null, false, methodName);
    }

    public static void i(final String module, final String tag, String methodName) {
        sInstance.log(Log.INFO, 1, module, tag, null, null, null, false, methodName);
    }

    public static void e(String module, String tag, String message, String methodName) {
        e(module, tag, -1, message, false, methodName);
    }

    public static void w(String module, String tag, String message) {
        w(module, tag, -1, message);
    }

    /**
     * The int parameter here becomes the code as text, so 42 gives "42". The level itself is
     * always WARN.
     */
    public static void w(String module, String tag, int logLevel, String value) {
        sInstance.log(Log.WARN, 1, module, tag, value, null, String.valueOf(logLevel), false, null);
    }

    public static void e(String module, String tag, int logLevel, String value, String methodName) {
        e(module, tag, logLevel, value, false, methodName);
    }

    /**
     * When encrypt is true, the appenders replace the value with their encoder's output and mark
     * the record encrypted.
     */
    public static void e(String module, String tag, int logLevel, String value, boolean encrypt, String methodName) {
        sInstance.log(Log.ERROR, 1, module, tag, value, null, String.valueOf(logLevel), encrypt, methodName);
    }

    /**
     * Action logs (log type 2) with no action type.
     */
    public static void a(String module, String tag, String value, boolean encrypt, String methodName) {
        a(module, tag, null, value, encrypt, methodName);
    }

    public static void a(String module, String tag, String type, String value, boolean encrypt, String methodName) {
        sInstance.log(Log.INFO, 2, module, tag, value, type, null, encrypt, methodName);
    }

    /**
     * Queues the event on the log executor (LogTask hands module and tag on in this order).
     */
    void log(int logLevel, int logType, String module, String tag, String value, String type, String code,
            boolean encrypt, String methodName) {
        // Returns at once; the event is built and appended on the executor thread. Duration is 0
        // and game id is null for every call through here.
        sLogExecutor.execute(new LogTask(this, value, type, code, logLevel, logType, module, tag, methodName,
                encrypt, 0, null));
    }

    /**
     * Runs on the log executor: before init the event is held, after it the event is logged.
     */
    protected void log(int logLevel, int logType, String module, String tag, String value, String type,
            String code, boolean encrypt, String methodName, long duration, String gameId) {
        LogEvent event = new LogEvent(logLevel, logType, module, tag, value, type, code, encrypt, methodName,
                duration, gameId);
        // The check and the add take the same lock InitTask holds while it replays, so no event
        // joins the list during the replay.
        synchronized (mPendingEvent) {
            if (!mInited) {
                mPendingEvent.add(event);
                return;
            }
        }
        logSingleEvent(event);
    }

    /**
     * Mark logs (log type 3): the module is the mark (end, error, fail, success).
     */
    static void mark(String module, String tag, String type, long duration, String methodName) {
        // Bypasses the instance log method and builds the LogTask itself, always at INFO level
        // with no value or code.
        sLogExecutor.execute(new LogTask(sInstance, null, type, null, Log.INFO, 3, module, tag, methodName,
                false, duration, null));
    }

    static void mark(String module, String tag, String type, String methodName) {
        mark(module, tag, type, 0, methodName);
    }

    public static void markEnd(String tag, long cost,String methodName) {
        mark(MARK_END, tag, null, cost,methodName);
    }

    /**
     * markError and markFail pass the caller's module into the tag slot and the caller's tag into
     * the type slot, while markEnd and markSuccess put their tag in the tag slot.
     */
    public static void markError(String module, String tag,String methodName) {
        mark(MARK_ERROR, module, tag,methodName);
    }

    public static void markFail(String module, String tag, long cost,String methodName) {
        mark(MARK_FAILED, module, tag, cost,methodName);
    }

    public static void markFail(String module, String tag,String methodName) {
        mark(MARK_FAILED, module, tag,methodName);
    }

    public static void markSuccess(String tag, long cost,String methodName) {
        mark(MARK_SUCCESS, tag, null, cost,methodName);
    }

    public static void markSuccess(String tag,String methodName) {
        mark(MARK_SUCCESS, tag, null,methodName);
    }

    public static void markSuccess(String tag, String type,String methodName) {
        mark(MARK_SUCCESS, tag, type,methodName);
    }

    /**
     * Hands the event to the appenders of its log type, formatted by that type's formatter.
     */
    void logSingleEvent(LogEvent event) {
        // Both lookups use the event's log type, the same numbers the formatters pass to their
        // constructors: 1 SystemLogFormatter, 2 ActionLogFormatter, 3 MarkLogFormatter.
        mLogAppenderProvider.get(event.logType, mLogFormatterProvider.get(event.logType)).append(mContext, event);
    }

    /**
     * Default proxy that doInit installs. Each getter reads its CommonVars field at call time
     * instead of copying it when the proxy is built.
     */
    static class DefaultSystemProxy implements LogContext.SystemProxy {

        @Override
        public Context getContext() {
            return CommonVars.context;
        }

        @Override
        public String getNetworkType() {
            return CommonVars.NETWORK_TYPE;
        }

        @Override
        public String getSDKVersion() {
            return CommonVars.SDK_VERSION;
        }

        @Override
        public String getModel() {
            return CommonVars.EQUIPMENT_MODEL;
        }

        @Override
        public String getSDKCI() {
            return CommonVars.GAME_SDK_CI;
        }

        @Override
        public String getGameId() {
            return CommonVars.GAME_ID;
        }

        @Override
        public String getUserId() {
            return CommonVars.USER_ID;
        }

        @Override
        public String getChannelId() {
            return CommonVars.CHANNEL_ID;
        }

        @Override
        public String getGameSDKVersion() {
            return CommonVars.GAME_SDK_VER;
        }

        @Override
        public String getICCID() {
            return CommonVars.SIM_ICCID;
        }

        @Override
        public String getIMEI() {
            return CommonVars.EQUIPMENT_IMEI;
        }

        @Override
        public String getIMSI() {
            return CommonVars.PHONE_IMSI;
        }

        @Override
        public String getMac() {
            return CommonVars.EQUIPMENT_MAC;
        }

        @Override
        public String getOSVersion() {
            return CommonVars.EQUIPMENT_OS;
        }

        @Override
        public String getOSName() {
            return CommonVars.EQUIPMENT_OS_NAME;
        }

        @Override
        public String getPhoneNumber() {
            return CommonVars.PHONE_NUMBER;
        }

        @Override
        public String getBizId() {
            return CommonVars.GAME_BIZ_ID;
        }

        @Override
        public String getSimOperator() {
            return CommonVars.SIM_OPERATOR;
        }

        @Override
        public long getLeftInternalStorage() {
            // Measured anew on each call. FileAppender compares these figures with the config
            // limits when it starts a new file.
            return StorageUtil.getInternalStorageAvaliableSize(CommonVars.context);
        }

        @Override
        public long getLeftExternalStorage() {
            return StorageUtil.getExternalStorageAvaliableSize(CommonVars.context);
        }
    }

    public static native String getSdkCI(Context context);
}
