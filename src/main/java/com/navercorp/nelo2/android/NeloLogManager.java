/*
 * Keeps process-wide logging state keyed by instance name and routes the static API to
 * NeloLogInstance objects held in one shared map. Each setting (enabled, debug, send mode,
 * init-log mode, max file size) is written to the live instance when one exists and also to a
 * per-name map, so values set before init are applied when initialize builds the instance. Reads
 * prefer the live instance, then the map, then a NeloDefaults value. initialize runs under a lock,
 * creates the shared LogQueue and LogSenderThread on first use, installs the crash handler, then
 * copies the stored settings into the instance before calling its init. The overloads without a
 * name act on the default instance name.
 */
package com.navercorp.nelo2.android;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import model.CrashReportMode;
import model.LogLevel;
import model.InitLogMode;
import model.InitOptions;
import model.NeloDefaults;
import model.SendMode;
import app.diagnostics.HashUtils;
import app.lifecycle.NeloEventType;
import config.NeloConf;

public class NeloLogManager {
    /**
     * Singleton that owns the per-name setting maps; the static methods reach them through
     * getInstance().
     */
    private final static NeloLogManager instance = new NeloLogManager();;
    /**
     * Process-wide crash handler; while it is non-null startCrashHandler builds no other, and only
     * clearCrashHandler sets it back to null.
     */
    private static CrashHandler crashHandler = null;
    private static LogQueue logQueue = null;
    /**
     * Returned by getDeviceKey for every instance name.
     */
    static String installId = "";
    /**
     * Built lazily by getConfig and then cached for the rest of the process.
     */
    private static NeloConfig config = null;
    private static LogSenderThread senderThread = null;
    private static Application application = null;
    static Context context  = null;
    /**
     * Map key of the default instance; every overload without an instance name uses it.
     */
    private static String defaultInstanceName = "NELO_Default";
    /**
     * Maps instance name to NeloLogInstance; created lazily by getInstances.
     */
    private static HashMap instances = null;

    protected static String tag = "";

    /**
     * Held only by initialize; the setters and readers do not take it.
     */
    private final Lock lock = new ReentrantLock();

    /**
     * Pending settings keyed by instance name. Setters write them whether or not the instance
     * exists; initialize copies them into a new instance, and readers fall back to them while no
     * instance exists.
     */
    private HashMap enableMap = new HashMap();
    private HashMap debugMap = new HashMap();
    private HashMap logcatMainMap = new HashMap();
    private HashMap logcatRadioMap = new HashMap();
    private HashMap logcatEventsMap = new HashMap();
    private HashMap sendInitLogMap = new HashMap();
    private HashMap logLevelFilterMap = new HashMap();
    private HashMap sendModeMap = new HashMap();
    /**
     * Stays null until setLogListener stores a mode.
     */
    private CrashReportMode crashReportMode = null;
    /**
     * When a name has no entry here, initialize and readMaxFileSize use 1048576.
     */
    private HashMap maxFileSizeMap = new HashMap();


    // config > for Default instance
    public static boolean isEnabled() {
        return isEnabledFor(defaultInstanceName);
    }

    /**
     * Any exception from the lookup is logged and turned into NeloDefaults.ENABLED, so callers
     * never see it.
     */
    public static boolean isEnabledFor(String instanceName) {
        try {
            return NeloLogManager.getInstance().readEnabled(instanceName, NeloDefaults.ENABLED);
        } catch (Exception e) {
            Log.e("[NELO2] NeloLog", "[NELO2] getNeloEnable > error occur : " + e.getMessage());
            return NeloDefaults.ENABLED;
        }
    }
    
    /**
     * Lookup order is live instance, then stored map value, then def. Example: setEnabled("A",
     * false) before init puts A=false in enableMap, so this returns false; after initialize the
     * instance holds false and answers instead.
     */
    private boolean readEnabled(String instanceName, boolean def) {
        NeloLogInstance instance = findInstance(instanceName);
        if (instance != null) {
            return instance.isNelo2Enabled();
        }
        if (enableMap.get(instanceName) != null) 
            return (Boolean) enableMap.get(instanceName);
        return def;
    }

    protected static NeloLogManager getInstance() {
        return instance;
    }

    public static SendMode getSendMode() { return NeloLogManager.getSendModeFor(defaultInstanceName); }

