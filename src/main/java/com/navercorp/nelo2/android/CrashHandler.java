package com.navercorp.nelo2.android;

import android.app.Application;
import android.util.Log;

import app.diagnostics.DebugLog;
import model.CrashReportMode;

/**
 * Default uncaught exception handler: reports the crash through the instance (unless the mode is
 * NONE), then hands the exception on to the handler that was installed before it.
 */
class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * The handler that was the default when this one was installed. It may be null.
     */
    private final Thread.UncaughtExceptionHandler previous;
    private final CrashReportMode mode;
    private final String instanceName;
    private final boolean debug;

    CrashHandler(Application application, CrashReportMode mode, String instanceName, boolean debug) {
        this.mode = mode;
        this.instanceName = instanceName;
        this.debug = debug;
        // This is read before this handler replaces it, so uncaughtException can chain to it and
        // uninstall can restore it.
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any Throwable from reporting is caught, so the previous handler still runs even when the
        // report fails.
        try {
            if (mode != CrashReportMode.NONE && NeloLogManager.isInitialized(instanceName)) {
                DebugLog.logIfEnabled(debug, "[NELO2] CrashHandler", "send crash : " + ex);
                NeloLogManager.getInstance(instanceName).sendCrash(ex, null, null, null, true);
            }
        } catch (Throwable t) {
            Log.e("[NELO2] CrashHandler", "crash report failed : " + t);
        }
        // With no previous handler, the exception goes no further than this report.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }

    /**
     * Puts the previous handler back; false when another handler has replaced this one since.
     */
    boolean uninstall() {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            return false;
        }
        Thread.setDefaultUncaughtExceptionHandler(previous);
        return true;
    }
}
