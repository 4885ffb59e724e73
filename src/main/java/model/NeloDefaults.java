package model;

public abstract class NeloDefaults {
    public static final boolean DEBUG = false;
    public static final boolean ENABLED = true;
    public static final SendMode SEND_MODE = SendMode.ALL;
    public static final InitLogMode INIT_LOG = InitLogMode.SEND_SESSION;
    /**
     * DEBUG is the lowest level, so by default no entry is filtered out.
     */
    public static final LogOutputType LOG_LEVEL_FILTER = LogOutputType.DEBUG;
    public static final Boolean LOGCAT_ENABLE = false;
    /**
     * Crash reports are sent before the crash is handed on.
     */
    public static final LogListener LOG_LISTENER = LogListener.SILENT;

    /**
     * The field names SessionSender writes; a custom field may not take one of them.
     */
    public static final String[] RESERVED_KEYS = {
            "logLevel", "errorCode", "UserId", "Location", "SessionID", "NeloInstallID", "Platform",
            "DeviceModel", "NeloSDK", "NetworkType", "Rooted", "Carrier", "CountryCode", "Locale",
            "Exception", "Cause", "DmpData", "LogcatMain", "LogcatRadio", "LogcatEvents", "host",
            "body", "projectName", "projectVersion", "logSource", "logType", "sendTime"
    };
}
