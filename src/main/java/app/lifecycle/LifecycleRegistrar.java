/*
 * Connects an ActivityLifecycleListener to activity lifecycle events by one of two routes, chosen
 * by usePreIcs. One route adds the listener to the MainLifecycleDispatcher singleton. The other
 * wraps it in a LifecycleCallbackForwarder registered on the Application. Each step passes the
 * debug flag and tag to DebugLog.logIfEnabled for tracing.
 */
package app.lifecycle;

import android.app.Application;

import app.diagnostics.DebugLog;

public abstract class LifecycleRegistrar {
    private static String tag = "[NELO2]";
    private static boolean debug = false;
    /**
     * This is a compile-time constant, so register takes the same branch on every call.
     */
    public static final boolean usePreIcs = false;

    private static void registerPostIcs(Application application, ActivityLifecycleListener listener) {
        application.registerActivityLifecycleCallbacks(new LifecycleCallbackForwarder(listener));
        DebugLog.logIfEnabled(debug, tag, "postIcsRegisterActivityLifecycleCallbacks end ");
    }

    private static void registerPreIcs(ActivityLifecycleListener listener) {
        MainLifecycleDispatcher.getInstance().addListener(listener);
        DebugLog.logIfEnabled(debug, tag, "preIcsRegisterActivityLifecycleCallbacks end ");
    }

    /**
     * Registers an ActivityLifecycleListener
     *
     * @param application for registering the callback when the pre-ICS dispatcher is not used
     * @param listener    ActivityLifecycleListener
     */
    public static void register(Application application, ActivityLifecycleListener listener) {
        // On the dispatcher route the application argument is never read, so only the listener
        // matters there.
        if (usePreIcs) {
            DebugLog.logIfEnabled(debug, tag, "registerActivityLifecycleCallbacks PRE_ICS start ");
            registerPreIcs(listener);
        } else {
            DebugLog.logIfEnabled(debug, tag, "registerActivityLifecycleCallbacks else start ");
            registerPostIcs(application, listener);
        }

        DebugLog.logIfEnabled(debug, tag, "registerActivityLifecycleCallbacks end ");
    }
}
