package cn.uc.paysdk.log;

/**
 * One event as Logger.log records it. logLevel is the android.util.Log priority of the call (d, i,
 * w, e; actions and marks log at INFO), logType its file type (1 system, 2 action, 3 mark), code
 * the level a caller gives w or e (-1 when it gives none).
 */
public class LogEvent {
    /**
     * Stamped when the event is built, not when it is written, so queued events keep their first
     * time.
     */
    public final long time = System.currentTimeMillis();
    public final int logLevel;
    public final int logType;
    public final String module;
    public final String tag;
    public final String value;
    public final String type;
    public final String code;
    public final boolean encrypt;
    public final String methodName;
    public final long duration;
    public final String gameId;

    /**
     * All fields are final, so an event never changes after it is built.
     */
    public LogEvent(int logLevel, int logType, String module, String tag, String value, String type, String code,
            boolean encrypt, String methodName, long duration, String gameId) {
        this.logLevel = logLevel;
        this.logType = logType;
        this.module = module;
        this.tag = tag;
        this.value = value;
        this.type = type;
        this.code = code;
        this.encrypt = encrypt;
        this.methodName = methodName;
        this.duration = duration;
        this.gameId = gameId;
    }
}
