/*
 * Holds compile-time defaults for the logging settings: debug off, sending enabled in send mode
 * ALL, the session log sent at init, no logcat capture and silent crash reports. It also holds the
 * field names that custom fields may not use.
 */
package model;

public abstract class NeloDefaults {
    public static final boolean DEBUG = false;
    public static final boolean ENABLED = true;
    public static final SendMode SEND_MODE = SendMode.ALL;
    public static final InitLogMode INIT_LOG = InitLogMode.SEND_SESSION;
    /**
     * DEBUG has the lowest priority, 3, so this filter lets every level through.
     */
    public static final LogLevel LOG_LEVEL_FILTER = LogLevel.DEBUG;
    public static final Boolean LOGCAT_ENABLE = false;
    public static final CrashReportMode CRASH_REPORT_MODE = CrashReportMode.SILENT;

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