    public static SendMode getSendModeFor(String instanceName) {
        try {
            return NeloLogManager.getInstance().readSendMode(instanceName, NeloDefaults.SEND_MODE);
        } catch (Exception e) {
            Log.e("[NELO2] NeloLog", "[NELO2] getNeloSendMode > error occur : " + e.getMessage());
            return NeloDefaults.SEND_MODE;
        }
    }

    /**
     * Same three-step order as readEnabled: instance, then sendModeMap, then def.
     */
    private SendMode readSendMode(String instanceName, SendMode def) {
        
        NeloLogInstance instance = findInstance(instanceName);
        if (instance != null) {
            return instance.getNeloSendMode();
        }
        if (sendModeMap.get(instanceName) != null) 
            return (SendMode) sendModeMap.get(instanceName);
        return def;
    }


    // config > for Any instance
    protected static NeloConfig createConfig(Application application) {
        // Reads the NeloConf annotation from the application's runtime class; without an
        // application the config is built from a null annotation.
        if(application != null){
            return new NeloConfig(application.getClass().getAnnotation(NeloConf.class));
        }else{
            return new NeloConfig(null);
        }
    }

    /**
     * Returns an empty string when the name is unknown; hasInstance logs an error in that case.
     */
    protected static String getVersionFor(String instanceName) {
        if (!hasInstance(instanceName)) return "";
        return getInstance(instanceName).getProjectVersion();
    }

    public static InitLogMode getSendInitLog() { return NeloLogManager.getSendInitLogFor(defaultInstanceName); }

    public static InitLogMode getSendInitLogFor(String instanceName) {
        try {
            return NeloLogManager.getInstance().readSendInitLog(instanceName, NeloDefaults.INIT_LOG);
        } catch (Exception e) {
            Log.e("[NELO2] NeloLog", "[NELO2] getSendInitLog > error occur : " + e.getMessage());
            return NeloDefaults.INIT_LOG;
        }
    }

    /**
     * Same order as readEnabled: instance, then sendInitLogMap, then def.
     */
    private InitLogMode readSendInitLog(String instanceName, InitLogMode def) {
        NeloLogInstance instance = findInstance(instanceName);
        if (instance != null) {
            return instance.getSendInitLog();
        }
        if (sendInitLogMap.get(instanceName) != null)
            return (InitLogMode) sendInitLogMap.get(instanceName);
        return def;
    }

    protected static String getVersion() {
        // Empty string until the default instance exists in the map.
        if (!isReady()) return "";
        return getDefaultInstance().getProjectVersion();
    }

    /**
     * Returns null when the instance is unknown or its sender lookup throws.
     */
    protected static SessionSender getSessionSender(String instanceName) {
        try {
            if (!hasInstance(instanceName)) return null;
            return getInstance(instanceName).getSessionSender();
        } catch (Exception e) {
            Log.e("[NELO2] NeloLog", "[Nelo2] Nelo need initialized. : " + e.getMessage());
        }
        return null;
    }


    // init > for Default instance
    public static boolean init(Application application, String collectorUrl, InitOptions initOptions, String projectName, String projectVersion) {
        // The default instance is initialised with an empty user id.
        return NeloLogManager.getInstance().initialize(defaultInstanceName, application, collectorUrl, initOptions, projectName, projectVersion, "");
    }

