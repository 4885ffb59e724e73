/*
 * Keeps the configuration and state of one NELO2 logger instance and turns logging calls into
 * LogEntry objects that reach a SessionSender. init must run first. It reads or creates an
 * encrypted install id and a saved-version file, builds and configures the SessionSender and
 * FileQueue, sets initialized, and may send one init log. Until then, every method that calls
 * checkInitialized fails inside its own try block and only logs an error. Log and crash calls
 * build entries through sessionSender, stamp them with instanceName and offer them to
 * NeloLogManager's shared log queue. flushInternal drains that queue and then replays entries read
 * back from the file queue. Nullable Boolean and enum fields mean "not set", and their getters
 * fall back to NeloDefaults.
 */
package com.navercorp.nelo2.android;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.navercorp.nelo2.android.exception.Nelo2Exception;
import model.InitLogMode;
import model.InitOptions;
import model.LogEntry;
import model.CrashReportMode;
import model.LogLevel;
import model.NeloDefaults;
import model.SendMode;
import app.diagnostics.DebugLog;
import app.diagnostics.EncryptedFileStore;
import app.diagnostics.HashUtils;
import app.diagnostics.LocaleInfo;
import app.diagnostics.NetworkUtils;
import app.diagnostics.ResourceCloser;
import app.lifecycle.NeloEventType;

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

public class NeloLogInstance {
    /**
     * Appended to the install-id and app-version file names in initInternal, so the stored files
     * are keyed by this value as well as by project.
     */
    public final String apiVersion = "v2";
    public final String keyPatternString = "[a-zA-Z]+[a-zA-Z0-9_-]*";
    /**
     * Compiled once from keyPatternString and used with matches(), so the whole key must fit the
     * pattern, not just its beginning.
     */
    public final Pattern keyPattern = Pattern.compile(keyPatternString);
    private final String logTag = "[NELO2] NeloLog";

    private String projectName = null;
    private String projectVersion = null;
    /**
     * Held upper-cased; null until setSessionId or getOrCreateSessionId assigns it.
     */
    private String sessionId = null;
    private Application application = null;
    private Context context = null;
    /**
     * Stamped on every entry this instance builds, so a flush can find the matching sender through
     * NeloLogManager.getSessionSender.
     */
    private String instanceName = "NELO_Default";
    private String tag = "";
    private String projectKey = "";

    /**
     * Created only in initInternal. The logcat and send-mode setters check it for null and only
     * store their field before init, and initInternal then copies those fields into the new
     * sender.
     */
    private SessionSender sessionSender = null;
    private FileQueue fileQueue = null;
    /**
     * Becomes true once the init log has been sent, so a later init on the same instance skips it.
     */
    private boolean sendSessionLog = false;

    // Configurations
    private boolean initialized = false;
    /**
     * A null here means "not set"; getNelo2EnableOrDefault then returns NeloDefaults.ENABLED. The
     * other nullable settings below follow the same rule.
     */
    private Boolean nelo2Enable = null;
    private Boolean debug = null;
    private Boolean enableLogcatMain = null;
    private Boolean enableLogcatRadio = null;
    private Boolean enableLogcatEvents = null;
    private InitLogMode sendInitLog = null;

    private LogLevel logLevelFilter = null;
    private SendMode neloSendMode = null;
    private CrashReportMode crashReportMode = null;

    // Configurations for File IO
    private int fileQueueMaxSize = 1048576;
    /**
     * Cap applied by setFileQueueMaxSizeInternal: 5 * 1024 * 1024 = 5242880, five times the
     * 1048576 default above.
     */
    private final int fileQueueLimit = 5 * 1024 * 1024;

    // App CrashReport
    private Boolean crashReportEnabled = null;

    public NeloLogInstance() {
    }

    /**
     * isSend: true sends right away, false queues through the log
     * queue. logCrash below always queues.
     */
    void sendCrash(Throwable ex, String errorCode, String message, String location, Boolean isSend) {
        // Passes a null sessionID and keeps the caller's location, unlike logCrash, which drops
        // both.
        sendCrashLogInternal(LogLevel.FATAL, errorCode, message, location, null, ex, isSend);
    }