    /**
     * Returns true only when instance.init succeeds and the key and tag steps finish without an
     * exception; any exception is logged and yields false. The finally block releases the lock on
     * every path, including the early return.
     */
    private boolean initialize(String instanceName, Application application, String collectorUrl, InitOptions initOptions, String projectName, String projectVersion, String userId) {
        lock.lock();
        boolean result = false;
        try {
            NeloLogInstance instance = (NeloLogInstance) getInstances().get(instanceName);
            // An instance that is already initialized is kept, and every step below still runs on
            // it again.
            if (instance != null && instance.isInitialized()) {
                Log.w("[NELO2] NeloLog", "[NeloLog] Already NeloLog inited");
            } else {
                getInstances().remove(instanceName);
                instance = new NeloLogInstance();
                // carry the debug flag over to the new instance
                boolean debugValue = isDebug(instanceName);
                getInstances().put(instanceName, instance);
                setDebug(instanceName, debugValue);
            }
            NeloLogManager.application = application;
            // A null application throws here, which the catch turns into a false result.
            context = application.getApplicationContext();

            // The log queue and sender thread are created once per process and shared by all
            // instances. Their debug flag comes from whichever instance initialised first. Later
            // changes through setDebug do not reach them.
            if (logQueue == null) {
                logQueue = new LogQueue();
                logQueue.setDebugEnabled(isDebug(instanceName));
            }

            if (senderThread == null) {
                senderThread = new LogSenderThread(logQueue);
                senderThread.setDebugEnabled(isDebug(instanceName));
                senderThread.start();
            }

            // Does nothing when a crash handler already exists, so only the first successful call
            // installs one with the current listener mode.
            startCrashHandler(NeloLogManager.application, getLogListener(), instanceName);

            // Each setting comes from its map when present, else the default; debugMap was just
            // refreshed by setDebug above, so the carried flag survives.
            instance.setDebug((Boolean) checkInitValue(debugMap, instanceName, NeloDefaults.DEBUG));
            instance.setNelo2Enable((Boolean) checkInitValue(enableMap,instanceName,NeloDefaults.ENABLED));

            instance.setSendInitLog((InitLogMode) checkInitValue(sendInitLogMap,instanceName,NeloDefaults.INIT_LOG));
            instance.setNeloSendMode((SendMode) checkInitValue(sendModeMap,instanceName,NeloDefaults.SEND_MODE));
            instance.setFileQueueMaxSize((Integer) checkInitValue(maxFileSizeMap,instanceName,1048576));

            instance.setLogLevelFilter((LogLevel) checkInitValue(logLevelFilterMap,instanceName,NeloDefaults.LOG_LEVEL_FILTER));

            instance.setEnableLogcatMain((Boolean) checkInitValue(logcatMainMap,instanceName,NeloDefaults.LOGCAT_ENABLE));
            instance.setEnableLogcatRadio((Boolean) checkInitValue(logcatRadioMap,instanceName,NeloDefaults.LOGCAT_ENABLE));
            instance.setEnableLogcatEvents((Boolean) checkInitValue(logcatEventsMap,instanceName,NeloDefaults.LOGCAT_ENABLE));

            // On failure the method returns before the project key and tag are set.
            result = instance.init(instanceName, application, collectorUrl, initOptions, projectName, projectVersion, userId);
            if (result == false) return false;

            // getProjectKey and getTag look the name up through the map, which now finds this
            // instance, and the values are written back to it.
            instance.setProjectKey(getProjectKey(instanceName));

            instance.setTag(getTag(instanceName));


        } catch (Exception e) {
            Log.e("[NELO2] NeloLog", "[Init] error occur : " + e.getMessage());
            return false;
        } finally {
            lock.unlock();
        }
        return true;
    }
    
    public static boolean isInitialized() {
        // isReady only checks that the default instance exists, so this also asks the instance
        // whether its init succeeded.
        if (isReady()) return getDefaultInstance().isInitialized();
        return false;
    }

    public static boolean isInitialized(String instName) {
        // Looks the name up directly, so an unknown name yields false without the error log that
        // hasInstance writes.
        NeloLogInstance instance = (NeloLogInstance) getInstances().get(instName);
        if (instance != null)  return instance.isInitialized();
        return false;
    }

    public static void setLogListener(CrashReportMode crashReportMode) {
        NeloLogManager.getInstance().writeCrashReportMode(crashReportMode);
    }

    /**
     * The handler is rebuilt so it captures the new mode. It is bound to the default instance
     * name regardless of which instance installed it before.
     */
    private void writeCrashReportMode(CrashReportMode crashReportMode) {
        // If clearCrashHandler cannot remove the current handler, crashHandler stays set and
        // startCrashHandler builds none; the stored mode still changes for getLogListener.
        clearCrashHandler();
        this.crashReportMode = crashReportMode;
        startCrashHandler(application, crashReportMode, defaultInstanceName);
    }

    public static void setDebug(String instanceName, boolean debug) {
        try {
            NeloLogManager.getInstance().writeDebug(instanceName, debug);
        } catch (Exception e) {
            Log.e("[NELO2] NeloLog", "[NELO2] setDebug > error occur : " + e.getMessage());
        }
    }

    public static void setDebug(boolean debug) {
        setDebug(defaultInstanceName, debug);
    }
    
    /**
     * Writes both places so the value holds now and is reapplied if initialize later builds a new
     * instance under this name.
     */
    private void writeDebug(String instanceName, boolean debug) {
        NeloLogInstance instance = findInstance(instanceName);
        if (instance != null) {
            instance.setDebug(debug);
        }
        debugMap.put(instanceName,debug);
    }
    
    public static void setMaxFileSize(int maximum) {
        setMaxFileSize(defaultInstanceName, maximum);
    }

    public static void setMaxFileSize(String instanceName, int maximum) {
        try {
            NeloLogManager.getInstance().writeMaxFileSize(instanceName, maximum);
        } catch (Exception e) {
            Log.e("[NELO2] NeloLog", "[NELO2] setMaxFileSize > error occur : " + e.getMessage());
        }
    }

    /**
     * Same pattern as writeDebug: live instance if present, plus maxFileSizeMap for a later
     * initialize.
     */
    private void writeMaxFileSize(String instanceName, int maximum) {
        NeloLogInstance instance = findInstance(instanceName);
        if (instance != null) {
            instance.setFileQueueMaxSize(maximum);
        }
        maxFileSizeMap.put(instanceName,maximum);
    }

    /**
     * Returns the stored value, or def when the key is absent or maps to null. Example: with no
     * setMaxFileSize call, maxFileSizeMap has no entry and 1048576 is returned.
     */
    private Object checkInitValue (Map map, String instanceName, Object def) {
        Object result;
        try {
            result = map.get(instanceName);
        } catch (Exception e) {
            Log.e("[NELO2] NeloLog", "[checkInitValue] error occur : " + e.getMessage() + " / default : " + def);
            return def;
        }
        if (result == null) {
            result = def;
        }
        return result;
    }

    public static void setEnabled(String instanceName, boolean enabled) {
        try {
            NeloLogManager.getInstance().writeEnabled(instanceName, enabled);
        } catch (Exception e) {
            Log.e("[NELO2] NeloLog", "[NELO2] setNeloEnable > error occur : " + e.getMessage());
        }
    }

    /**
     * True once the default name is in the map, even if that instance's init failed.
     */
    private static boolean isReady() {
        return hasInstance(defaultInstanceName);
    }
    
    public static void setEnabled(boolean enabled) {
        setEnabled(defaultInstanceName, enabled);
    }
    
    /**
     * getInstance throws for a missing name, so absence arrives through the catch, is logged and
     * reported as false.
     */
    private static boolean hasInstance(String instanceName) {
        try {
            if (getInstance(instanceName) != null) return true;
            Log.e("[NELO2] NeloLog", "[Nelo2] Nelo need initialized. ");
            return false;
        } catch (Exception e) {
            Log.e("[NELO2] NeloLog", "[Nelo2] Nelo need initialized. : " + e.getMessage());
        }
        
        return false;
    }
    
    /**
     * Same pattern as writeDebug, with enableMap as the stored copy.
     */
    private void writeEnabled(String instanceName, boolean enabled) {
        NeloLogInstance instance = findInstance(instanceName);
        if (instance != null) {
            instance.setNelo2Enable(enabled);
        }
        enableMap.put(instanceName, enabled);
    }

    public static void logException(Throwable e, String level, String message) {
        if (!isReady()) return;
        // LogLevel.valueOf throws IllegalArgumentException for a name outside the enum and
        // NullPointerException for null; neither is caught here.
        getDefaultInstance().sendLogInternal(LogLevel.valueOf(level), "", message, null, e);
    }

    public static void setSendMode(String instanceName, SendMode sendMode) {
        try {
            NeloLogManager.getInstance().writeSendMode(instanceName, sendMode);
        } catch (Exception e) {
            Log.e("[NELO2] NeloLog", "[NELO2] setNeloSendMode > error occur : " + e.getMessage());
        }
    }
    
    protected static void logEvent(NeloEventType eventType, String errorCode, String message, String location, String sessionID) {
        if (!isReady()) return;
        // Silently skipped until the default instance exists.
        getDefaultInstance().sendCrashData(eventType, errorCode, message, location, sessionID);
    }
    
    public static void setSendMode(SendMode sendMode) {
        setSendMode(defaultInstanceName, sendMode);
    }