    protected void logCrash(Throwable ex, String errorCode, String message) {
        // isSend is false, so the entry waits in the log queue until flushInternal runs.
        sendCrashLogInternal(LogLevel.FATAL, errorCode, message, null, null, ex, false);
    }

    //Log Area
    protected void logDebug(String errorCode, String message) {
        // Goes through the same level filter as any other log, which is why initInternal lowers
        // the filter to DEBUG around its own call.
        sendLog(LogLevel.DEBUG, errorCode, message, null);
    }

    private void sendLog(LogLevel level, String errorCode, String message, String location) {
        sendLogInternal(level, errorCode, message, location, null);
    }

    //Crash Area
    protected void sendCrashData(NeloEventType eventType, String errorCode, String message, String location, String sessionID) {
        sendCrashDataInternal(LogLevel.FATAL, errorCode, message, location, sessionID, eventType);
    }

    /**
     * Unlike sendCrashLogInternal, this path applies no level filter and never sends directly: the
     * entry is always queued once the instance is initialized and enabled. Any exception,
     * including the uninitialized RuntimeException, is caught and only logged.
     */
    private void sendCrashDataInternal(LogLevel level, String errorCode, String message, String location, String sessionID, NeloEventType eventType) {
        try {
            checkInitialized();

            if (!isNelo2Enabled()) {
                Log.w(logTag, "[NELO2] Nelo2 is diasbled. don't send Nelo Log");
                return;
            }

            LogEntry log = sessionSender.buildCrashEntryFor(level, location, errorCode, message, null, sessionID, eventType);
            log.setInstanceName(getInstanceName());

            // Nothing goes out here; the entry waits until flushInternal polls the queue.
            NeloLogManager.getLogQueue().offer(log);

        } catch (Exception e) {
            Log.e(logTag, "[sendCrashInteranl] : " + e.getMessage());
        }
    }

    private void putCustomMessageInternal(String key, String value) {
        // Key validation runs before the init check, so a rejected key produces only a debug-mode
        // message and no error log.
        if (!checkCustomMessageKey(key)) {
            DebugLog.logIfEnabled(debug, logTag, "[NeloLog] putCustomMessage checkCustomMessageKey is false >> return ");
            return;
        }

        try {
            checkInitialized();

            DebugLog.logIfEnabled(debug, logTag, "[NeloLog] putCustomMessage key : " + key + " / valie : " + value);
            // Only the key is validated; the value is handed to the sender as given.
            sessionSender.addCustomMessage(key, value);
        } catch (Nelo2Exception ne) {
            Log.e(logTag, "[putCustomMessageInternal] : " + ne.getMessage());
        } catch (Exception e) {
            Log.e(logTag, "[putCustomMessageInternal] : " + e.getMessage());
        }
    }

    private void removeCustomMessageInternal(String key) {
        try {
            checkInitialized();

            DebugLog.logIfEnabled(debug, logTag, "[NeloLog] removeCustomMessage key : " + key);
            sessionSender.removeCustomMessage(key);
        } catch (Exception e) {
            Log.e(logTag, "[removeCustomMessageInternal] : " + e.getMessage());
        }
    }

    /**
     * A key passes only if it is non-empty, matches no reserved key (case-insensitive), and fully
     * matches keyPattern: a letter, then letters, digits, '_' or '-'. "user_id" passes; "1abc" and
     * "a.b" fail. The loop variable shadows the field only inside the loop; the return uses the
     * compiled field.
     */
    private boolean checkCustomMessageKey(String key) {
        if (TextUtils.isEmpty(key)) {
            DebugLog.logIfEnabled(debug, logTag, "[NeloLog] checkCustomMessageKey key is Empty");
            return false;
        }

        // Reserved keys are rejected before the pattern check, so a reserved name that would
        // otherwise match the pattern is still refused.
        for (String keyPattern : NeloDefaults.RESERVED_KEYS) {
            if (key.equalsIgnoreCase(keyPattern)) {
                DebugLog.logIfEnabled(debug, logTag, "[NeloLog] checkCustomMessageKey key equal reservedKeyword : " + keyPattern);
                return false;
            }
        }
        return keyPattern.matcher(key).matches();
    }

    //Flush Area
    protected void flush() {
        flushInternal();
    }