    public static void logMessage(String level, String message) {
        if (!isReady()) return;
        getDefaultInstance().sendLogInternal(LogLevel.valueOf(level), "", message, null, null);
    }

    /**
     * Same pattern as writeDebug, with sendModeMap as the stored copy.
     */
    private void writeSendMode(String instanceName, SendMode sendMode){
        NeloLogInstance instance = findInstance(instanceName);
        if (instance != null) {
            instance.setNeloSendMode(sendMode);
        }
        sendModeMap.put(instanceName, sendMode);
    }

    public static final Application getApplication() {
        return application;
    }

    public static void setSendInitLog(String instanceName, InitLogMode initLog) {
        try {
            NeloLogManager.getInstance().writeSendInitLog(instanceName, initLog);
        } catch (Exception e) {
            Log.e("[NELO2] NeloLog", "[NELO2] setSendInitLog > error occur : " + e.getMessage());
        }
    }
    
    protected static NeloConfig getConfig() {
        // Built once; if the first call comes before initialize sets application, the config from
        // a null annotation stays cached.
        if(config == null){
            if(application == null){
                Log.i("[NELO2] NeloLog", "[NeloLog] getConfig : empty nelo2Configuration");
            }
            config = createConfig(application);
        }
        return config;
    }

    public static void setSendInitLog(InitLogMode initLog) {
        setSendInitLog(defaultInstanceName, initLog);
    }
    
    public static String getDefaultName() { return defaultInstanceName; }
    
    /**
     * Same pattern as writeDebug, with sendInitLogMap as the stored copy.
     */
    private void writeSendInitLog(String instanceName, InitLogMode initLog) {
        NeloLogInstance instance = findInstance(instanceName);
        if (instance != null) {
            instance.setSendInitLog(initLog);
        }
        sendInitLogMap.put(instanceName, initLog);
    }

    public static CrashReportMode getLogListener() {
        return NeloLogManager.getInstance().readCrashReportMode();
    }

    /**
     * Falls back to NeloDefaults.CRASH_REPORT_MODE until setLogListener stores a non-null mode.
     */
    private CrashReportMode readCrashReportMode() {
        if (crashReportMode != null) {
            return crashReportMode;
        }
        return NeloDefaults.CRASH_REPORT_MODE;
    }


    /**
     * Returns true only when our handler is still the thread default and its uninstall succeeds;
     * if another handler has replaced it, crashHandler is left as is.
     */
    private boolean clearCrashHandler() {
        if (crashHandler == null) {
            return false;
        }
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (currentHandler != crashHandler) {
            return false;
        }
        if (crashHandler.uninstall()) {
            crashHandler = null;
            return true;
        }
        return false;
    }

    public static boolean isDebug() {
        return isDebug(defaultInstanceName);
    }

    public static boolean isDebug(String instanceName) {
        try {
            return getInstance().readDebug(instanceName, NeloDefaults.DEBUG);
        } catch (Exception e) {
            Log.e("[NELO2] NeloLog", "[NELO2] getDebug > error occur : " + e.getMessage());
            return NeloDefaults.DEBUG;
        }
    }

    /**
     * Same order as readEnabled: instance, then debugMap, then def.
     */
    private boolean readDebug(String instanceName, boolean def) {
        NeloLogInstance instance = findInstance(instanceName);
        if (instance != null) {
            return instance.isDebug();
        }
        if (debugMap.get(instanceName) != null)
            return (Boolean) debugMap.get(instanceName);
        return def;
    }

    /**
     * Returns null without a context or without the WRITE_EXTERNAL_STORAGE grant; otherwise the
     * app's external files directory with a "nelo" subfolder.
     */
    private static String getExternalLogDir() {
        if (null == context) {
            return null;
        }

        PackageManager pm = context.getPackageManager();
        if (pm != null && pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            File dir = context.getExternalFilesDir(null);
            return dir.getPath() + File.separator + "nelo";
        }
        return null;
    }

    /**
     * A known instance answers with its files directory. An unknown name gets the device
     * data directory. If the instance lookup throws, the static external directory is used
     * instead, which may be null.
     */
    static String getLogDirectory(String instanceName) {
        try {
            if (hasInstance(instanceName)) {
                return getInstance(instanceName).getFilesDirPath();
            } else { // 인스턴스가 없다면 internal dir이 반환됨.
                return Environment.getDataDirectory().getAbsolutePath();
            }
        } catch (Exception e) {
        }
        return getExternalLogDir();
    }