    /**
     * Synchronized so two flushes on this instance never poll and send the same log queue entries
     * interleaved.
     */
    private synchronized void flushInternal() {
        try {
            checkInitialized();

            //0. send the logs waiting in the log queue first
            while (NeloLogManager.getLogQueue().size() > 0) {
                LogEntry entry = NeloLogManager.getLogQueue().poll();

                // An entry whose instance has no registered sender is still polled, so it leaves
                // the queue without being sent.
                SessionSender sender = NeloLogManager.getSessionSender(entry.getInstanceName());
                if (sender != null) {
                    SendMode beforeMode = sender.getSendMode();
                    // Forces SendMode.ALL for this one send and restores the previous mode
                    // afterwards, so the flush does not depend on the sender's configured mode and
                    // does not change it.
                    sender.setSendMode(SendMode.ALL);
                    sender.sendNeloEvent(entry);
                    sender.setSendMode(beforeMode);
                }
            }

            //1. then send the logs left in the file queue
            List<LogEntry> list = fileQueue.readExistingLogs();

            for (LogEntry entry : list) {
                SessionSender sender = NeloLogManager.getSessionSender(entry.getInstanceName());
                if (sender != null) {
                    SendMode beforeMode = sender.getSendMode();
                    sender.setSendMode(SendMode.ALL);
                    sender.sendNeloEvent(entry);
                    sender.setSendMode(beforeMode);
                }
            }

        } catch (Exception e) {
            Log.e(logTag, "[flushInternal] : " + e.getMessage());
        }
    }

    /**
     * Returns the stored value if one was set, otherwise NeloDefaults.LOGCAT_ENABLE; initInternal
     * passes this result to the new sender. The radio and events getters below work the same way.
     */
    protected Boolean getEnableLogcatMain() {
        if (enableLogcatMain != null) return enableLogcatMain;

        return NeloDefaults.LOGCAT_ENABLE;
    }

    public void setEnableLogcatMain(boolean isEnable) {
        setEnableLogcatMainInternal(isEnable);
    }

    /**
     * Before init only the field is stored; initInternal later copies it into the sender through
     * getEnableLogcatMain.
     */
    private void setEnableLogcatMainInternal(boolean isEnable) {
        enableLogcatMain = isEnable;

        if (sessionSender != null) {
            sessionSender.setEnableLogcatMain(isEnable);
        }
    }

    protected Boolean getEnableLogcatEvents() {
        if (enableLogcatEvents != null) return enableLogcatEvents;

        return NeloDefaults.LOGCAT_ENABLE;
    }

    public void setEnableLogcatEvents(boolean isEnable) {
        setEnableLogcatEventsInternal(isEnable);
    }

    protected void setEnableLogcatEventsInternal(boolean isEnable) {
        enableLogcatEvents = isEnable;

        if (sessionSender != null) {
            sessionSender.setEnableLogcatEvents(isEnable);
        }
    }

    protected Boolean getEnableLogcatRadio() {
        if (enableLogcatRadio != null) return enableLogcatRadio;

        return NeloDefaults.LOGCAT_ENABLE;
    }

    public void setEnableLogcatRadio(boolean isEnable) {
        setEnableLogcatRadioInternal(isEnable);
    }

    protected void setEnableLogcatRadioInternal(boolean isEnable) {
        enableLogcatRadio = isEnable;

        if (sessionSender != null) {
            sessionSender.setEnableLogcatRadio(isEnable);
        }
    }

    public void setDebug(boolean isDebug) {
        setDebugValue(isDebug);
    }

    public boolean isDebug() {
        return getDebugOrDefault();
    }

    public void setNelo2Enable(boolean isEnable) {
        setNelo2EnableInternal(isEnable);
    }

    public boolean isNelo2Enabled() {
        return getNelo2EnableOrDefault();
    }

    public LogLevel getLogLevelFilter() {
        return getLogLevelFilterOrDefault();
    }

    public void setLogLevelFilter(LogLevel level) {
        setLogLevelFilterInternal(level);
    }

    public void setNeloSendMode(SendMode sendMode) {
        setNeloSendModeInternal(sendMode);
    }

    public InitLogMode getSendInitLog() {
        return getSendInitLogOrDefault();
    }

    public void setSendInitLog(InitLogMode initLogMode) {
        setSendInitLogInternal(initLogMode);
    }

    private InitLogMode getSendInitLogOrDefault() {
        if (sendInitLog != null) return sendInitLog;

        return NeloDefaults.INIT_LOG;
    }

    private void setSendInitLogInternal(InitLogMode initLogMode) {
        sendInitLog = initLogMode;
    }

    public boolean isInitialized() {
        return isNeloInitialized();
    }

    public boolean isNeloInitialized() {
        return initialized;
    }

    public SendMode getNeloSendMode() {
        return getNeloSendModeOrDefault();
    }

    protected void setSessionId(String sessionID) {
        try {
            // The value is stored upper-cased and mirrored into the sender's handle. A null
            // argument throws here, and the catch then sets the session id to "-".
            this.sessionId = sessionID.toUpperCase();
            if (getSessionSender() != null) {
                getSessionSender().getHandle().sessionId = this.sessionId;
            }
        } catch (Exception e) {
            Log.e(logTag, "setSessionID occur error");
            this.sessionId = "-";
        }
    }

    protected String getOrCreateSessionId() {
        // Lazily creates an upper-cased UUID string with "-" separators and reuses it afterwards.
        // During init, setSessionId has already run, so this returns that id.
        if (sessionId == null) {
            sessionId = HashUtils.uuidToString(UUID.randomUUID(), "-").toUpperCase();
        }
        return sessionId;
    }

    protected String getProjectName() {
        return projectName;
    }

    protected void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    protected void setProjectVersion(String projectVersion) {
        this.projectVersion = projectVersion;
    }

    protected String getProjectVersion() {
        return projectVersion;
    }

    protected String getTag() {
        return tag;
    }

    protected void setTag(String tag) {
        this.tag = tag;
    }

    protected String getProjectKey() {
        return projectKey;
    }

    protected void setProjectKey(String projectKey) {
        this.projectKey = projectKey;
    }

    public String getInstanceName() {
        return instanceName;
    }

    protected void updateInstallSessionId(String installSessionId) {
        // The upper-cased id goes only to an existing sender's handle and is not kept in a field;
        // a null id throws and is only logged.
        try {
            installSessionId = installSessionId.toUpperCase();
            if (getSessionSender() != null) {
                getSessionSender().getHandle().neloInstallId = installSessionId;
            }
        } catch (Exception e) {
            Log.e(logTag, "neloInstallID occur error");
        }
    }

    public FileQueue getFileQueue() {
        return this.fileQueue;
    }

    protected void setLogSource(String logSource) {
        setLogSourceInternal(logSource);
    }

    private void setLogSourceInternal(String logSource) {
        try {
            checkInitialized();

            DebugLog.logIfEnabled(debug, logTag, "[NeloLog] setLogSource logSource : " + logSource);
            sessionSender.setLogSource(logSource);
        } catch (Nelo2Exception ne) {
            Log.e(logTag, "[setLogSourceInternal] : " + ne.getMessage());
        } catch (Exception e) {
            Log.e(logTag, "[setLogSourceInternal] : " + e.getMessage());
        }
    }

    protected String getLogSource() {
        return getLogSourceInternal();
    }

    private String getLogSourceInternal() {
        try {
            checkInitialized();

            // Falls back to "nelo2-android" when the instance is not initialized or the sender
            // throws.
            return sessionSender.getLogSource();
        } catch (Exception e) {
            Log.e(logTag, "[getLogSourceInternal] : + " + e.getMessage());
            return "nelo2-android";
        }
    }

    protected void setLogType(String logType) {
        setLogTypeInternal(logType);
    }

    private void setLogTypeInternal(String logType) {
        try {
            checkInitialized();

            DebugLog.logIfEnabled(debug, logTag, "[NeloLog] setLogType logType : " + logType);
            sessionSender.setLogType(logType);
        } catch (Exception e) {
            Log.e(logTag, "[setLogTypeInternal] : " + e.getMessage());
        }
    }

    protected String getLogType() {
        return getLogTypeInternal();
    }

    private String getLogTypeInternal() {
        try {
            checkInitialized();

            // Falls back to "nelo2-log" when the instance is not initialized or the sender throws.
            return sessionSender.getLogType();
        } catch (Exception e) {
            Log.e(logTag, "[getLogTypeInternal] : + " + e.getMessage());
            return "nelo2-log";
        }
    }