    protected static NeloLogInstance getDefaultInstance() {
        return getInstance(defaultInstanceName);
    }

    /**
     * Unlike findInstance, an unknown name throws a RuntimeException instead of returning null;
     * exceptions from the map lookup are logged and end in the same throw.
     */
    protected static NeloLogInstance getInstance(String instanceName) {
        try {
            NeloLogInstance foundInstance = (NeloLogInstance) getInstances().get(instanceName);
            if (foundInstance != null)
                return foundInstance;
        } catch (Exception e) {
            Log.e("[NELO2] NeloLog", "[NELO2 > getInstance] Nelo need initialized ", e);
        }

        throw new RuntimeException("Nelo2Log: NeloLog is uninitialized or disabled!");
    }

    public static HashMap getInstances() {
        if (instances == null) {
            instances = new HashMap();
        }
        return instances;
    }
    
    /**
     * Returns null for an unknown name and logs nothing, which lets the setters run before init.
     */
    protected static NeloLogInstance findInstance(String instanceName) {
        return (NeloLogInstance) getInstances().get(instanceName);
    }
    
    
    /**
     * Null until the first initialize creates the shared queue.
     */
    protected static LogQueue getLogQueue() { 
        return logQueue; 
    }

    /**
     * Empty string for an unknown name, after hasInstance logs an error.
     */
    public static String getTag(String instanceName) {
        if (!hasInstance(instanceName)) return "";
        return getInstance(instanceName).getTag();
    }

    /**
     * Empty string for an unknown name, after hasInstance logs an error.
     */
    public static String getProjectKey(String instanceName) {
        if (!hasInstance(instanceName)) return "";
        return getInstance(instanceName).getProjectKey();
    }

    public static int getMaxFileSize() {
        return getMaxFileSize(defaultInstanceName);
    }

    /**
     * Exceptions are logged and answered with 1048576, the same value readMaxFileSize uses when
     * nothing is stored.
     */
    public static int getMaxFileSize(String instanceName) {
        try {
            return NeloLogManager.getInstance().readMaxFileSize(instanceName);
        } catch (Exception e) {
            Log.e("[NELO2] NeloLog", "[NELO2] getMaxFileSize > error occur : " + e.getMessage());
            return 1048576;
        }
    }

    /**
     * Same order as readEnabled: instance, then maxFileSizeMap, then 1048576.
     */
    private int readMaxFileSize(String instanceName) {
        NeloLogInstance instance = findInstance(instanceName);
        if (instance != null) {
            return instance.getFileQueueMaxSize();
        }
        if (maxFileSizeMap.get(instanceName) != null)
            return (Integer) maxFileSizeMap.get(instanceName);
        return 1048576;
    }

    /**
     * Refuses when this class already holds a handler or when the thread default is any
     * CrashHandler; otherwise builds one with the name's current debug flag and returns true.
     */
    public boolean startCrashHandler(Application application, CrashReportMode crashReportMode, String instanceName) {
        if(crashHandler != null) {
            Log.w("[NELO2] NeloLog", "[startCrashHandler] crashHandler already inited.");
            return false;
        }

        if (Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler) {
            return false;
        }
        crashHandler = new CrashHandler(application, crashReportMode, instanceName, isDebug(instanceName));
        return true;
    }

    /**
     * Sends what waits in the memory queue and in the file queue now, whatever the send mode.
     */
    public static void flush() {
        if (!isReady()) return;
        // Skipped when the default instance does not exist.
        getDefaultInstance().flush();
    }

    public static void logDebug(String errorCode, String message) {
        if (!isReady()) return;
        // Skipped when the default instance does not exist.
        getDefaultInstance().logDebug(errorCode, message);
    }

    static boolean isValidProjectName(String instanceName) {
        // The name is valid when HashUtils.isNotEmpty accepts it.
        return HashUtils.isNotEmpty(instanceName);
    }

    /**
     * The install id: the same across launches, so the file queue keeps its folder.
     */
    static String getDeviceKey(String instanceName) {
        // The instance name is not used, so all instances share one key.
        return installId;
    }
}