    protected boolean getSendSessionLog() {
        return this.sendSessionLog;
    }

    protected void setSendSessionLog(boolean sendSessionLog) {
        this.sendSessionLog = sendSessionLog;
    }

    protected boolean init(String instanceName, Application application, String collectorUrl, InitOptions initOptions, String projectName, String projectVersion, String userId) {
        return initInternal(instanceName, application, collectorUrl, initOptions, projectName, projectVersion, userId);
    }

    /**
     * The result is the initialized flag. Only Nelo2Exception is caught here, so any other
     * exception thrown inside this method reaches the caller.
     */
    private boolean initInternal(String instanceName, Application application, String collectorUrl, InitOptions initOptions, String projectName, String projectVersion, String userId) {
        boolean result = false;
        // sendLogType becomes the "NeloEvent" custom message value of the init log, and initLog
        // becomes that log's message text.
        String sendLogType = "SessionCreated";
        String initLog = "SessionCreated";

        try {
            // Validation happens before any field is assigned.
            HashUtils.checkValid(projectVersion);

            this.application = application;
            // context must be set before getFilesDirPath runs below; otherwise that method falls
            // back to the device data directory.
            this.context = this.application.getApplicationContext();
            this.instanceName = instanceName;

            setProjectName(projectName);
            setProjectVersion(projectVersion);

            // File names use the field apiVersion ("v2"). The version file is kept per projectName.
            File sessionIdFile = new File(getFilesDirPath() + File.separator + "nelo2_install.id_" + this.apiVersion);
            // For example, projectName "app" gives "nelo2_app_version_app.id_v2" inside the files
            // directory.
            File versionFile = new File(getFilesDirPath() + File.separator + "nelo2_app_version_" + projectName + ".id_" + this.apiVersion);
            String installId;
            String savedVersion;

            // When the install file exists, the stored id is read, falling back to "" if the read
            // fails. The saved version falls back to "NoSavedVersion" when the file is missing or
            // unreadable.
            if (sessionIdFile.exists()) { //파일이 있으면
                installId = readFileOrDefault(sessionIdFile, "");
                savedVersion = readFileOrDefault(versionFile, "NoSavedVersion");

                sendLogType = "SessionCreated";
                // The comparison ignores case, so "1.0a" and "1.0A" count as the same version. For
                // example, saved "1.0" and current "1.1" rewrite the file, set AppUpdated and give
                // the message "SessionCreated > App Updated : 1.0 -> 1.1". If that write fails,
                // both stay at plain SessionCreated.
                if (projectVersion.equalsIgnoreCase(savedVersion)) {
                    //이전 버전과 같은 경우
                } else {
                    try {
                        writeFile(projectVersion, versionFile);
                        sendLogType = "AppUpdated";
                        initLog = initLog + " > App Updated : " + savedVersion + " -> " + projectVersion;
                    } catch (Exception e) {

                    }
                }
            } else { //만들 경우
                try {
                    initLog = "SessionCreated > App Installed";
                    // The install id is a UUID with no separators. If writing it fails, the catch
                    // clears the id and restores the plain message. sendLogType stays
                    // SessionCreated in that case because AppInstalled is set only after the write
                    // succeeds.
                    installId = HashUtils.uuidToString(UUID.randomUUID(), "");

                    if (HashUtils.isNotEmpty(installId)) {
                        writeFile(installId, sessionIdFile);
                    }

                    sendLogType = "AppInstalled";
                } catch (Exception e) {
                    NeloLogManager.installId = "";
                    initLog = "SessionCreated";
                    installId = "";
                }

                // The version file is written whether or not the install id was saved; a failure
                // here is ignored.
                try {
                    if (HashUtils.isNotEmpty(projectVersion)) {
                        writeFile(projectVersion, versionFile);
                    }
                } catch (Exception e) {

                }
            }

            // At this point sessionSender is still null on a first init, or the previous sender on
            // a re-init, so updateInstallSessionId reaches only an older sender. The new sender
            // receives the id through its constructor below.
            if (HashUtils.isNotEmpty(installId)) {
                updateInstallSessionId(installId);
                NeloLogManager.installId = installId;
            }

            // Each init starts a fresh session id. setSessionId upper-cases it, so the
            // getOrCreateSessionId call in the constructor arguments returns this same value.
            String sessionId = HashUtils.uuidToString(UUID.randomUUID(), "-");
            setSessionId(sessionId);

            // The constructor receives "" for a missing install id and "-" for a missing session
            // id, through HashUtils.orDefault.
            sessionSender = new SessionSender(this.context, this.projectName, this.projectVersion, collectorUrl, initOptions, userId, HashUtils.orDefault(installId, ""), HashUtils.orDefault(getOrCreateSessionId(), "-"), getDebugOrDefault());
            sessionSender.setInstanceName(getInstanceName());
            sessionSender.setEnableLogcatMain(getEnableLogcatMain());
            sessionSender.setEnableLogcatRadio(getEnableLogcatRadio());
            sessionSender.setEnableLogcatEvents(getEnableLogcatEvents());
            sessionSender.setRooted(LocaleInfo.isRooted());
            sessionSender.setLocale(LocaleInfo.getLanguage());

            TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

            // getSystemService can return null. In that case carrier and country code are never
            // set on the sender.
            if (telephonyManager != null) {
                String carrier = telephonyManager.getNetworkOperatorName();

                sessionSender.setCarrier(HashUtils.orDefault(carrier, "Unknown"));
                sessionSender.setCountryCode(LocaleInfo.getNetworkCountry(telephonyManager));
            }

            sessionSender.setSendMode(getNeloSendMode());

            // Set before the file queue and init-log steps because setLogType, putCustomMessage
            // and logDebug all call checkInitialized and would otherwise only log an error.
            this.initialized = true;

            fileQueue = new FileQueue(instanceName, getDebugOrDefault());
            fileQueue.setMaxFileSize(fileQueueMaxSize);

            // In SESSION_BASE mode, existing file logs are checked synchronously. Other modes
            // check them asynchronously, and only when NetworkUtils reports the network usable for
            // that mode.
            if (getNeloSendMode() != SendMode.SESSION_BASE) {
                if (NetworkUtils.isNetworkAvailable(this.context, getNeloSendMode())) {
                    fileQueue.checkExistingLogsAsync();
                }
            } else {
                fileQueue.checkExistingLogs();
            }

            //Init Log Send
            InitLogMode initLogMode = getSendInitLog();

            // Sent at most once per instance, and not at all when the mode is NONE.
            if (!getSendSessionLog() && initLogMode != InitLogMode.NONE) {
                String bkSendLogType = getLogType();
                LogLevel bkLogLevel = getLogLevelFilter();

                // The filter is lowered to DEBUG so the DEBUG-level init log passes. The log type
                // and custom messages apply only while the entry is built, then the previous type
                // and filter are restored and the custom messages removed, so later logs carry
                // none of them.
                setLogLevelFilter(LogLevel.DEBUG);
                setLogType("NeloInit");
                putCustomMessage("NeloEvent", sendLogType);

                if (initLogMode == InitLogMode.SEND_SESSION_WITH_SAVE) {
                    putCustomMessage("SessionSaved", "true");
                }

                // The entry is only queued here; it reaches the collector on the next flush.
                logDebug("", initLog);

                setLogType(bkSendLogType);
                setLogLevelFilter(bkLogLevel);
                removeCustomMessage("NeloEvent");

                if (initLogMode == InitLogMode.SEND_SESSION_WITH_SAVE) {
                    removeCustomMessage("SessionSaved");
                }

                setSendSessionLog(true);
            }

            DebugLog.logIfEnabled(debug, logTag, "[neloLogInstance] init : " + describe());
            DebugLog.logIfEnabled(debug, logTag, "[neloLogInstance] transport : " + getSessionSender().describe());

        } catch (Nelo2Exception e) {
            Log.e(logTag, "[Init] error occur : " + e.getMessage());
        }

        result = this.initialized;

        return result;
    }

    /**
     * The text is encoded as UTF-8 and stored encrypted. Exceptions are rethrown so each caller in
     * initInternal can decide whether to ignore the failure or fall back.
     */
    private void writeFile(String info, File file) throws Exception {
        java.io.FileOutputStream fos = null;

        try {
            file.createNewFile();
            EncryptedFileStore.writeEncrypted(info.getBytes("UTF-8"), file);
        } catch (Exception e) {
            throw e;
        } finally {
            ResourceCloser.close(fos);
            ResourceCloser.close(fos);
        }
    }

    private String readFileOrDefault(File file, String defaultValue) {
        try {
            // Any read failure, including a missing file, yields defaultValue.
            return EncryptedFileStore.readEncrypted(file);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private boolean getNelo2EnableOrDefault() {
        if (nelo2Enable != null) return nelo2Enable;

        return NeloDefaults.ENABLED;
    }

    private void setNelo2EnableInternal(boolean isEnable) {
        nelo2Enable = isEnable;
    }

    private SendMode getNeloSendModeOrDefault() {
        if (neloSendMode != null) return neloSendMode;

        return NeloDefaults.SEND_MODE;
    }

    /**
     * Stores the mode and forwards it to the sender when one exists; before init, initInternal
     * applies it through getNeloSendMode.
     */
    private void setNeloSendModeInternal(SendMode sendMode) {
        neloSendMode = sendMode;

        if (sessionSender != null) {
            sessionSender.setSendMode(sendMode);
        }
    }

    private LogLevel getLogLevelFilterOrDefault() {
        if (logLevelFilter != null) return logLevelFilter;

        return NeloDefaults.LOG_LEVEL_FILTER;
    }

    /**
     * The filter is not forwarded to the sender; it is applied in sendLogInternal and
     * sendCrashLogInternal before an entry is built.
     */
    private void setLogLevelFilterInternal(LogLevel level) {
        logLevelFilter = level;
    }

    private boolean getDebugOrDefault() {
        if (debug != null) return debug;

        return NeloDefaults.DEBUG;
    }

    private void setDebugValue(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * An entry is built only when its level's priority is at least the filter's priority, with
     * equal priorities passing. A null message is replaced by "Nelo Log", and the timestamp is
     * taken now. Filtered entries are dropped with only a logcat note.
     */
    void sendLogInternal(LogLevel level, String errorCode, String message, String location, Throwable ex) {
        try {
            checkInitialized();

            if (!isNelo2Enabled()) {
                Log.w(logTag, "[NELO2] Nelo2 is diasbled. don't send Nelo Log");
                return;
            }

            if (getLogLevelFilter().getPriority() <= level.getPriority()) {
                LogEntry log = sessionSender.createLogEntry(HashUtils.orDefault(message, "Nelo Log"), level.name(), errorCode, location, System.currentTimeMillis(), ex);
                log.setInstanceName(getInstanceName());
                NeloLogManager.getLogQueue().offer(log);

            } else {
                Log.d(logTag, "[NELO2] Log did't send to Nelo2. because LogLevel filterd, LogLevelFilter : " + getLogLevelFilter().name() + " / now LogLevel : " + level.name());
            }
        } catch (Nelo2Exception ne) {
            Log.e(logTag, "[sendInteranl] : " + ne.getMessage());
        } catch (Exception e) {
            Log.e(logTag, "[sendInteranl] : " + e.getMessage());
        }
    }

    /**
     * isSend is a Boolean, so a null value throws on unboxing at the check below. That exception
     * is caught and logged, and nothing is sent or queued.
     */
    private void sendCrashLogInternal(LogLevel level, String errorCode, String message, String location, String sessionID, Throwable ex, Boolean isSend) {
        try {
            checkInitialized();

            if (!isNelo2Enabled()) {
                Log.w(logTag, "[NELO2] Nelo2 is diasbled. don't send Nelo Log");
                return;
            }

            if (getLogLevelFilter().getPriority() <= level.getPriority()) {
                LogEntry log = sessionSender.buildCrashEntry(level, location, errorCode, message, null, sessionID, ex, isSend);
                log.setInstanceName(getInstanceName());

                //바로 send가 아니라 FileIO를 사용한다.
                if (!isSend) {
                    NeloLogManager.getLogQueue().offer(log);
                } else {
                    // The sender is looked up through NeloLogManager by instance name rather than
                    // taken from this.sessionSender, so nothing is sent if this instance is not
                    // registered there.
                    SessionSender sender = NeloLogManager.getSessionSender(log.getInstanceName());
                    if (sender != null) {
                        sender.sendNeloEvent(log);
                    }
                }
            } else {
                Log.d(logTag, "[NELO2] Log did't send to Nelo2. because LogLevel filterd, LogLevelFilter : " + getLogLevelFilter().name() + " / now LogLevel : " + level.name());
            }
        } catch (Nelo2Exception ne) {
            Log.e(logTag, "[sendCrashInteranl] : " + ne.getMessage());
        } catch (Exception e) {
            Log.e(logTag, "[sendCrashInteranl] : " + e.getMessage());
        }
    }

    private void setFileQueueMaxSizeInternal(int size) {
        // Only an upper bound is applied. For example, 8 * 1024 * 1024 is stored as 5242880, while
        // zero or a negative size is stored unchanged.
        if (size > fileQueueLimit) {
            size = fileQueueLimit;
        }

        fileQueueMaxSize = size;

        // Before init only the field changes; initInternal passes it to the new FileQueue.
        if (fileQueue != null) {
            fileQueue.setMaxFileSize(fileQueueMaxSize);
        }
    }

    protected int getFileQueueMaxSize() {
        return getFileQueueMaxSizeInternal();
    }

    private int getFileQueueMaxSizeInternal() {
        // Once the file queue exists, its value is reported instead of the field.
        if (fileQueue != null) {
            return fileQueue.getMaxFileSize();
        }

        return fileQueueMaxSize;
    }

    protected void setFileQueueMaxSize(int size) {
        setFileQueueMaxSizeInternal(size);
    }

    protected String getFilesDirPath() {
        return getFilesDirPathInternal();
    }

    private String getFilesDirPathInternal() {
        try {
            // Before init, context is null, so this falls through to
            // Environment.getDataDirectory().
            if (context != null) {
                if (context.getFilesDir() != null) {
                    return context.getFilesDir().getAbsolutePath();
                }
            }
        } catch (Exception e) {
            Log.e(logTag, "[Nelo2] Init failed " + e.toString() + " / message : " + e.getMessage());
        }

        return Environment.getDataDirectory().getAbsolutePath();
    }

    private void checkInitialized() {
        // This is a RuntimeException rather than a Nelo2Exception, so callers catch it in their
        // generic Exception branch.
        if (!initialized)
            throw new RuntimeException("Nelo2Log: NeloLog is uninitialized or disabled!");
    }

    protected SessionSender getSessionSender() {
        return this.sessionSender;
    }

    protected void putCustomMessage(String key, String value) {
        putCustomMessageInternal(key, value);
    }

    protected void removeCustomMessage(String key) {
        removeCustomMessageInternal(key);
    }

    /**
     * Nullable settings print "null" when unset instead of their effective defaults. Log type, log
     * source and user id appear only once a sender exists.
     */
    protected String describe() {
        final StringBuilder sb = new StringBuilder();
        sb.append("NeloLogInstance{\n");
        sb.append("projectName='").append(projectName).append('\n');
        sb.append(", projectVersion='").append(projectVersion).append('\n');
        sb.append(", sessionID='").append(sessionId).append('\n');
        sb.append(", instanceName='").append(instanceName).append('\n');
        sb.append(", sendSessionLog=").append(sendSessionLog).append('\n');
        sb.append(", isInitialized=").append(initialized).append('\n');
        sb.append(", nelo2Enable=").append(nelo2Enable).append('\n');
        sb.append(", debug=").append(debug).append('\n');
        sb.append(", enableLogcatMain=").append(enableLogcatMain).append('\n');
        sb.append(", enableLogcatRadio=").append(enableLogcatRadio).append('\n');
        sb.append(", enableLogcatEvents=").append(enableLogcatEvents).append('\n');
        sb.append(", sendInitLog=").append(sendInitLog).append('\n');
        sb.append(", logLevelFilter=").append(logLevelFilter).append('\n');
        sb.append(", neloSendMode=").append(neloSendMode).append('\n');
        sb.append(", crashReportMode=").append(crashReportMode).append('\n');
        sb.append(", NELO_FILE_QUEUE_MAX_SIZE=").append(fileQueueMaxSize).append('\n');
        if (sessionSender != null) {
            sb.append(", logType=").append(sessionSender.getLogType()).append('\n');
            sb.append(", logSource=").append(sessionSender.getLogSource()).append('\n');
            sb.append(", userId=").append(sessionSender.getUserId()).append('\n');
        }
        sb.append('}');

        return sb.toString();
    }
}
